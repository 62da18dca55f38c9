/*
 * Forwards the admin's parent-portal calls to ApiInterface: feature switches, announcements,
 * requested and scheduled calls, parent links to students, quiz reports and message threads. Each
 * call takes the session token from Utils. Most also take the org id from there, while several
 * that name a student, meeting, quiz attempt or thread send no org id.
 */
package com.talnenia.connect.admin.repository

import com.talnenia.connect.admin.model.batch.ReqAddParentRelation
import com.talnenia.connect.admin.model.parent.ParentFeatures
import com.talnenia.connect.admin.model.parent.RespCreateParentAnnouncement
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.utils.Utils
import io.reactivex.Single

/** The admin's parent-portal calls for the current organisation. */
class AdminParentRepository(private val apiInterface: ApiInterface, private val utils: Utils) {
    /**
     * The fetch and the update share the ParentFeatures shape, so a fetched object can be edited
     * and sent straight back.
     */
    fun fetchParentRights(): Single<ParentFeatures> = apiInterface.fetchParentRights(utils.getToken(), utils.getOrgId())

    fun updateParentFeatures(features: ParentFeatures): Single<RespCreateParentAnnouncement> =
        apiInterface.updateParentFeatures(utils.getToken(), utils.getOrgId(), features)

    /**
     * The text goes under the key content, beside orgId.
     */
    fun createParentAnnouncement(text: String): Single<RespCreateParentAnnouncement> =
        apiInterface.createParentAnnouncement(utils.getToken(), hashMapOf("orgId" to utils.getOrgId(), "content" to text))

    /**
     * search is forwarded as given; an empty string is passed through, not dropped.
     */
    fun fetchRequestedMeetings(search: String) = apiInterface.fetchRequestedMeetings(utils.getToken(), utils.getOrgId(), search)

    fun deleteRequestedMeeting(meetingId: String) = apiInterface.deleteRequestedMeeting(utils.getToken(), meetingId)

    /** A requested call (meetingId set) gets its time; otherwise a new call is proposed to the student's parents. */
    fun scheduleCall(body: HashMap<String, String>) =
        apiInterface.scheduleParentCall(utils.getToken(), body.apply { put("orgId", utils.getOrgId()) })

    fun fetchUpcomingCalls() = apiInterface.fetchUpcomingCalls(utils.getToken(), utils.getOrgId())

    /**
     * This is the same licence call as AdminLiveClassRepository.fetchZoomLicenses, with the same
     * token and org id.
     */
    fun fetchZoomLicenses() = apiInterface.fetchZoomLicenses(utils.getToken(), utils.getOrgId())

    fun searchStudentByName(name: String) = apiInterface.searchStudentByName(utils.getToken(), utils.getOrgId(), name)

    /**
     * No org id is sent; the student id alone selects the parents.
     */
    fun fetchParents(studentId: String) = apiInterface.fetchParentsOfStudent(utils.getToken(), studentId)

    /**
     * The org id is slotted in second, between name and phone, to fit ReqAddParentRelation's
     * order. relation is passed through unchecked.
     */
    fun addParent(name: String, phone: String, relation: Int, studentId: String) =
        apiInterface.addParentRelation(utils.getToken(), ReqAddParentRelation(name, utils.getOrgId(), phone, relation, studentId))

    fun fetchOrgParents() = apiInterface.fetchOrgParents(utils.getToken(), utils.getOrgId())

    /**
     * This unlinks one parent from one student, and the map names the org, the student and the
     * parent.
     */
    fun deleteParent(studentId: String, parentId: String) =
        apiInterface.deleteParent(utils.getToken(), hashMapOf("orgId" to utils.getOrgId(), "studentId" to studentId, "parentId" to parentId))

    fun fetchStudentAttemptedQuizzes(studentId: String) = apiInterface.fetchStudentAttemptedQuizzes(utils.getToken(), studentId)

    /**
     * This call takes quizId first while fetchQuizSubjectAnalysis takes attemptId first, each
     * matching its ApiInterface call. All of them are Strings, so swapped arguments would still
     * compile.
     */
    fun fetchQuizToppers(quizId: String, attemptId: String) = apiInterface.fetchQuizToppers(utils.getToken(), quizId, attemptId)

    fun fetchQuizSubjectAnalysis(attemptId: String, quizId: String) =
        apiInterface.fetchQuizSubjectAnalysis(utils.getToken(), attemptId, quizId)

    /**
     * The four ids and the remarks go into one map with the org id. Every argument is a String, so
     * callers must keep the order attemptId, remarks, quizId, parentId, studentId.
     */
    fun sendStudentReport(attemptId: String, remarks: String, quizId: String, parentId: String, studentId: String) =
        apiInterface.sendStudentReport(
            utils.getToken(), hashMapOf(
                "orgId" to utils.getOrgId(), "attemptId" to attemptId, "remarks" to remarks, "quizId" to quizId,
                "parentId" to parentId, "studentId" to studentId
            )
        )

    fun fetchAllMessages() = apiInterface.fetchAdminParentMessages(utils.getToken(), utils.getOrgId())

    fun fetchMessageThread(threadId: String, isReport: Boolean) =
        apiInterface.fetchParentMessageThread(utils.getToken(), threadId, isReport)

    /**
     * A reply carries only the thread id and the text; no org id or author is added here.
     */
    fun replyToMessage(threadId: String, text: String) =
        apiInterface.replyToParentMessage(utils.getToken(), hashMapOf("threadId" to threadId, "text" to text))

    /**
     * The text goes under the key message, unlike content for announcements and text for replies.
     */
    fun createNewMessage(text: String, receiverId: String) =
        apiInterface.createAdminParentMessage(
            utils.getToken(), hashMapOf("orgId" to utils.getOrgId(), "message" to text, "receiverId" to receiverId)
        )
}
