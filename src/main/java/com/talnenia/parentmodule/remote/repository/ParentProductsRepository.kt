package com.talnenia.parentmodule.remote.repository

import com.talnenia.connect.utils.Utils
import com.talnenia.parentmodule.model.products.RespFetchRecommendedProducts
import com.talnenia.parentmodule.remote.ParentApiService
import io.reactivex.Single

/** The parent module's calls about the store products for the parent. */
class ParentProductsRepository(private val apiService: ParentApiService, private val utils: Utils) {
    fun fetchRecommendedProducts(page: Int, limit: Int): Single<RespFetchRecommendedProducts> =
        apiService.fetchRecommendedProducts(utils.token, utils.orgId, page, limit)
}
