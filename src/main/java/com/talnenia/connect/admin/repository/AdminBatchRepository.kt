/*
 * Forwards admin-side requests about batches, users, courses, events and content to ApiInterface,
 * adding an auth token to each. Every method calls utils.getToken() when it is invoked and passes
 * the result, along with the caller's request unchanged, to a single ApiInterface method. It
 * returns that method's Single as is, without subscribing, mapping or handling errors. The only
 * state is the two injected collaborators, and the methods can be called in any order. Threading,
 * retries and failure handling are left to whoever subscribes.
 */
package com.talnenia.connect.admin.repository

import com.talnenia.connect.admin.model.attendance.ReqOrgBatches
import com.talnenia.connect.admin.model.attendance.RespOrgBatches
import com.talnenia.connect.admin.model.batch.ReqAddBatch
import com.talnenia.connect.admin.model.batch.ReqAddFaculty
import com.talnenia.connect.admin.model.batch.ReqAddParentRelation
import com.talnenia.connect.admin.model.batch.ReqAddStudent
import com.talnenia.connect.admin.model.batch.ReqAdminFacultyUpdate
import com.talnenia.connect.admin.model.batch.ReqApprovePendingStudents
import com.talnenia.connect.admin.model.batch.ReqBatchUpdate
import com.talnenia.connect.admin.model.batch.ReqBatchesInOrganisation
import com.talnenia.connect.admin.model.batch.ReqBatchesInOrganisationV2
import com.talnenia.connect.admin.model.batch.ReqChangeStudentPassword
import com.talnenia.connect.admin.model.batch.ReqCloneBatch
import com.talnenia.connect.admin.model.batch.ReqDeleteBatch
import com.talnenia.connect.admin.model.batch.ReqNotifyStudent
import com.talnenia.connect.admin.model.batch.ReqPendingBatches
import com.talnenia.connect.admin.model.batch.ReqPendingStudents
import com.talnenia.connect.admin.model.batch.ReqRestoreBatch
import com.talnenia.connect.admin.model.batch.ReqSendMessage
import com.talnenia.connect.admin.model.batch.ReqStudentsInBatch
import com.talnenia.connect.admin.model.batch.ReqUpdateProfile
import com.talnenia.connect.admin.model.batch.ReqUpdateStudentBatch
import com.talnenia.connect.admin.model.batch.ReqUserDelete
import com.talnenia.connect.admin.model.batch.ReqUserProfileDetail
import com.talnenia.connect.admin.model.batch.RespAddBatch
import com.talnenia.connect.admin.model.batch.RespAddParentRelation
import com.talnenia.connect.admin.model.batch.RespAddStudent
import com.talnenia.connect.admin.model.batch.RespAllFaculties
import com.talnenia.connect.admin.model.batch.RespApprovePendingStudents
import com.talnenia.connect.admin.model.batch.RespBatchUpdate
import com.talnenia.connect.admin.model.batch.RespBatchesInOrganisation
import com.talnenia.connect.admin.model.batch.RespBatchesInOrganisationV2
import com.talnenia.connect.admin.model.batch.RespChangeStudentPassword
import com.talnenia.connect.admin.model.batch.RespCloneBatch
import com.talnenia.connect.admin.model.batch.RespDeleteBatch
import com.talnenia.connect.admin.model.batch.RespExcelUpload
import com.talnenia.connect.admin.model.batch.RespNotifyStudent
import com.talnenia.connect.admin.model.batch.RespPendingBatches
import com.talnenia.connect.admin.model.batch.RespRestoreBatch
import com.talnenia.connect.admin.model.batch.RespSendMessage
import com.talnenia.connect.admin.model.batch.RespStudentsInBatch
import com.talnenia.connect.admin.model.batch.RespUpdateProfile
import com.talnenia.connect.admin.model.batch.RespUpdateStudentBatch
import com.talnenia.connect.admin.model.batch.RespUserDelete
import com.talnenia.connect.admin.model.batch.RespUserProfileDetail
import com.talnenia.connect.admin.model.content.RespContentSummary
import com.talnenia.connect.admin.model.enquiry.ReqFetchOrgCourses
import com.talnenia.connect.admin.model.enquiry.RespFetchOrgCourses
import com.talnenia.connect.admin.model.event.ReqEventCreate
import com.talnenia.connect.admin.model.event.RespEventCreate
import com.talnenia.connect.data.model.analysis.UploadResponse
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.model.RespFacultyBatches
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.model.batch.CreateBatchReq
import com.talnenia.connect.model.batch.CreateBatchRes
import com.talnenia.connect.model.profile.DeleteBatchReq
import com.talnenia.connect.model.profile.DeleteStudentReq
import com.talnenia.connect.model.profile.DeleteStudentRes
import com.talnenia.connect.model.selfonboarding.CourseArray
import com.talnenia.connect.utils.Utils

import io.reactivex.Single

import okhttp3.MultipartBody

/**
 * Holds no state of its own. Because getToken() is evaluated as an argument when a method is
 * called, each returned Single carries the token current at that moment, not at subscription time;
 * a Single built before a token change still sends the old one.
 */
