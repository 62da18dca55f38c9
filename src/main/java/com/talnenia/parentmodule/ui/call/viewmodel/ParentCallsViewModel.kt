/*
 * Holds the call screens' LiveData and starts their requests through the load extension. load
 * posts true to the loader, then either the result and false, or false and an error message.
 * Proposed and scheduled calls come from one repository method with different status strings and
 * share one loader and one error LiveData, so a screen sees both fetches' progress and failures.
 * Every subscription joins one CompositeDisposable, which disposeElements or onCleared clears.
 */
package com.talnenia.parentmodule.ui.call.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.parent.RespFetchAllScheduledMeetings
import com.talnenia.parentmodule.model.call.RespParentScheduleCall
import com.talnenia.parentmodule.remote.load
import com.talnenia.parentmodule.remote.repository.ParentCallRepository
import io.reactivex.disposables.CompositeDisposable

/** The parent module's call screens' state: calls tutors propose, upcoming calls, call requests. */
class ParentCallsViewModel(private val repository: ParentCallRepository) : ViewModel() {
    /**
     * Owned by this view model; clear cancels pending requests but can still accept new ones
     * afterwards.
     */
    private val compositeDisposable = CompositeDisposable()

    val pendingCalls = MutableLiveData<List<RespFetchAllScheduledMeetings>?>()
    val fetchCallsLoader = MutableLiveData<Boolean>()
    val fetchCallsError = MutableLiveData<String>()

    /** The calls tutors proposed that wait for the parent's answer. */
    fun fetchParentCalls() =
        compositeDisposable.load(repository.fetchParentCalls("proposed"), pendingCalls, fetchCallsLoader, fetchCallsError)

    /**
     * Fed only by fetchUpcomingCalls; pendingCalls holds the proposed list separately.
     */
    val upcomingCalls = MutableLiveData<List<RespFetchAllScheduledMeetings>?>()

    /** The calls both sides agreed on, still to come. */
    fun fetchUpcomingCalls() =
        compositeDisposable.load(repository.fetchParentCalls("scheduled"), upcomingCalls, fetchCallsLoader, fetchCallsError)

    val respondToMeetingResponse = MutableLiveData<RespParentScheduleCall>()
    val respondToMeetingLoader = MutableLiveData<Boolean>()
    val respondToMeetingError = MutableLiveData<String>()

    /** Accepts ([isRejected] false) or rejects a proposed call. */
    fun respondToMeeting(meetingId: String, isRejected: Boolean) = compositeDisposable.load(
        repository.respondToMeeting(meetingId, isRejected), respondToMeetingResponse, respondToMeetingLoader, respondToMeetingError
    )

    val requestCallResponse = MutableLiveData<RespParentScheduleCall>()
    val requestCallLoader = MutableLiveData<Boolean>()
    val requestCallError = MutableLiveData<String>()

    fun requestCall(message: String, tutorId: String) =
        compositeDisposable.load(repository.requestCall(message, tutorId), requestCallResponse, requestCallLoader, requestCallError)

    fun disposeElements() = compositeDisposable.clear()

    /**
     * Clearing before super drops any request still running once no screen holds this view model.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
