/*
 * Passes message and report requests to the API, adding the token, the organisation and the chosen
 * student.
 */
package com.talnenia.parentmodule.remote.repository

import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.parent.RespFetchAllParentMessages
import com.talnenia.connect.admin.model.parent.RespFetchParentMessageThread
import com.talnenia.connect.utils.Utils
import com.talnenia.parentmodule.model.call.RespParentScheduleCall
import com.talnenia.parentmodule.remote.ParentApiService
import io.reactivex.Single

/** The parent module's calls about the messages with tutors and the reports they send. */
class ParentMessageRepository(private val apiService: ParentApiService, private val utils: Utils) {
    /**
     * Read from Prefs at each use, so messages follow the student currently chosen.
     */
    private val studentId get() = Prefs.getString("student_id", "")

    fun fetchAllMessages(isReport: Boolean): Single<List<RespFetchAllParentMessages>> =
        apiService.fetchAllMessages(utils.token, studentId, utils.orgId, isReport)

    /**
     * The thread is fetched by its id alone; isReport must match the list the thread came from.
     */
    fun fetchMessageThread(threadId: String, isReport: Boolean): Single<RespFetchParentMessageThread> =
        apiService.fetchMessageThread(utils.token, threadId, isReport)

    /**
     * Replies carry only threadId and text; no organisation or student is sent.
     */
    fun replyToMessage(threadId: String, text: String): Single<RespParentScheduleCall> =
        apiService.replyToMessage(utils.token, hashMapOf("threadId" to threadId, "text" to text))

    /**
     * The tutor id is sent under the key receiverId, not tutorId.
     */
    fun createNewMessage(message: String, tutorId: String): Single<RespParentScheduleCall> = apiService.createNewMessage(
        utils.token, hashMapOf("orgId" to utils.orgId, "studentId" to studentId, "message" to message, "receiverId" to tutorId)
    )
}
