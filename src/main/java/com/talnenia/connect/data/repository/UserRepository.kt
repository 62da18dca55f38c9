/*
 * Forwards account, onboarding, profile, assignment, bookmark and attendance requests to
 * ApiInterface and returns their streams unchanged. Calls that need a session get utils.getToken()
 * as their first argument. fetchStudentDetails, selfRegisterParent, makeLoginOnServer,
 * getOtpFromServer, verifyUserExistence, verifyUserByEmail, selfRegisterStudent,
 * registerNewUserViaEmail and fetchCourseDetail send no token. Several methods build small body
 * maps from their arguments instead of taking a request object. getUserCourses and getUserSubjects
 * return Observable where the rest return Single.
 */
package com.talnenia.connect.data.repository

import com.talnenia.connect.data.model.analysis.UserResponse
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.model.selfonboarding.CourseDetailRes
import com.talnenia.connect.model.selfonboarding.ReqLogin
import com.talnenia.connect.model.selfonboarding.ReqSelfRegister
import com.talnenia.connect.model.selfonboarding.RespVerifyUser
import com.talnenia.connect.utils.Utils
import io.reactivex.Single

/** The user's account calls: login, OTP, registration and profile. */
class UserRepository(private val apiInterface: ApiInterface, private val utils: Utils) {

    /**
     * The return type is inferred from ApiInterface; this is the same ApiInterface method that
     * DoubtsRepository.uploadFileToServer calls.
     */
    fun uploadFileToServer(file: okhttp3.MultipartBody.Part) = apiInterface.uploadFileToServer(utils.getToken(), file)

    /**
     * orgId comes from the caller, not from Utils.
     */
    fun fetchStudentAssignments(orgId: String) = apiInterface.fetchStudentAssignments(utils.getToken(), orgId)

    fun fetchStudentAssignmentReport(assignmentId: String) = apiInterface.fetchStudentAssignmentReport(utils.getToken(), assignmentId)

    fun fetchStudentSubmission(body: com.talnenia.connect.admin.model.assignment.ReqFetchStudentSubmission) =
        apiInterface.fetchStudentSubmission(utils.getToken(), body)

    fun deleteStudentAttachment(body: com.talnenia.connect.admin.model.assignment.ReqDeleteStudentAttachment) =
        apiInterface.deleteStudentAttachment(utils.getToken(), body)

    fun storeSubmission(body: com.talnenia.connect.admin.model.assignment.ReqStoreSubmission) = apiInterface.storeSubmission(utils.getToken(), body)

    fun fetchBatchesInOrganisation(body: com.talnenia.connect.model.batch.ReqUserBatches) =
        apiInterface.fetchBatchesInOrganisation(utils.getToken(), body)

    fun fetchProfileProgress(orgId: String): Single<com.talnenia.connect.model.profile.RespProfileProgress> =
        apiInterface.fetchProfileProgress(utils.getToken(), orgId)

    fun fetchWhatsNew(): Single<com.talnenia.connect.model.whatsnew.RespWhatsNew> =
        apiInterface.fetchWhatsNew(utils.getToken())

    /**
     * Sends no token. The lookup is keyed only by phone and orgId, sent as a two-entry map.
     */
    fun fetchStudentDetails(phone: String, orgId: String): Single<com.talnenia.connect.model.selfonboarding.RespStudentDetails> =
        apiInterface.fetchStudentDetails(hashMapOf("phone" to phone, "orgId" to orgId))

    /**
     * Sends no token. The four arguments go as a map keyed by their parameter names.
     */
    fun selfRegisterParent(name: String, phone: String, studentId: String, orgId: String): Single<ResponseMessage> =
        apiInterface.selfRegisterParent(hashMapOf("name" to name, "phone" to phone, "studentId" to studentId, "orgId" to orgId))

    fun getUserProfile(): io.reactivex.Single<com.talnenia.connect.data.model.user.Profile> =
        apiInterface.getUserProfile(utils.getToken())

    fun getAllBookmarkCount(): io.reactivex.Single<List<com.talnenia.connect.data.model.bookmark.BookmarkCount>> =
        apiInterface.getAllBookmarkCount(utils.getToken())

    fun getCategoryWiseBookmarks(category: String): io.reactivex.Single<List<com.talnenia.connect.data.model.bookmark.Bookmark>> =
        apiInterface.getCategoryWiseBookmarks(utils.getToken(), category)

