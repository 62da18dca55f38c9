/*
 * Loads everything a product page shows through MarketPlaceRepository: details, a page of the
 * publisher's other products, reviews, review posting, webinar details and Zoom tokens. Each fetch
 * goes through call, which subscribes on an io thread, observes on the main thread and routes the
 * value or the error text to a pair of LiveData. Webinar fetches also drive productLoader, which
 * is set true before the request and false on either outcome. All subscriptions share one
 * CompositeDisposable, which both disposeElements and onCleared clear.
 */
package com.talnenia.marketplace.ui.privatestore.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.data.repository.MarketPlaceRepository
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.model.marketplace.ProductData
import com.talnenia.connect.model.marketplace.ReqPostReview
import com.talnenia.connect.model.marketplace.RespPackageDetails
import com.talnenia.connect.model.marketplace.RespReviews
import com.talnenia.connect.model.marketplace.RespWebinarDetails
import com.talnenia.connect.model.marketplace.RespZoomTokens
import com.talnenia.connect.utils.Constants
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * A marketplace product's page: its details, similar products, reviews, and for webinars the
 * schedule and the Zoom keys to join. Screens read the LiveData both as properties and through
 * getters, so both are declared.
 */
class PublicStoreViewModel(private val repository: MarketPlaceRepository) : ViewModel() {
    /**
     * Shared by every request, so clearing it drops all pending results at once.
     */
    private val compositeDisposable = CompositeDisposable()

    private val _productsDetails = MutableLiveData<RespPackageDetails>()
    private val _productDetailsError = MutableLiveData<String>()
    private val similarProducts = MutableLiveData<List<ProductData>>()
    private val similarFetchError = MutableLiveData<String>()
    private val reviews = MutableLiveData<RespReviews>()
    private val reviewError = MutableLiveData<String>()
    private val webinarDetails = MutableLiveData<RespWebinarDetails>()

    /**
     * Renamed because the property's default Java getter would be getProductsDetailsLiveData, the
     * same JVM signature as the function below; Java callers reach the property as
     * productsDetailsLiveData().
     */
    @get:JvmName("productsDetailsLiveData")
    val productsDetailsLiveData: LiveData<RespPackageDetails> get() = _productsDetails

    /**
     * Same clash as above, this time with getProductDetailsErrorLiveData.
     */
    @get:JvmName("productDetailsErrorLiveData")
    val productDetailsErrorLiveData: LiveData<String> get() = _productDetailsError

    /**
     * Declared as MutableLiveData with no read-only view, unlike the fields above.
     */
    val publishReviewLiveData = MutableLiveData<ResponseMessage>()
    val publishReviewErrorLiveData = MutableLiveData<String>()
    val productError = MutableLiveData<String>()
    val productLoader = MutableLiveData<Boolean>()
    val zoomTokensResponse = MutableLiveData<RespZoomTokens>()
    val zoomTokenError = MutableLiveData<String>()

    fun getProductsDetailsLiveData(): LiveData<RespPackageDetails> = _productsDetails

    fun getProductDetailsErrorLiveData(): LiveData<String> = _productDetailsError

    fun getSimilarProductsLiveData(): LiveData<List<ProductData>> = similarProducts

    fun getSimilarFetchErrorLiveData(): LiveData<String> = similarFetchError

    fun getGetReviewLiveData(): LiveData<RespReviews> = reviews

    fun getGetReviewErrorLiveData(): LiveData<String> = reviewError

    fun webinarDetailsResponse(): LiveData<RespWebinarDetails> = webinarDetails

    /**
     * The shared path for one request. The Single runs on an io thread, and its result, or the
     * text from Constants.getErrorMessage, reaches the callbacks on the main thread. The
     * subscription is added to compositeDisposable, so clearing it stops delivery. The bound T :
     * Any keeps the result type non-null.
     */
    private fun <T : Any> call(single: Single<T>, onResult: (T) -> Unit, onError: (String) -> Unit) {
        compositeDisposable.add(
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<T>() {
                    override fun onSuccess(t: T) = onResult(t)
                    override fun onError(e: Throwable) = onError(Constants.getErrorMessage(e))
                })
        )
    }

    /** The product's details, as the user's organisation sees them. */
    fun getProductDetails(courseId: String) {
        // The organisation id is read from preferences on every call; if none is stored, an empty
        // id is sent.
        call(repository.getPackageDetails(Prefs.getString("my_organization", ""), courseId),
            { _productsDetails.postValue(it) }, { _productDetailsError.postValue(it) })
    }

    /** A page of the publisher organisation's products, shown as similar products. */
    fun getAllSimilarProducts(publisherOrgId: String, page: Int) {
        call(repository.getAllPackages(publisherOrgId, page),
            { similarProducts.postValue(it.data ?: emptyList()) }, { similarFetchError.postValue(it) })
    }

    fun getReviews(packageId: String) {
        call(repository.getReviews(packageId), { reviews.postValue(it) }, { reviewError.postValue(it) })
    }

    fun publishReview(review: ReqPostReview, inventoryId: String) {
        call(repository.publishReview(review, inventoryId),
            { publishReviewLiveData.postValue(it) }, { publishReviewErrorLiveData.postValue(it) })
    }

    /** The webinar as the signed-in user sees it (with is_purchased), counted under clickSource. */
    fun fetchWebinarDetails(webinarId: String, orgId: String, clickSource: String) {
        // Both webinar loads share loadWebinar, so the loader and error LiveData behave the same
        // for the visitor view and the signed-in view.
        loadWebinar(repository.fetchWebinarDetails(webinarId, orgId, clickSource))
    }

    /** The webinar as a visitor sees it. */
    fun fetchPublicWebinarDetails(webinarId: String, orgId: String) {
        loadWebinar(repository.fetchPublicWebinarDetails(webinarId, orgId))
    }

    private fun loadWebinar(single: Single<RespWebinarDetails>) {
        // Posted before subscribing, and each outcome posts false, so the loader goes off however
        // a delivered request ends.
        productLoader.postValue(true)
        call(single, {
            webinarDetails.postValue(it)
            productLoader.postValue(false)
        }, {
            productLoader.postValue(false)
            productError.postValue(it)
        })
    }

    fun fetchZoomTokens(meetingId: String) {
        call(repository.fetchZoomTokens(meetingId), { zoomTokensResponse.postValue(it) }, { zoomTokenError.postValue(it) })
    }

    fun disposeElements() {
        // Lets a screen drop pending requests before the ViewModel is cleared; clear keeps the
        // container usable for later calls.
        compositeDisposable.clear()
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
