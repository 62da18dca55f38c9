/*
 * Loads three pieces of admin-home data through MainRepository as RxJava Singles, each subscribed
 * on the io scheduler and observed on the main thread, and publishes the results in LiveData that
 * the screen observes. Every subscription goes into one CompositeDisposable. onCleared clears it,
 * so replies that arrive after the screen is gone are not delivered. Failures are handled per
 * call: the banner list falls back to empty, the payment and banner-seen calls ignore errors, and
 * the progress call reports the HTTP status.
 */
package com.talnenia.connect.admin.views.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.main.ReqCarousel
import com.talnenia.connect.admin.model.main.RespAdminDashboardProgress
import com.talnenia.connect.admin.model.main.RespCarousel
import com.talnenia.connect.admin.model.main.RespNewCarousel
import com.talnenia.connect.admin.model.main.RespTutorPayment
import com.talnenia.connect.admin.repository.MainRepository
import com.talnenia.connect.model.ResponseMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/** The admin home's data: the marketing banner, the tutor's payment dues and the setup progress. */
class MainViewModel(private val mainRepository: MainRepository) : ViewModel() {

    /**
     * These are the mutable backing fields. Only the read-only LiveData views below are handed
     * out.
     */
    private val carousels = MutableLiveData<List<RespCarousel>>()
    private val tutorFeesSuccess = MutableLiveData<List<RespTutorPayment>>()
    private val adminDashboardProgressSuccess = MutableLiveData<RespAdminDashboardProgress>()
    private val adminDashboardProgressFailure = MutableLiveData<Int>()
    private val compositeDisposable = CompositeDisposable()

    /** The full-screen banners to show; empty when there are none. */
    val carouselsList: LiveData<List<RespCarousel>> = carousels

    fun tutorFeesSuccess(): LiveData<List<RespTutorPayment>> = tutorFeesSuccess
    fun adminDashboardProgressSuccess(): LiveData<RespAdminDashboardProgress> = adminDashboardProgressSuccess

    /** The HTTP status of a failed progress request (403: the session has expired); 0 without one. */
    fun adminDashboardProgressFailure(): LiveData<Int> = adminDashboardProgressFailure

    fun fetchAppCarousel(body: ReqCarousel) {
        compositeDisposable.add(
            mainRepository.fetchAppCarousel(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<RespNewCarousel>() {
                    override fun onSuccess(t: RespNewCarousel) {
                        // A reply without data is published as an empty list. Observers therefore
                        // see the same value for no banners whether the server sent none or the
                        // call failed.
                        carousels.postValue(t.data ?: emptyList())
                    }

                    override fun onError(e: Throwable) {
                        carousels.postValue(emptyList())
                    }
                })
        )
    }

    /** Marks the banner as seen, so it is not shown again. */
    fun updateAppCarousel(carouselId: String) {
        compositeDisposable.add(
            mainRepository.updateAppCarousel(carouselId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ResponseMessage>() {
                    // Both the result and any error are ignored. Marking a banner seen is
                    // fire-and-forget, and nothing on screen waits for it.
                    override fun onSuccess(t: ResponseMessage) {}

                    override fun onError(e: Throwable) {}
                })
        )
    }

    fun getTutorPayment() {
        compositeDisposable.add(
            mainRepository.fetchTutorPayment()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<RespTutorPayment>>() {
                    override fun onSuccess(t: List<RespTutorPayment>) {
                        tutorFeesSuccess.postValue(t)
                    }

                    // Errors are dropped, so on failure tutorFeesSuccess keeps its last value, or
                    // has none at all.
                    override fun onError(e: Throwable) {}
                })
        )
    }

    fun getAdminDashboardProgress() {
        compositeDisposable.add(
            mainRepository.fetchAdminDashboardProgress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<RespAdminDashboardProgress>() {
                    override fun onSuccess(t: RespAdminDashboardProgress) {
                        adminDashboardProgressSuccess.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        // Only an HttpException carries a status. Other errors, such as an
                        // IOException from a lost connection, fall through to the ?: 0 branch.
                        adminDashboardProgressFailure.postValue((e as? HttpException)?.code() ?: 0)
                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes the pending calls but leaves the container usable, unlike dispose.
        compositeDisposable.clear()
    }
}
