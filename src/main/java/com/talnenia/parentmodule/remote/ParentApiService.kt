/*
 * Declares the parent module's HTTP endpoints for Retrofit, each returning an RxJava Single that
 * emits one parsed response or one error. Every call takes the Authorization header value from its
 * caller, and most also take the organisation id as an orgId query. The repositories fill in the
 * token, the ids and the HashMap bodies. RxLoad's load then runs the Single and posts its outcome
 * to LiveData. Every endpoint except getUserProfile is a POST, including the ones that only read
 * data.
 */
package com.talnenia.parentmodule.remote

import com.talnenia.connect.admin.model.notification.RespReceivedNotification
import com.talnenia.connect.admin.model.parent.ParentFeatures
import com.talnenia.connect.admin.model.parent.RespFetchAllParentMessages
import com.talnenia.connect.admin.model.parent.RespFetchAllParentsOfStudent
import com.talnenia.connect.admin.model.parent.RespFetchAllScheduledMeetings
import com.talnenia.connect.admin.model.parent.RespFetchParentMessageThread
import com.talnenia.connect.data.model.user.Profile
import com.talnenia.parentmodule.model.announcement.RespFetchAllAnnouncements
import com.talnenia.parentmodule.model.attendance.RespFetchAllAttendance
import com.talnenia.parentmodule.model.call.RespParentScheduleCall
import com.talnenia.parentmodule.model.dashboard.RespGetStudentsForParent
import com.talnenia.parentmodule.model.fee.ReqInitStudentFee
import com.talnenia.parentmodule.model.fee.RespFetchFeePaymentStatus
import com.talnenia.parentmodule.model.fee.RespFetchStudentFee
import com.talnenia.parentmodule.model.fee.RespInitStudentFee
import com.talnenia.parentmodule.model.homework.RespFetchAllHomework
import com.talnenia.parentmodule.model.homework.RespFetchHomeworkSubmissions
import com.talnenia.parentmodule.model.products.RespFetchRecommendedProducts
import com.talnenia.parentmodule.model.tutor.AdminFacultyDetails
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The parent module's API calls, as RxJava streams. */
interface ParentApiService {
    /**
     * Takes no student id, unlike most calls here, because it lists the parent's students
     * themselves.
     */
    @POST("parent/getStudentsForParent")
    fun getStudentsForParent(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<List<RespGetStudentsForParent>>

    @POST("fee/fetchAllFeesOfStudent/{studentId}")
    fun fetchAllFeesOfStudent(@Header("Authorization") token: String, @Path("studentId") studentId: String, @Query("orgId") orgId: String): Single<List<RespFetchStudentFee>>

    /**
     * The whole request object goes out as the body through the Retrofit converter; no orgId query
     * is added here.
     */
    @POST("fee/initiateStudentFeePayment")
    fun initiateStudentFeePayment(@Header("Authorization") token: String, @Body req: ReqInitStudentFee): Single<RespInitStudentFee>

    /**
     * Takes orgId from its caller; ParentFeeRepository passes it through instead of reading it
     * from Utils.
     */
    @POST("fee/fetchFeePaymentStatus/{studentFeeId}")
    fun fetchFeePaymentStatus(@Header("Authorization") token: String, @Path("studentFeeId") studentFeeId: String, @Query("orgId") orgId: String): Single<RespFetchFeePaymentStatus>

    /**
     * The date is sent exactly as given, so its format is the caller's responsibility.
     */
    @POST("parent/fetchAllAttendance/{studentId}")
    fun fetchAllAttendance(@Header("Authorization") token: String, @Path("studentId") studentId: String, @Query("orgId") orgId: String, @Query("date") date: String): Single<RespFetchAllAttendance>

    @POST("parent/fetchReceivedNotifications")
    fun fetchReceivedNotifications(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<List<RespReceivedNotification>>

    @POST("parent/fetchAllTutors/{studentId}")
    fun fetchAllTutors(@Header("Authorization") token: String, @Path("studentId") studentId: String, @Query("orgId") orgId: String): Single<List<AdminFacultyDetails>>

    /**
     * page and limit go straight into the query, so all paging rules belong to the server.
     */
    @POST("parent/fetchRecommendedProducts")
    fun fetchRecommendedProducts(@Header("Authorization") token: String, @Query("orgId") orgId: String, @Query("page") page: Int, @Query("limit") limit: Int): Single<RespFetchRecommendedProducts>

    @POST("parent/fetchAnnouncements")
    fun fetchAnnouncements(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<RespFetchAllAnnouncements>

    /**
     * Returns the admin's feature switches; ParentDashboardRepository turns them into Prefs flags.
     */
    @POST("parent/fetchParentRights")
    fun fetchParentRights(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<ParentFeatures>

    @POST("parent/fetchAllHomework/{studentId}")
    fun fetchAllHomework(@Header("Authorization") token: String, @Path("studentId") studentId: String, @Query("orgId") orgId: String): Single<List<RespFetchAllHomework>>

    /**
     * Sends the student as a query and no orgId, unlike fetchAllHomework.
     */
    @POST("parent/fetchHomeworkSubmissions/{homeworkId}")
    fun fetchHomeworkSubmissions(@Header("Authorization") token: String, @Path("homeworkId") homeworkId: String, @Query("studentId") studentId: String): Single<RespFetchHomeworkSubmissions>

    /**
     * status chooses which calls come back; ParentCallsViewModel passes "proposed" or "scheduled".
     */
    @POST("parent/fetchParentCalls/{studentId}")
    fun fetchParentCalls(@Header("Authorization") token: String, @Path("studentId") studentId: String, @Query("orgId") orgId: String, @Query("status") status: String): Single<List<RespFetchAllScheduledMeetings>>

    /**
     * Retrofit writes the Boolean into the query as the text true or false.
     */
    @POST("parent/respondToMeeting/{meetingId}")
    fun respondToMeeting(@Header("Authorization") token: String, @Path("meetingId") meetingId: String, @Query("isRejected") isRejected: Boolean): Single<RespParentScheduleCall>

    /**
     * The map becomes the request body; ParentCallRepository puts orgId, studentId, message and
     * tutorId in it.
     */
    @POST("parent/requestCall")
    fun requestCall(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Single<RespParentScheduleCall>

    /**
     * isReport switches between ordinary messages and tutor reports, as ParentMessageRepository
     * uses it.
     */
    @POST("parent/fetchAllMessages/{studentId}")
    fun fetchAllMessages(@Header("Authorization") token: String, @Path("studentId") studentId: String, @Query("orgId") orgId: String, @Query("isReport") isReport: Boolean): Single<List<RespFetchAllParentMessages>>

    /**
     * Identified by threadId alone, with no orgId or studentId.
     */
    @POST("parent/fetchMessageThread/{threadId}")
    fun fetchMessageThread(@Header("Authorization") token: String, @Path("threadId") threadId: String, @Query("isReport") isReport: Boolean): Single<RespFetchParentMessageThread>

    /**
     * The body keys are threadId and text, as ParentMessageRepository builds them; the answer type
     * is the one the call requests use.
     */
    @POST("parent/replyToMessage")
    fun replyToMessage(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Single<RespParentScheduleCall>

    @POST("parent/createNewMessage")
    fun createNewMessage(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Single<RespParentScheduleCall>

    /**
     * The only GET here; the user is identified by the token alone.
     */
    @GET("user/getUserProfile")
    fun getUserProfile(@Header("Authorization") token: String): Single<Profile>

    /**
     * The body carries oldPassword and newPassword, filled in by ParentProfileRepository.
     */
    @POST("user/changePassword")
    fun changePassword(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Single<RespParentScheduleCall>

    @POST("parent/fetchAllParents/{studentId}")
    fun fetchAllParents(@Header("Authorization") token: String, @Path("studentId") studentId: String, @Query("orgId") orgId: String): Single<List<RespFetchAllParentsOfStudent>>
}