class AdminBatchRepository(
    private val apiInterface: ApiInterface,
    private val utils: Utils
) {


    /**
     * Both this and fetchBatchesForFaculty take ReqOrgBatches, so the same request object can
     * drive either endpoint; only the response shape differs.
     */
    fun getAllBatchesInOrg(body: ReqOrgBatches): Single<RespOrgBatches> {
        return apiInterface.fetchAllBatchesInOrg(utils.getToken(), body)
    }

    fun getAllBatchesInOrganisation(body: ReqBatchesInOrganisation): Single<RespBatchesInOrganisation> {
        return apiInterface.fetchAllBatchesInOrganisation(utils.getToken(), body)
    }

    fun getLinkedCourses(body: ReqFetchOrgCourses): Single<RespFetchOrgCourses> {
        return apiInterface.fetchOrgCourses(utils.getToken(), body)
    }

    fun registerBatch(body: ReqAddBatch): Single<RespAddBatch> {
        return apiInterface.addBatch(utils.getToken(), body)
    }

    fun cloneBatch(body: ReqCloneBatch): Single<RespCloneBatch> {
        return apiInterface.cloneBatch(utils.getToken(), body)
    }

    /**
     * getFacultyInBatch below uses the same request and response types, so a caller chooses
     * students or faculty only by which method it calls.
     */
    fun getStudentsInBatch(body: ReqStudentsInBatch): Single<RespStudentsInBatch> {
        return apiInterface.fetchStudentsInBatch(utils.getToken(), body)
    }

    fun getFacultyInBatch(body: ReqStudentsInBatch): Single<RespStudentsInBatch> {
        return apiInterface.fetchFacultyInBatch(utils.getToken(), body)
    }

    fun createAnnouncement(body: ReqEventCreate): Single<RespEventCreate> {
        return apiInterface.createOrgEvents(utils.getToken(), body)
    }

    /**
     * This, restoreBatch and deleteBatchPermanently each use a separate endpoint with a separate
     * request type, so a deleted batch is recovered through restoreBatch, not by re-adding it.
     */
    fun deleteBatch(body: ReqDeleteBatch): Single<RespDeleteBatch> {
        return apiInterface.deleteBatch(utils.getToken(), body)
    }

    /**
     * registerStudentWithEmail takes the identical ReqAddStudent and differs only in the endpoint
     * called, so the caller decides which registration path applies.
     */
    fun registerStudent(body: ReqAddStudent): Single<RespAddStudent> {
        return apiInterface.addUser(utils.getToken(), body)
    }

    fun registerStudentWithEmail(body: ReqAddStudent): Single<RespAddStudent> {
        return apiInterface.addUserWithEmail(utils.getToken(), body)
    }

    /**
     * Faculty registration returns RespAddStudent, the same response type as student registration,
     * so callers can share one result handler for both.
     */
    fun registerFaculty(body: ReqAddFaculty): Single<RespAddStudent> {
        return apiInterface.addFacultyUser(utils.getToken(), body)
    }

    fun registerFacultyWithEmail(body: ReqAddFaculty): Single<RespAddStudent> {
        return apiInterface.addFacultyUserWithEmail(utils.getToken(), body)
    }

    fun restoreBatch(body: ReqRestoreBatch): Single<RespRestoreBatch> {
        return apiInterface.restoreBatch(utils.getToken(), body)
    }

    fun editBatch(body: ReqBatchUpdate): Single<RespBatchUpdate> {
        return apiInterface.editBatch(utils.getToken(), body)
    }

    fun uploadContent(body: MultipartBody.Part): Single<UploadResponse> {
        return apiInterface.uploadFileToServer(utils.getToken(), body)
    }

    /**
     * The argument order changes on the way through: the file part comes first here but last in
     * uploadExcelFile. orgId and batchId are both String, so the compiler would not catch them
     * being swapped at either call site.
     */
    fun uploadExcel(
        body: MultipartBody.Part,
        orgId: String,
        batchId: String
    ): Single<RespExcelUpload> {
        return apiInterface.uploadExcelFile(utils.getToken(), orgId, batchId, body)
    }

    fun fetchPendingRequests(body: ReqPendingBatches): Single<RespPendingBatches> {
        return apiInterface.fetchPendingRequests(utils.getToken(), body)
    }

    /**
     * Approve, reject and restore all send ReqApprovePendingStudents and return
     * RespApprovePendingStudents; the endpoint alone selects the action, so the same request can
     * be re-sent to undo a rejection.
     */
    fun approvePendingRequest(body: ReqApprovePendingStudents): Single<RespApprovePendingStudents> {
        return apiInterface.approvePendingRequest(utils.getToken(), body)
    }

    fun rejectPendingRequest(body: ReqApprovePendingStudents): Single<RespApprovePendingStudents> {
        return apiInterface.rejectPendingRequest(utils.getToken(), body)
    }

    fun restorePendingRequest(body: ReqApprovePendingStudents): Single<RespApprovePendingStudents> {
        return apiInterface.restorePendingRequest(utils.getToken(), body)
    }

    fun sendMessage(body: ReqSendMessage): Single<RespSendMessage> {
        return apiInterface.sendMessage(utils.getToken(), body)
    }

    fun changeStudentPassword(body: ReqChangeStudentPassword): Single<RespChangeStudentPassword> {
        return apiInterface.changeStudentPassword(utils.getToken(), body)
    }

    fun fetchAllBatchesInOrganisationV2(body: ReqBatchesInOrganisationV2): Single<RespBatchesInOrganisationV2> {
        return apiInterface.fetchAllBatchesInOrganisationV2(utils.getToken(), body)
    }

    fun updateStudentProfile(body: ReqUpdateProfile): Single<RespUpdateProfile> {
        return apiInterface.updateStudentProfile(utils.getToken(), body)
    }

    /**
     * Uses the same updateStudentProfile call as the student variant but with a
     * ReqAdminFacultyUpdate body, so ApiInterface must accept that type there, and the result is
     * parsed as RespUpdateProfile.
     */
    fun updateFacultyProfile(body: ReqAdminFacultyUpdate): Single<RespUpdateProfile> {
        return apiInterface.updateStudentProfile(utils.getToken(), body)
    }

    fun fetchUserProfileDetail(body: ReqUserProfileDetail): Single<RespUserProfileDetail> {
        return apiInterface.fetchUserProfileDetail(utils.getToken(), body)
    }

    fun deleteUser(body: ReqUserDelete): Single<RespUserDelete> {
        return apiInterface.deleteUser(utils.getToken(), body)
    }

    fun updateStudentBatches(body: ReqUpdateStudentBatch): Single<RespUpdateStudentBatch> {
        return apiInterface.updateStudentBatches(utils.getToken(), body)
    }

    fun sendIndividualNotification(body: ReqNotifyStudent): Single<RespNotifyStudent> {
        return apiInterface.sendIndividualNotification(utils.getToken(), body)
    }

    /**
     * Unlike most methods here, the response is a bare list rather than a wrapper object, so an
     * empty list is a valid result and not an error.
     */
    fun fetchBatchesForFaculty(body: ReqOrgBatches): Single<List<RespFacultyBatches>> {
        return apiInterface.fetchBatchesForFaculty(utils.getToken(), body)
    }

    /**
     * Returns RespStudentsInBatch, the same type getStudentsInBatch returns, so pending or
     * rejected students can be shown with the same handling as enrolled ones.
     */
    fun fetchPendingOrRejectedStudents(body: ReqPendingStudents): Single<RespStudentsInBatch> {
        return apiInterface.fetchPendingOrRejectedStudents(utils.getToken(), body)
    }

    fun addParentRelation(body: ReqAddParentRelation): Single<RespAddParentRelation> {
        return apiInterface.addParentRelation(utils.getToken(), body)
    }


    /**
     * Takes a plain orgId string instead of a request object; the value is passed on without any
     * check, so an empty id reaches the endpoint as is.
     */
    fun fetchAllFaculties(orgId: String): Single<List<RespAllFaculties>> {
        return apiInterface.fetchAllFacultiesForOrg(utils.getToken(), orgId)
    }

    /**
     * Paging values go through unchecked. For example, page 0 and itemsPerPage 20 are sent exactly
     * as given, so whether pages start at 0 or 1 is up to the endpoint.
     */
    fun fetchContentLibSummary(
        orgId: String,
        page: Int,
        itemsPerPage: Int
    ): Single<RespContentSummary>{
        return apiInterface.fetchContentLibSummary(utils.getToken(),orgId,page,itemsPerPage)
    }


    fun deleteStudent(deleteStudentReq : DeleteStudentReq) : Single<DeleteStudentRes>{
        return apiInterface.deleteStudent(utils.getToken(),deleteStudentReq)
    }

    /**
     * The response type is DeleteStudentRes, the same one deleteStudent returns, so both permanent
     * deletions can be handled alike.
     */
    fun deleteBatchPermanently(deleteBatchReq : DeleteBatchReq) : Single<DeleteStudentRes>{
        return apiInterface.deleteBatchPermanently(utils.getToken(),deleteBatchReq)
    }

    /**
     * createBatch and editBatchDetails share CreateBatchReq and CreateBatchRes; the same request
     * object is sent to a create or an edit endpoint depending on which method is called.
     */
    fun createBatch(createBatchReq : CreateBatchReq) : Single<CreateBatchRes>{
        return apiInterface.createBatch(utils.getToken(),createBatchReq)
    }

    fun editBatchDetails(createBatchReq : CreateBatchReq) : Single<CreateBatchRes>{
        return apiInterface.editBatchDetails(utils.getToken(),createBatchReq)
    }


    /**
     * Sends the whole CourseArray in one request and returns a generic ResponseMessage rather than
     * per-course results.
     */
    fun courseBulkUpdate(courseArray: CourseArray) : Single<ResponseMessage>{
        return apiInterface.courseBulkUpdate(utils.getToken(), courseArray)
    }
}