    /**
     * Returns an Observable, not a Single, so it cannot be passed to the Single-only deliver
     * extension in DoubtsRepository.
     */
    fun getUserCourses(map: HashMap<String, String>): io.reactivex.Observable<com.talnenia.connect.data.model.courses.UserCourses> =
        apiInterface.getUserCourses(utils.getToken(), map)

    fun getUserSubjects(map: HashMap<String, String>): io.reactivex.Observable<com.talnenia.connect.data.model.courses.SubjectsPojo> =
        apiInterface.getUserSubjects(utils.getToken(), map)

    /**
     * The map's values are typed Any, so fields of different types can go in one body.
     */
    fun updateUserProfile(map: HashMap<String, Any>): io.reactivex.Single<com.talnenia.connect.data.model.user.SuccessResponse> =
        apiInterface.updateUserProfile(utils.getToken(), map)

    fun uploadImage(body: okhttp3.MultipartBody.Part): io.reactivex.Single<com.talnenia.connect.data.model.analysis.UploadResponse> =
        apiInterface.uploadImage(utils.getToken(), body)

    fun getStreakData(): io.reactivex.Single<com.talnenia.connect.data.model.analysis.StreakDay> =
        apiInterface.getStreakData(utils.getToken())

    /**
     * startDate and endDate are forwarded as plain strings, with no parsing or ordering check
     * here.
     */
    fun fetchStudentAttendance(startDate: String, endDate: String, batchId: String): io.reactivex.Single<List<com.talnenia.connect.data.model.user.UserAttendance>> =
        apiInterface.fetchStudentAttendance(utils.getToken(), startDate, endDate, batchId)

    fun completeUserProfile(body: com.talnenia.connect.data.model.user.ReqCompleteUserProfile): io.reactivex.Single<com.talnenia.connect.data.model.user.RespCompleteUserProfile> =
        apiInterface.completeUserProfile(utils.getToken(), body)

    fun fetchStudentBanner(orgId: String): io.reactivex.Single<com.talnenia.connect.data.model.user.RespBanner> =
        apiInterface.fetchStudentBanner(utils.getToken(), orgId)

    fun updateStudentBanner(id: String, orgId: String): io.reactivex.Single<com.talnenia.connect.data.model.user.RespBanner> =
        apiInterface.updateStudentBanner(utils.getToken(), id, orgId)

    fun fetchProfileDetails(body: com.talnenia.connect.model.profile.ReqFetchProfile): io.reactivex.Single<com.talnenia.connect.model.profile.RespFetchprofile> =
        apiInterface.fetchProfileDetails(utils.getToken(), body)

    /**
     * Builds ReqLogin from id, secret and mode in that order, and sends no token.
     */
    fun makeLoginOnServer(id: String, secret: String, mode: String): Single<UserResponse> =
        apiInterface.makeLoginOnServer(ReqLogin(id, secret, mode))

    /**
     * The OTP request carries only the phone number, with no orgId and no token.
     */
    fun getOtpFromServer(phone: String): Single<ResponseMessage> =
        apiInterface.getOtpFromServer(hashMapOf("phone" to phone))

    /**
     * Phone-based check; verifyUserByEmail returns the same response type for an email.
     */
    fun verifyUserExistence(phone: String, orgId: String): Single<RespVerifyUser> =
        apiInterface.verifyUserExistence(hashMapOf("phone" to phone, "orgId" to orgId))

    fun verifyUserByEmail(email: String, orgId: String): Single<RespVerifyUser> =
        apiInterface.verifyUserByEmail(hashMapOf("email" to email, "orgId" to orgId))

    /**
     * Sends both the session token and the given firebaseToken, the latter in a one-entry body
     * map.
     */
    fun sendTokenOnServer(firebaseToken: String): Single<ResponseMessage> =
        apiInterface.sendTokenOnServer(utils.getToken(), hashMapOf("firebaseToken" to firebaseToken))

    fun selfRegisterStudent(body: ReqSelfRegister): Single<ResponseMessage> =
        apiInterface.selfRegisterStudent(body)

    /**
     * Takes the same ReqSelfRegister body as selfRegisterStudent. The reply is a UserResponse,
     * like makeLoginOnServer, rather than a plain message.
     */
    fun registerNewUserViaEmail(body: ReqSelfRegister): Single<UserResponse> =
        apiInterface.registerNewUserViaEmail(body)

    /**
     * Sends no token; only the course id is passed.
     */
    fun fetchCourseDetail(courseId: String): Single<CourseDetailRes> =
        apiInterface.fetchCourseDetail(courseId)
}
