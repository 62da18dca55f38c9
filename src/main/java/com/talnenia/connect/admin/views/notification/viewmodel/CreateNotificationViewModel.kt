/*
 * Holds the draft in public LiveData fields that the screen and its sheets read and write
 * directly. Network calls run through one load helper: it subscribes on io, observes on the main
 * thread, passes results to a callback, and turns errors into a message on the error LiveData it
 * is given. Setting selectedProductList updates totalUsers as a side effect, and sendNotification
 * builds its request from whatever the fields hold at call time. All subscriptions go into one
 * CompositeDisposable, which onCleared clears.
 */
package com.talnenia.connect.admin.views.notification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.notification.NotificationData
import com.talnenia.connect.admin.model.notification.ProductModel
import com.talnenia.connect.admin.model.notification.ReqSendNotification
import com.talnenia.connect.admin.model.notification.RespSendNotification
import com.talnenia.connect.admin.repository.MainRepository
import com.talnenia.connect.data.model.analysis.UploadResponse
import com.talnenia.connect.utils.Constants
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody

/**
 * The notification being written, shared by the create screen and its sheets: content, banner,
 * audience (batches or courses, and how many students they hold), and sending it.
 */
class CreateNotificationViewModel(private val mainRepository: MainRepository) : ViewModel() {
    val title = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    val imageLink = MutableLiveData<String?>(null)
    val appName = MutableLiveData<String>()
    val imageSource = MutableLiveData<String>()
    val imageBannersList = MutableLiveData<List<String>>()
    val imageUploadLoader = MutableLiveData<Boolean>()
    val imageUploadResponse = MutableLiveData<UploadResponse>()
    val imageUploadError = MutableLiveData<String>()
    /**
     * Starts as Batches. Only the value Courses sends a course audience; any other value sends
     * batch.
     */
    val productType = MutableLiveData("Batches")
    val batchesList = MutableLiveData<List<ProductModel>>()
    val coursesList = MutableLiveData<List<ProductModel>?>()
    val productsError = MutableLiveData<String>()
    val totalUsers = MutableLiveData(0)
    val sendNotificationLoader = MutableLiveData<Boolean>()
    val sendNotificationResponse = MutableLiveData<RespSendNotification>()
    val sendNotificationError = MutableLiveData<String>()
    private val disposables = CompositeDisposable()

    /** The ticked batches or courses; setting them counts their students. */
    var selectedProductList: List<ProductModel> = emptyList()
        set(value) {
            field = value
            // Items with no student count add 0. For example, counts of 12 and null give 12, and
            // an empty selection gives 0.
            totalUsers.value = value.sumOf { it.students ?: 0 }
        }

    fun setProductType(type: String) {
        productType.value = type
    }

    fun setImageSource(source: String) {
        imageSource.value = source
    }

    fun setImageLink(link: String?) {
        imageLink.value = link
    }

    fun fetchProducts() = load(mainRepository.fetchNotificationProducts(), productsError) {
        batchesList.value = it.batches.orEmpty()
        coursesList.value = it.courses.orEmpty()
    }

    fun fetchImageBanners() = load(mainRepository.fetchBannerImages(), productsError) { imageBannersList.value = it }

    fun uploadBanner(file: MultipartBody.Part) {
        imageUploadLoader.value = true
        // doFinally clears the loader whether the upload succeeds or fails. It runs before
        // observeOn, possibly off the main thread, which is why it uses postValue.
        load(mainRepository.uploadBanner(file).doFinally { imageUploadLoader.postValue(false) }, imageUploadError) {
            // The uploaded URL becomes the chosen banner before the response is published, so
            // imageLink observers see the new link first.
            setImageLink(it.url)
            imageUploadResponse.value = it
        }
    }

    /** Sends the notification to the ticked batches or courses, at [scheduleAt] when given. */
    fun sendNotification(orgId: String, scheduleAt: String?, requestId: String?, templateId: String?, saveAsTemplate: Boolean) {
        sendNotificationLoader.value = true
        // The audience ids are the selected items' _id values, with nulls skipped. Title, text and
        // banner are read from the LiveData as they stand now, so the screen's fields must already
        // be copied in.
        val body = ReqSendNotification(orgId, if (productType.value == "Courses") "course" else "batch",
            selectedProductList.mapNotNull { it._id }, NotificationData(imageLink.value, title.value, description.value),
            scheduleAt, requestId, templateId, saveAsTemplate)
        load(mainRepository.sendNotification(body).doFinally { sendNotificationLoader.postValue(false) }, sendNotificationError) {
            sendNotificationResponse.value = it
        }
    }

    private fun <T> load(single: Single<T>, error: MutableLiveData<String>, onResult: (T) -> Unit) {
        disposables.add(single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onResult(it) }, { error.value = Constants.getErrorMessage(it) }))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
