package com.talnenia.parentmodule.remote.repository

import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.parent.RespFetchAllScheduledMeetings
import com.talnenia.connect.utils.Utils
import com.talnenia.parentmodule.model.call.RespParentScheduleCall
import com.talnenia.parentmodule.remote.ParentApiService
import io.reactivex.Single

/** The parent module's calls about the calls with tutors. */
class ParentCallRepository(private val apiService: ParentApiService, private val utils: Utils) {
    /** The student's calls in [status]: "proposed" (by a tutor, awaiting the parent) or "scheduled". */
    fun fetchParentCalls(status: String): Single<List<RespFetchAllScheduledMeetings>> =
        apiService.fetchParentCalls(utils.token, Prefs.getString("student_id", ""), utils.orgId, status)

    fun respondToMeeting(meetingId: String, isRejected: Boolean): Single<RespParentScheduleCall> =
        apiService.respondToMeeting(utils.token, meetingId, isRejected)

    fun requestCall(message: String, tutorId: String): Single<RespParentScheduleCall> = apiService.requestCall(
        utils.token,
        hashMapOf("orgId" to utils.orgId, "studentId" to Prefs.getString("student_id", ""), "message" to message, "tutorId" to tutorId)
    )
}
