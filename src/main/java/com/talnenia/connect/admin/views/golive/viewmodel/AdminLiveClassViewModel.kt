/*
 * Loads the scheduled Zoom meetings and the organisation's Zoom licences, and creates a meeting,
 * each through one repository Single that load subscribes on the io scheduler and delivers on the
 * main thread. Results and failures go into separate LiveData, but a failed licence fetch and a
 * failed create both use createError. Every subscription is held in one CompositeDisposable that
 * onCleared clears.
 */
package com.talnenia.connect.admin.views.golive.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.zoom.ReqCreateZoomMeeting
import com.talnenia.connect.admin.model.zoom.RespZoomLicense
import com.talnenia.connect.admin.repository.AdminLiveClassRepository
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.model.zoom.ResponseItem
import com.talnenia.connect.utils.Constants
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** The scheduled Zoom classes, the organisation's Zoom licences, and scheduling a new class. */
class AdminLiveClassViewModel(private val repository: AdminLiveClassRepository) : ViewModel() {
    val liveClasses = MutableLiveData<List<ResponseItem>>()
    val liveClassesError = MutableLiveData<String>()
    val licenses = MutableLiveData<List<RespZoomLicense>>()
    val createResponse = MutableLiveData<ResponseMessage>()
    val createError = MutableLiveData<String>()
    private val disposables = CompositeDisposable()

    fun fetchLiveClasses() = load(repository.fetchZoomMeetings(), liveClasses, liveClassesError)

    /**
     * A failed licence fetch is posted to createError, the same LiveData a failed create uses, so
     * an observer of createError sees both kinds of failure.
     */
    fun fetchZoomLicenses() = load(repository.fetchZoomLicenses(), licenses, createError)

    fun createLiveClass(body: ReqCreateZoomMeeting) = load(repository.createZoomMeeting(body), createResponse, createError)

    /**
     * Every request goes through here. On success the value is set on result; on failure
     * Constants.getErrorMessage turns the throwable into the text set on error. Setting value
     * directly is allowed because observeOn runs both callbacks on the main thread.
     */
    private fun <T> load(single: Single<T>, result: MutableLiveData<T>, error: MutableLiveData<String>) {
        disposables.add(single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result.value = it }, { error.value = Constants.getErrorMessage(it) }))
    }

    override fun onCleared() {
        // Disposes requests still in flight so that no callback writes to the LiveData after the
        // ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }
}
