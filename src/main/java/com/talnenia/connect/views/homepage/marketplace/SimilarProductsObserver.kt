package com.talnenia.connect.views.homepage.marketplace

import com.talnenia.connect.model.marketplace.RespMarketPlaceProducts
import io.reactivex.observers.DisposableSingleObserver

/** Keeps the listed products that come from the same publisher and posts them as similar products. */
class SimilarProductsObserver(
    private val publisherOrgId: String,
    private val viewModel: PublicStoreViewModel
) : DisposableSingleObserver<RespMarketPlaceProducts>() {

    override fun onSuccess(t: RespMarketPlaceProducts) {
        viewModel.similarProductsLiveData.postValue(t.data.orEmpty().filter { it.publisher_org_id == publisherOrgId })
    }

    override fun onError(e: Throwable) {
        viewModel.similarFetchErrorLiveData.postValue(e.localizedMessage)
    }
}
