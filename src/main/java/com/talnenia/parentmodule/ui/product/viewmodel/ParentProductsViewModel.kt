/*
 * Fetches one page of recommended courses per call and passes page and limit to the repository
 * unchanged. Each page goes through the load extension with result, loader and error LiveData.
 */
package com.talnenia.parentmodule.ui.product.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.parentmodule.model.products.RespFetchRecommendedProducts
import com.talnenia.parentmodule.remote.load
import com.talnenia.parentmodule.remote.repository.ParentProductsRepository
import io.reactivex.disposables.CompositeDisposable

/** The parent module's product screens' state: recommended courses, page by page. */
class ParentProductsViewModel(private val repository: ParentProductsRepository) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()

    val recommendedProductsList = MutableLiveData<List<RespFetchRecommendedProducts.Data>>()
    val fetchProductsLoader = MutableLiveData<Boolean>()
    val fetchProductsError = MutableLiveData<String>()

    /**
     * The value handed on is that page's items alone, not the pages before it; a null data becomes
     * an empty list.
     */
    fun fetchRecommendedProducts(page: Int, limit: Int) = compositeDisposable.load(
        repository.fetchRecommendedProducts(page, limit).map { it.data ?: emptyList() },
        recommendedProductsList, fetchProductsLoader, fetchProductsError
    )

    fun disposeElements() = compositeDisposable.clear()

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
