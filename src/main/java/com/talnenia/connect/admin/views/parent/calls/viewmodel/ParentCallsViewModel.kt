/*
 * Drives the call screens with parents: the requested-meetings list and its search, deleting a
 * request, Zoom licences, scheduling a requested or a new call, and the upcoming calls. Each
 * request goes through the load extension into its own LiveData group, and all of them into one
 * CompositeDisposable. Scheduling needs state set first and the schedule method called after it. A
 * new call uses the private fields filled by the setters, and a requested call uses the public
 * vars the caller writes. Both send a string map through repository.scheduleCall but report to
 * separate LiveData.
 */
package com.talnenia.connect.admin.views.parent.calls.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.parent.RespCreateParentAnnouncement
import com.talnenia.connect.admin.model.parent.RespFetchAllScheduledMeetings
import com.talnenia.connect.admin.model.parent.RespFetchParentRequestedMeetings
import com.talnenia.connect.admin.model.zoom.RespZoomLicense
import com.talnenia.connect.admin.repository.AdminParentRepository
import com.talnenia.parentmodule.remote.load
import io.reactivex.disposables.CompositeDisposable

/** Calls with parents: their requests, scheduling a requested or a new call, and the calls to come. */
class ParentCallsViewModel(private val repository: AdminParentRepository) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()
    /**
     * Starts empty, so a fetch of requests made before any search sends an empty search text.
     */
    private var searchRequestText = ""
    /**
     * The new-call fields keep their values after a call is scheduled, so a second new call reuses
     * any field that is not set again.
     */
    private var newCallStudentId = ""
    private var newCallLicense = ""
    private var newCallStartTime = ""
    private var newCallEndTime = ""

    val requestedMeetingsList = MutableLiveData<List<RespFetchParentRequestedMeetings>?>()
    val requestedMeetingsListLoader = MutableLiveData<Boolean>()
    val requestedMeetingsListError = MutableLiveData<String>()
    val deleteCallResponse = MutableLiveData<RespCreateParentAnnouncement>()
    val deleteCallError = MutableLiveData<String>()
    val zoomLicenses = MutableLiveData<List<RespZoomLicense>?>()
    val zoomLicensesError = MutableLiveData<String>()
    val scheduleNewCallResponse = MutableLiveData<RespCreateParentAnnouncement>()
    val scheduleNewCallResponseLoader = MutableLiveData<Boolean>()
    val scheduleNewCallResponseError = MutableLiveData<String>()
    val scheduleRequestedCallResponse = MutableLiveData<RespCreateParentAnnouncement>()
    val scheduleCallResponseLoader = MutableLiveData<Boolean>()
    val scheduleCallResponseError = MutableLiveData<String>()
    val upcomingCallsList = MutableLiveData<List<RespFetchAllScheduledMeetings>>()
    val upcomingCallsLoader = MutableLiveData<Boolean>()
    val upcomingCallsError = MutableLiveData<String>()

    /**
     * Written directly by callers before scheduleRequestedCall; each one stays empty until then.
     */
    var requestMeetingId = ""
    var requestedCallStudentId = ""
    var requestedCallParentId = ""
    var requestCallStartTime = ""
    var requestCallEndTime = ""

    fun fetchRequestedMeetingsList() = compositeDisposable.load(
        repository.fetchRequestedMeetings(searchRequestText), requestedMeetingsList, requestedMeetingsListLoader, requestedMeetingsListError
    )

    /**
     * Each change of text refetches at once with the new text.
     */
    fun setSearchRequestText(text: String) {
        searchRequestText = text
        fetchRequestedMeetingsList()
    }

    /**
     * Passes null for the loader, so this deletion has no loader LiveData, and it does not refetch
     * the request list.
     */
    fun deleteCallRequest(meetingId: String) =
        compositeDisposable.load(repository.deleteRequestedMeeting(meetingId), deleteCallResponse, null, deleteCallError)

    fun setSelectedNewCallStudentId(studentId: String) {
        newCallStudentId = studentId
    }

    /** The new-call sheet asks for the batches too, but shows none: a call is with one student's parents. */
    fun fetchActiveBatches() = Unit

    /**
     * Like the deletion, this fetch has no loader LiveData.
     */
    fun fetchZoomLicenses() = compositeDisposable.load(repository.fetchZoomLicenses(), zoomLicenses, null, zoomLicensesError)

    fun setSelectedZoomLicense(email: String) {
        newCallLicense = email
    }

    fun setNewCallStartTime(time: String) {
        newCallStartTime = time
    }

    fun setNewCallEndTime(time: String) {
        newCallEndTime = time
    }

    /**
     * Sends the student, the licence email and the times, with no meeting or parent id.
     */
    fun scheduleNewCall() = compositeDisposable.load(
        repository.scheduleCall(
            hashMapOf(
                "studentId" to newCallStudentId, "licenseEmail" to newCallLicense,
                "startTime" to newCallStartTime, "endTime" to newCallEndTime
            )
        ), scheduleNewCallResponse, scheduleNewCallResponseLoader, scheduleNewCallResponseError
    )

    /**
     * Carries the meeting, student and parent ids with the times but no licence email, and reports
     * to a loader and error that are separate from the new call's.
     */
    fun scheduleRequestedCall() = compositeDisposable.load(
        repository.scheduleCall(
            hashMapOf(
                "meetingId" to requestMeetingId, "studentId" to requestedCallStudentId, "parentId" to requestedCallParentId,
                "startTime" to requestCallStartTime, "endTime" to requestCallEndTime
            )
        ), scheduleRequestedCallResponse, scheduleCallResponseLoader, scheduleCallResponseError
    )

    fun fetchUpcomingCalls() =
        compositeDisposable.load(repository.fetchUpcomingCalls(), upcomingCallsList, upcomingCallsLoader, upcomingCallsError)

    /**
     * clear keeps the container usable, so fetches made after this still subscribe.
     */
    fun disposeElements() = compositeDisposable.clear()

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
