/*
 * Declares the Retrofit endpoints. Each returns an RxJava Single, or for two calls an Observable,
 * carrying the decoded response body. Retrofit builds the implementation, and no request is sent
 * until the stream is subscribed; each subscription sends a fresh request. Most calls pass the
 * caller's token string unchanged as the Authorization header, while a few sign-in, registration
 * and public fetches send none. @Path fills a braced segment, @Query and @QueryMap append URL
 * parameters, @Body goes through the configured converter, and @Part builds multipart bodies. A
 * non-2xx reply arrives as a stream error, not as a value.
 */
package com.talnenia.connect.data.remote

import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The API calls behind the repositories, as RxJava streams.
 */
interface ApiInterface {

    /**
     * orgId is sent only as a query parameter. The reply is a JSON array decoded into a list, so
     * an empty array gives an empty list.
     */
    @GET("attendance/fetchBatchStudents")
    fun fetchBatchStudents(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<List<com.talnenia.connect.admin.model.attendance.RespBatchAttendance>>

    /**
     * The whole marking request goes in the body, and only a ResponseMessage comes back.
     */
    @POST("attendance/markAttendance")
    fun markAttendance(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.attendance.ReqMarkAttendance): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Lists complaints for the organisation named in the orgId query. There is no paging argument.
     */
    @GET("complaint/fetchComplaints")
    fun fetchComplaints(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<List<com.talnenia.connect.admin.model.complaint.RespComplaint>>

    /**
     * The complaint id fills {id} and is URL-encoded, while orgId goes in the query; there is no
     * body.
     */
    @POST("complaint/resolveComplaint/{id}")
    fun resolveComplaint(@Header("Authorization") token: String, @Path("id") id: String, @Query("orgId") orgId: String): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Returns the leads for the organisation in the orgId query, decoded as a list.
     */
    @GET("leads/fetchLeads")
    fun fetchLeads(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<List<com.talnenia.connect.admin.model.leads.RespLead>>

    /**
     * The update details travel only in the body; no id appears in the path or the query.
     */
    @POST("leads/updateLead")
    fun updateLead(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.leads.ReqUpdateLead): Single<com.talnenia.connect.model.ResponseMessage>
    // --- quizzes (QuizRepository): org is the organisation id, src the channel of an attempt ---
    @POST("org/fetchOrgFromPkgV2/{pkg}")
    fun fetchOrgFromPkgV2(@Path("pkg") pkg: String, @Body body: com.talnenia.connect.quiz.model.create.ReqOrgId): Single<com.talnenia.connect.quiz.model.create.RespOrgId>

    /**
     * Needs the token, and the auto-generate request is the body. The reply is its own typed
     * model, not a bare message.
     */
    @POST("quiz/autoGenerate")
    fun createAutoGenerateQuiz(@Header("Authorization") token: String, @Body body: com.talnenia.connect.quiz.model.create.ReqAutoGenerate): Single<com.talnenia.connect.quiz.model.create.RespAutoGenerate>

    /**
     * Has no relative path and no Authorization header. The url argument replaces the base address
     * entirely, so the caller chooses the host, and the file part carries its own form name.
     */
    @retrofit2.http.Multipart
    @POST
    fun uploadQuizFileToServer(@retrofit2.http.Url url: String, @retrofit2.http.Part file: okhttp3.MultipartBody.Part): Single<com.talnenia.connect.quizrevamp.model.create.RespUploadQuestions>

    /**
     * Sends a body and an orgId query together; the query key is orgId even though the Kotlin
     * parameter is named org.
     */
    @POST("quiz/setQuizInfo")
    fun setQuizInfo(@Header("Authorization") token: String, @Body body: com.talnenia.connect.quiz.model.create.ReqSetQuizInfo, @Query("orgId") org: String): Single<com.talnenia.connect.quiz.model.create.RespSetQuizInfo>

    /**
     * Shares its name with the org/fetchOrgCourses call further down. Kotlin picks this one from
     * the quiz request type and the extra org argument.
     */
    @POST("quiz/fetchOrgCourses")
    fun fetchOrgCourses(@Header("Authorization") token: String, @Body body: com.talnenia.connect.quiz.model.create.ReqFetchOrgCourses, @Query("orgId") org: String): Single<com.talnenia.connect.quiz.model.create.RespFetchOrgCourses>

    /**
     * Adding or editing goes through one endpoint, and the reply is the full question set rather
     * than a message.
     */
    @POST("quiz/manageQuestion")
    fun manageQuestion(@Header("Authorization") token: String, @Body body: com.talnenia.connect.quizrevamp.model.create.ReqAddQuestion, @Query("orgId") org: String): Single<com.talnenia.connect.quizrevamp.model.preview.RespQuizQuestions>

    /**
     * The Long quizId is written into the path as decimal text. The settings and byQuestionType
     * flags go as query values, e.g. true gives settings=true.
     */
    @GET("quiz/fetchQuizQuestions/{quizId}")
    fun fetchQuizQuestions(@Header("Authorization") token: String, @Path("quizId") quizId: Long, @Query("settings") settings: Boolean, @Query("orgId") org: String, @Query("byQuestionType") byQuestionType: Boolean): Single<com.talnenia.connect.quizrevamp.model.preview.RespQuizQuestions>

    /**
     * Puts an attempt id, not a quiz id, in the path, yet decodes into the same question model as
     * fetchQuizQuestions.
     */
    @GET("quiz/quizShow/{attemptId}")
    fun quizShow(@Header("Authorization") token: String, @Path("attemptId") attemptId: Long, @Query("orgId") org: String): Single<com.talnenia.connect.quizrevamp.model.preview.RespQuizQuestions>

    /**
     * Each map entry becomes a query parameter, and page and limit are added as decimal text; page
     * 2 with limit 20 adds page=2&limit=20.
     */
    @GET("quiz/fetchTags")
    fun fetchTags(@Header("Authorization") token: String, @retrofit2.http.QueryMap map: HashMap<String, Any>, @Query("page") page: Int, @Query("limit") limit: Int): Single<com.talnenia.connect.quizrevamp.model.create.RespFetchTag>

    /**
     * Creating a tag answers with the same tag-list model that fetchTags returns, with orgId in
     * the query.
     */
    @POST("quiz/createTag")
    fun createQuizTag(@Header("Authorization") token: String, @Body body: com.talnenia.connect.quizrevamp.model.create.ReqCreateQuizTag, @Query("orgId") org: String): Single<com.talnenia.connect.quizrevamp.model.create.RespFetchTag>

    /**
     * Filters go through the query map with orgId beside them, while the tag ids list is
     * serialized as the request body.
     */
    @POST("quiz/fetchQuestionsFromBank")
    fun fetchQuestionsFromBank(@Header("Authorization") token: String, @retrofit2.http.QueryMap map: HashMap<String, Any>, @Query("orgId") org: String, @Body tags: ArrayList<Long>): Single<com.talnenia.connect.quizrevamp.model.create.RespFromQuestionBank>

    /**
     * Every query value comes from the map; no orgId or paging parameter is added apart from it.
     */
    @GET("quiz/fetchQuizList")
    fun fetchQuizList(@Header("Authorization") token: String, @retrofit2.http.QueryMap map: HashMap<String, Any>): Single<com.talnenia.connect.quizrevamp.model.display.RespQuizList>

    /**
     * The timing change is the body and orgId is a query parameter; the reply is a dedicated
     * timing model.
     */
    @POST("quiz/updateQuizTiming")
    fun updateQuizTiming(@Header("Authorization") token: String, @Body body: com.talnenia.connect.quizrevamp.model.create.ReqUpdateQuizTiming, @Query("orgId") org: String): Single<com.talnenia.connect.quizrevamp.model.create.RespUpdateQuizTiming>

    /**
     * The only call that sends a platform header. orgId and src both go into the query string
     * beside the attempt body.
     */
    @POST("quiz/attempt")
    fun quizAttempt(@Header("Authorization") token: String, @Header("platform") platform: String, @Body body: com.talnenia.connect.quizrevamp.model.student.ReqQuizAttempt, @Query("orgId") org: String, @Query("src") src: String): Single<com.talnenia.connect.quizrevamp.model.student.RespQuizAttempt>

    /**
     * Fetches the analysis of one attempt, selected by the Long attemptId in the path.
     */
    @GET("quiz/fetchQuizAnalysis/{attemptId}")
    fun fetchQuizAnalysis(@Header("Authorization") token: String, @Path("attemptId") attemptId: Long, @Query("orgId") org: String): Single<com.talnenia.connect.quizrevamp.model.analysis.RespAttemptWiseQuizAnalysis>

    /**
     * The body is an untyped map, so its keys are not checked at compile time; orgId goes in the
     * query.
     */
    @POST("quiz/downloadSolution")
    fun downloadQuizSolution(@Header("Authorization") token: String, @Body body: HashMap<String, Any>, @Query("orgId") org: String): Single<com.talnenia.connect.quizrevamp.model.student.RespQuizSolution>

    /**
     * All query values come from the map, and nothing else is appended.
     */
    @GET("quiz/fetchListOfAttempts")
    fun fetchListOfAttempts(@Header("Authorization") token: String, @retrofit2.http.QueryMap map: HashMap<String, Any>): Single<com.talnenia.connect.quizrevamp.model.analysis.RespAttemptList>

    /**
     * quizId fills the path, while userId and orgId are separate query values.
     */
    @GET("quiz/attemptStatus/{quizId}")
    fun getAttemptStatus(@Header("Authorization") token: String, @Path("quizId") quizId: Long, @Query("userId") userId: String, @Query("orgId") org: String): Single<com.talnenia.connect.quizrevamp.model.student.RespAttemptStatus>

    /**
     * Takes the same quizId and orgId pair as restoreQuiz, and both answer with a ResponseMessage.
     */
    @POST("quiz/deleteQuiz/{quizId}")
    fun deleteQuiz(@Header("Authorization") token: String, @Path("quizId") quizId: Long, @Query("orgId") org: String): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Uses the same path form and query as deleteQuiz.
     */
    @POST("quiz/restoreQuiz/{quizId}")
    fun restoreQuiz(@Header("Authorization") token: String, @Path("quizId") quizId: Long, @Query("orgId") org: String): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * The body reuses the ReqQuizDelete model, and orgId goes in the query.
     */
    @POST("quiz/cloneQuiz")
    fun cloneQuiz(@Header("Authorization") token: String, @Body body: com.talnenia.connect.quizrevamp.model.manage.ReqQuizDelete, @Query("orgId") org: String): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Both the map entries and orgId become query parameters.
     */
    @GET("quiz/attemptingStudents")
    fun attemptingStudentsList(@Header("Authorization") token: String, @retrofit2.http.QueryMap map: HashMap<String, Any>, @Query("orgId") org: String): Single<com.talnenia.connect.quizrevamp.model.manage.RespAttemptingStudentList>

    /**
     * orgId goes in the query and an untyped map is the body.
     */
    @POST("quiz/resumeAttempts")
    fun resumeAttempts(@Header("Authorization") token: String, @Query("orgId") org: String, @Body body: HashMap<String, Any>): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Sends no Authorization header, so only the quiz id in the path selects the questions.
     */
    @GET("quiz/fetchQuizQuestionsPublicly/{quizId}")
    fun fetchQuizQuestionsPublicly(@Path("quizId") quizId: Long): Single<com.talnenia.connect.quizrevamp.model.preview.RespQuizQuestions>

    /**
     * batchId fills the path, and the reply is a bare list of quiz items rather than a wrapper.
     */
    @GET("quiz/getAllQuizzesForBatch/{batchId}")
    fun getAllQuizzesForBatch(@Header("Authorization") token: String, @Path("batchId") batchId: String): Single<List<com.talnenia.connect.quizrevamp.model.display.DataItem>>

    /**
     * Here orgId is a path segment, not a query parameter.
     */
    @GET("user/fetchProfileProgress/{orgId}")
    fun fetchProfileProgress(@Header("Authorization") token: String, @Path("orgId") orgId: String): Single<com.talnenia.connect.model.profile.RespProfileProgress>

    /**
     * Only the token is sent; no organisation or user id is passed.
     */
    @GET("user/fetchWhatsNew")
    fun fetchWhatsNew(@Header("Authorization") token: String): Single<com.talnenia.connect.model.whatsnew.RespWhatsNew>

    /**
     * Sends no Authorization header; the identifying fields go as a string-to-string map body.
     */
    @POST("user/fetchStudentDetails")
    fun fetchStudentDetails(@Body body: HashMap<String, String>): Single<com.talnenia.connect.model.selfonboarding.RespStudentDetails>

    /**
     * Sends no Authorization header; the whole registration is a string map body.
     */
    @POST("user/selfRegisterParent")
    fun selfRegisterParent(@Body body: HashMap<String, String>): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Sends no id, so the token alone decides whose Profile is decoded.
     */
    @GET("user/getUserProfile")
    fun getUserProfile(@Header("Authorization") token: String): Single<com.talnenia.connect.data.model.user.Profile>

    /**
     * The reply is a list of count entries rather than a single total.
     */
    @GET("user/getAllBookmarkCount")
    fun getAllBookmarkCount(@Header("Authorization") token: String): Single<List<com.talnenia.connect.data.model.bookmark.BookmarkCount>>

    /**
     * The category becomes a URL-encoded path segment, so a space in it is sent as %20.
     */
    @GET("user/getCategoryWiseBookmarks/{category}")
    fun getCategoryWiseBookmarks(@Header("Authorization") token: String, @Path("category") category: String): Single<List<com.talnenia.connect.data.model.bookmark.Bookmark>>

    /**
     * Declared as an Observable rather than a Single; it emits the decoded body and then
     * completes. The string map is the request body.
     */
    @POST("user/getUserCourses")
    fun getUserCourses(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Observable<com.talnenia.connect.data.model.courses.UserCourses>

    /**
     * Also an Observable; the string map body selects which subjects come back wrapped in
     * SubjectsPojo.
     */
    @POST("content/getUserSubjects")
    fun getUserSubjects(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Observable<com.talnenia.connect.data.model.courses.SubjectsPojo>

    /**
     * Takes an untyped map body, so any set of fields can be sent; the reply is a SuccessResponse
     * with a flag and a message.
     */
    @POST("user/updateUserProfile")
    fun updateUserProfile(@Header("Authorization") token: String, @Body body: HashMap<String, Any>): Single<com.talnenia.connect.data.model.user.SuccessResponse>

    /**
     * A multipart request whose single part carries both its own form name and the file content.
     */
    @retrofit2.http.Multipart
    @POST("user/uploadImage")
    fun uploadImage(@Header("Authorization") token: String, @retrofit2.http.Part file: okhttp3.MultipartBody.Part): Single<com.talnenia.connect.data.model.analysis.UploadResponse>

    /**
     * Sends only the token and gets back one StreakDay object.
     */
    @GET("user/getStreakData")
    fun getStreakData(@Header("Authorization") token: String): Single<com.talnenia.connect.data.model.analysis.StreakDay>

    /**
     * Both dates go as query text in whatever format the caller builds, and batchId fills the
     * path.
     */
    @GET("batch/fetchStudentAttendance/{batchId}")
    fun fetchStudentAttendance(@Header("Authorization") token: String, @Query("startDate") startDate: String, @Query("endDate") endDate: String, @Path("batchId") batchId: String): Single<List<com.talnenia.connect.data.model.user.UserAttendance>>

    /**
     * Takes the typed ReqCompleteUserProfile body; the reply wraps a message and the resulting
     * Profile.
     */
    @POST("user/completeUserProfile")
    fun completeUserProfile(@Header("Authorization") token: String, @Body body: com.talnenia.connect.data.model.user.ReqCompleteUserProfile): Single<com.talnenia.connect.data.model.user.RespCompleteUserProfile>

    /**
     * orgId is a path segment, and a single banner model comes back.
     */
    @GET("user/fetchStudentBanner/{orgId}")
    fun fetchStudentBanner(@Header("Authorization") token: String, @Path("orgId") orgId: String): Single<com.talnenia.connect.data.model.user.RespBanner>

    /**
     * Two URL-encoded path segments, id then orgId, make up the request; there is no body.
     */
    @POST("user/updateStudentBanner/{id}/{orgId}")
    fun updateStudentBanner(@Header("Authorization") token: String, @Path("id") id: String, @Path("orgId") orgId: String): Single<com.talnenia.connect.data.model.user.RespBanner>

    /**
     * Sends a typed request body and decodes the reply into RespFetchprofile.
     */
    @POST("user/fetchProfileDetails")
    fun fetchProfileDetails(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.profile.ReqFetchProfile): Single<com.talnenia.connect.model.profile.RespFetchprofile>

    /**
     * orgId fills the path, and the reply is a list of Batche entries holding an id and a name.
     */
    @GET("batch/getAllBatchesForUser/{orgId}")
    fun getAllBatchesForUser(@Header("Authorization") token: String, @Path("orgId") orgId: String): Single<List<com.talnenia.connect.data.model.user.Batche>>

    /**
     * The carousel request travels as a typed body.
     */
    @POST("admin/fetchAppCarousel")
    fun fetchAppCarousel(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.main.ReqCarousel): Single<com.talnenia.connect.admin.model.main.RespNewCarousel>

    /**
     * Only the carouselId path segment names the item; no body is sent.
     */
    @POST("admin/updateAppCarousel/{carouselId}")
    fun updateAppCarousel(@Header("Authorization") token: String, @Path("carouselId") carouselId: String): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Shares the ReqAdminDashboardProgress body with fetchAdminDashboardProgress and
     * fetchQRDetails, but returns a list.
     */
    @POST("admin/fetchTutorPayment")
    fun fetchTutorPayment(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.main.ReqAdminDashboardProgress): Single<List<com.talnenia.connect.admin.model.main.RespTutorPayment>>

    /**
     * Uses the same body model as fetchTutorPayment and answers with a single progress object.
     */
    @POST("admin/fetchAdminDashboardProgress")
    fun fetchAdminDashboardProgress(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.main.ReqAdminDashboardProgress): Single<com.talnenia.connect.admin.model.main.RespAdminDashboardProgress>

    /**
     * A GET with orgId as its only query parameter.
     */
    @GET("admin/fetchAdminFeedbackV2")
    fun fetchAdminFeedbackV2(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<com.talnenia.connect.admin.model.feedback.RespFetchAdminFeedbackV2>

    /**
     * A POST with no body; orgId is sent only as a query parameter.
     */
    @POST("admin/fetchOrgDeviceLimit")
    fun fetchOrgDeviceLimit(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<com.talnenia.connect.devicelock.model.RespOrgDeviceLimit>

    /**
     * Reuses ReqStudentsInBatch as its body, and the reply holds one entry per device user.
     */
    @POST("batch/fetchBatchDevices")
    fun fetchBatchDevices(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqStudentsInBatch): Single<List<com.talnenia.connect.devicelock.model.DeviceUser>>

    /**
     * The removal details travel in a typed body, and a ResponseMessage comes back.
     */
    @POST("batch/removeDevice")
    fun removeBatchDevice(@Header("Authorization") token: String, @Body body: com.talnenia.connect.devicelock.model.ReqRemoveDevice): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Has no path or query arguments, so everything the server receives rides in the body.
     */
    @POST("admin/updateOrgDeviceLimit")
    fun updateOrgDeviceLimit(@Header("Authorization") token: String, @Body body: com.talnenia.connect.devicelock.model.ReqUpdateDeviceLimit): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * A POST with orgId as a query parameter and no body; the reply is a list.
     */
    @POST("admin/fetchAllEvents")
    fun fetchAllEvents(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<List<com.talnenia.connect.admin.model.event.RespViewEvents>>

    /**
     * The event id in the path is the only argument besides the token.
     */
    @POST("admin/deleteEvent/{eventId}")
    fun deleteEvent(@Header("Authorization") token: String, @Path("eventId") eventId: String): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * batchId fills the path, and a single assignment model comes back.
     */
    @POST("batch/fetchAssignments/{batchId}")
    fun fetchAssignments(@Header("Authorization") token: String, @Path("batchId") batchId: String): Single<com.talnenia.connect.admin.model.assignment.RespShowAssignment>

    /**
     * A POST whose only argument besides the token is the orgId query.
     */
    @POST("support/fetchCsmDetails")
    fun fetchCsmDetails(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<com.talnenia.connect.admin.model.csm.RespCsmDetails>

    /**
     * Builds a multipart form. orgId, concern, issueType and description are each sent as a named
     * RequestBody part, and every attachment is added as its own part, so an empty list adds no
     * file parts.
     */
    @retrofit2.http.Multipart
    @POST("support/raiseIssue")
    fun raiseIssue(
        @Header("Authorization") token: String,
        @retrofit2.http.Part("orgId") orgId: okhttp3.RequestBody,
        @retrofit2.http.Part("concern") concern: okhttp3.RequestBody,
        @retrofit2.http.Part("issueType") issueType: okhttp3.RequestBody,
        @retrofit2.http.Part("description") description: okhttp3.RequestBody,
        @retrofit2.http.Part attachments: List<okhttp3.MultipartBody.Part>
    ): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * A POST with only the orgId query; the reply is a list of received notifications.
     */
    @POST("notification/fetchAdminReceivedNotifications")
    fun fetchAdminReceivedNotifications(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<List<com.talnenia.connect.admin.model.notification.RespReceivedNotification>>

    /**
     * Has the same query-only shape as the received-notifications call, but returns scheduled
     * items.
     */
    @POST("notification/fetchScheduledNotifications")
    fun fetchScheduledNotifications(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<List<com.talnenia.connect.admin.model.notification.RespScheduledNotifications>>

    /**
     * Has the same query-only shape, decoding the sent notifications as a list.
     */
    @POST("notification/fetchSentNotifications")
    fun fetchSentNotifications(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<List<com.talnenia.connect.admin.model.notification.RespSentNotifications>>

    /**
     * Has the same query-only shape, decoding the templates as a list.
     */
    @POST("notification/fetchTemplateNotifications")
    fun fetchTemplateNotifications(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<List<com.talnenia.connect.admin.model.notification.RespTemplateNotifications>>

    @POST("finance/fetchPayment")
    fun fetchPayment(@Header("Authorization") token: String, @Body params: Map<String, @JvmSuppressWildcards Any?>): Single<com.talnenia.connect.admin.model.myfinances.RespPaymentDetails>

    /**
     * Takes the same nullable map body form as fetchPayment.
     */
    @POST("finance/fetchSettlement")
    fun fetchSettlement(@Header("Authorization") token: String, @Body params: Map<String, @JvmSuppressWildcards Any?>): Single<com.talnenia.connect.admin.model.myfinances.RespSettlementDetails>

    /**
     * The date range and orgId are all sent as query text, with no body.
     */
    @POST("finance/fetchMyFinanceSummary")
    fun fetchMyFinanceSummary(@Header("Authorization") token: String, @Query("orgId") orgId: String, @Query("startDate") startDate: String, @Query("endDate") endDate: String): Single<com.talnenia.connect.admin.views.feesrevamp.model.RespCollectedPayment>

    /**
     * Adds a frequency query to the same orgId and date range that fetchMyFinanceSummary sends.
     */
    @POST("finance/fetchGraphDetails")
    fun fetchGraphDetails(@Header("Authorization") token: String, @Query("orgId") orgId: String, @Query("startDate") startDate: String, @Query("endDate") endDate: String, @Query("frequency") frequency: String): Single<com.talnenia.connect.admin.model.myfinances.GraphDetails>

    /**
     * The third call that takes ReqAdminDashboardProgress as its body.
     */
    @POST("finance/fetchQRDetails")
    fun fetchQRDetails(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.main.ReqAdminDashboardProgress): Single<com.talnenia.connect.admin.model.myfinances.RespQRDetails>

    /**
     * settlementId fills the path, and no body is sent.
     */
    @POST("finance/fetchSettlementDetails/{settlementId}")
    fun fetchSettlementDetails(@Header("Authorization") token: String, @Path("settlementId") settlementId: String): Single<com.talnenia.connect.admin.model.myfinances.SettlementTransactionDetails>

    /**
     * The deletion request travels in a typed body, and a ResponseMessage comes back.
     */
    @POST("finance/deleteOfflineTransaction")
    fun deleteOfflineTransaction(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.myfinances.DeleteTransactionReq): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * orgId goes in the query while the new cycle is the body.
     */
    @POST("finance/changeSettlementCycle")
    fun changeSettlementCycle(@Header("Authorization") token: String, @Query("orgId") orgId: String, @Body body: com.talnenia.connect.admin.model.myfinances.ChangeSettlementCycleReq): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Sends the same three query values as fetchMyFinanceSummary.
     */
    @POST("finance/fetchOfflineTotal")
    fun fetchOfflineTotal(@Header("Authorization") token: String, @Query("orgId") orgId: String, @Query("startDate") startDate: String, @Query("endDate") endDate: String): Single<com.talnenia.connect.admin.model.myfinances.RespOfflineTotal>

    /**
     * Takes a nullable map body like fetchPayment and fetchSettlement.
     */
    @POST("finance/fetchOfflinePayment")
    fun fetchOfflinePayment(@Header("Authorization") token: String, @Body params: Map<String, @JvmSuppressWildcards Any?>): Single<com.talnenia.connect.admin.model.myfinances.RespOfflinePayments>

    /**
     * A POST with only the orgId query, answered by a ResponseMessage.
     */
    @POST("fee/bankAccountValidity")
    fun bankAccountValidity(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Has the same query-only shape as bankAccountValidity.
     */
    @POST("fee/accountApproval")
    fun accountApproval(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * The account details travel in a typed body.
     */
    @POST("fee/storeBankAccount")
    fun storeBankAccount(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.myfinances.ReqStoreBankAccount): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * The kit order travels in a typed body.
     */
    @POST("finance/orderQrKit")
    fun orderQrKit(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.myfinances.ReqOrderQrKit): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * The Double amount is written with toString, so 1500 is sent as amount=1500.0; orgId goes
     * beside it.
     */
    @POST("fee/fetchPaymentMethods")
    fun fetchFeePaymentMethods(@Header("Authorization") token: String, @Query("amount") amount: Double, @Query("orgId") orgId: String): Single<com.talnenia.connect.model.marketplace.RespPaymentMethods>

    /**
     * Takes a typed ReqFeeMethod body and decodes the reply into the marketplace payment-mode
     * model.
     */
    @POST("fee/getPaymentModes")
    fun getFeePaymentModes(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.fees.ReqFeeMethod): Single<com.talnenia.connect.model.marketplace.RespPaymentMode>

    /**
     * Takes a typed pending-fees request body and returns a typed list wrapper.
     */
    @POST("fee/fetchPendingFees")
    fun fetchPendingFees(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.fees.ReqPendingFees): Single<com.talnenia.connect.admin.model.fees.RespPendingFees>

    /**
     * Has its own request and total models, separate from the fetchPendingFees ones.
     */
    @POST("fee/fetchPendingFeesTotal")
    fun fetchPendingFeesTotal(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.fees.ReqPendingFeesTotal): Single<com.talnenia.connect.admin.model.fees.RespPendingFeesTotal>

    /**
     * studentFeeId is a query parameter, and no body is sent.
     */
    @POST("fee/sendStudentFeesNotification")
    fun sendStudentFeesNotification(@Header("Authorization") token: String, @Query("studentFeeId") studentFeeId: String): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Has the same query-only shape as sendStudentFeesNotification.
     */
    @POST("fee/deleteStudentInstallment")
    fun deleteStudentInstallment(@Header("Authorization") token: String, @Query("studentFeeId") studentFeeId: String): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * The type string picks the path segment, and the ReqPendingPayment body is shared with
     * deletePendingPayments.
     */
    @POST("fee/notifyPendingPayments/{type}")
    fun notifyPendingPayments(@Header("Authorization") token: String, @Path("type") type: String, @Body body: com.talnenia.connect.admin.views.feesrevamp.model.ReqPendingPayment): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Has the same path form and body model as notifyPendingPayments.
     */
    @POST("fee/deletePendingPayments/{type}")
    fun deletePendingPayments(@Header("Authorization") token: String, @Path("type") type: String, @Body body: com.talnenia.connect.admin.views.feesrevamp.model.ReqPendingPayment): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Takes a ReqExtendPayment body and has no path or query arguments.
     */
    @POST("fee/modifyPendingPayments")
    fun modifyPendingPayments(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.views.feesrevamp.model.ReqExtendPayment): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Takes a nullable untyped map body, the same form updatePayments uses.
     */
    @POST("fee/modifyStudentInstallment")
    fun modifyStudentInstallment(@Header("Authorization") token: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Takes a nullable untyped map body and answers with a ResponseMessage.
     */
    @POST("fee/updatePayments")
    fun updatePayments(@Header("Authorization") token: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Sends a typed summary request and receives a typed summary reply.
     */
    @POST("fee/fetchInstallmentFeeSummary")
    fun fetchInstallmentFeeSummary(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.views.feesrevamp.model.ReqFeeSummary): Single<com.talnenia.connect.admin.views.feesrevamp.model.RespFeeSummary>

    /**
     * The offline payment record travels in a typed body.
     */
    @POST("fee/storeLogOfflinePayment")
    fun storeLogOfflinePayment(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.views.feesrevamp.model.ReqLogOfflinePayment): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * A GET with orgId, dateRange and page as query values; page 3 is sent as page=3.
     */
    @GET("fee/fetchFeeTransactions")
    fun fetchFeeTransactions(@Header("Authorization") token: String, @Query("orgId") orgId: String, @Query("dateRange") dateRange: String, @Query("page") page: Int): Single<com.talnenia.connect.admin.model.feedashboard.RespFetchFeeTransactions>

    /**
     * orgId and studentFeeId both go in the query, and no body is sent.
     */
    @POST("fee/updateScratchCardStatus")
    fun updateScratchCardStatus(@Header("Authorization") token: String, @Query("orgId") orgId: String, @Query("studentFeeId") studentFeeId: String): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * A GET returning a list of scratch cards for the orgId query.
     */
    @GET("fee/fetchScratchCards")
    fun fetchScratchCards(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<List<com.talnenia.connect.admin.model.tutorpayment.ScratchCard>>

    /**
     * A GET keyed only by the orgId query.
     */
    @GET("admin/fetchSurveyQuestion")
    fun fetchSurveyQuestion(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<com.talnenia.connect.admin.model.feedback.RespSurveyQuestion>

    /**
     * The survey answers travel as a typed body.
     */
    @POST("admin/submitSurveyAnswers")
    fun submitSurveyAnswers(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.feedback.ReqSubmitSurvey): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Takes a ReqOrgBatches body, which fetchBatchesForFaculty reuses.
     */
    @POST("batch/fetchAllBatchesInOrg")
    fun fetchAllBatchesInOrg(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.attendance.ReqOrgBatches): Single<com.talnenia.connect.admin.model.attendance.RespOrgBatches>

    /**
     * Uses its own request and response models, separate from the V2 call below.
     */
    @POST("batch/fetchAllBatchesInOrganisation")
    fun fetchAllBatchesInOrganisation(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqBatchesInOrganisation): Single<com.talnenia.connect.admin.model.batch.RespBatchesInOrganisation>

    /**
     * Has a V2 request and V2 response model and the same token header as the call above.
     */
    @POST("batch/fetchAllBatchesInOrganisationV2")
    fun fetchAllBatchesInOrganisationV2(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqBatchesInOrganisationV2): Single<com.talnenia.connect.admin.model.batch.RespBatchesInOrganisationV2>

    /**
     * Shares the name fetchOrgCourses with the quiz call. The enquiry body type and the missing
     * org argument make Kotlin pick this one.
     */
    @POST("org/fetchOrgCourses")
    fun fetchOrgCourses(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.enquiry.ReqFetchOrgCourses): Single<com.talnenia.connect.admin.model.enquiry.RespFetchOrgCourses>

    /**
     * The new batch's details go in a typed body.
     */
    @POST("batch/addBatch")
    fun addBatch(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqAddBatch): Single<com.talnenia.connect.admin.model.batch.RespAddBatch>

    /**
     * The clone request travels in a typed body and has its own reply model.
     */
    @POST("batch/cloneBatch")
    fun cloneBatch(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqCloneBatch): Single<com.talnenia.connect.admin.model.batch.RespCloneBatch>

    /**
     * Takes a ReqStudentsInBatch body, which fetchFacultyInBatch and fetchBatchDevices also use.
     */
    @POST("batch/fetchStudentsInBatch")
    fun fetchStudentsInBatch(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqStudentsInBatch): Single<com.talnenia.connect.admin.model.batch.RespStudentsInBatch>

    /**
     * Sends the same body model and decodes the same reply model as fetchStudentsInBatch.
     */
    @POST("batch/fetchFacultyInBatch")
    fun fetchFacultyInBatch(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqStudentsInBatch): Single<com.talnenia.connect.admin.model.batch.RespStudentsInBatch>

    /**
     * The event details go in a typed body.
     */
    @POST("org/createOrgEvents")
    fun createOrgEvents(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.event.ReqEventCreate): Single<com.talnenia.connect.admin.model.event.RespEventCreate>

    /**
     * The delete request travels in a typed body.
     */
    @POST("batch/deleteBatch")
    fun deleteBatch(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqDeleteBatch): Single<com.talnenia.connect.admin.model.batch.RespDeleteBatch>

    /**
     * Shares its body and reply models with addUserWithEmail; only the path differs.
     */
    @POST("user/addUser")
    fun addUser(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqAddStudent): Single<com.talnenia.connect.admin.model.batch.RespAddStudent>

    /**
     * Has the same models as addUser and posts to a separate path.
     */
    @POST("user/addUserWithEmail")
    fun addUserWithEmail(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqAddStudent): Single<com.talnenia.connect.admin.model.batch.RespAddStudent>

    /**
     * Decodes into the same RespAddStudent reply as the student calls.
     */
    @POST("user/addFacultyUser")
    fun addFacultyUser(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqAddFaculty): Single<com.talnenia.connect.admin.model.batch.RespAddStudent>

    /**
     * Has the same models as addFacultyUser and posts to a separate path.
     */
    @POST("user/addFacultyUserWithEmail")
    fun addFacultyUserWithEmail(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqAddFaculty): Single<com.talnenia.connect.admin.model.batch.RespAddStudent>

    /**
     * The restore request travels in a typed body.
     */
    @POST("batch/restoreBatch")
    fun restoreBatch(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqRestoreBatch): Single<com.talnenia.connect.admin.model.batch.RespRestoreBatch>

    /**
     * The batch changes travel in a typed body.
     */
    @POST("batch/editBatch")
    fun editBatch(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqBatchUpdate): Single<com.talnenia.connect.admin.model.batch.RespBatchUpdate>

    /**
     * A multipart request with one self-named file part.
     */
    @retrofit2.http.Multipart
    @POST("content/uploadFileToServer")
    fun uploadFileToServer(@Header("Authorization") token: String, @retrofit2.http.Part file: okhttp3.MultipartBody.Part): Single<com.talnenia.connect.data.model.analysis.UploadResponse>

    /**
     * orgId and then batchId fill the two path segments, and the file is the single multipart
     * part.
     */
    @retrofit2.http.Multipart
    @POST("batch/uploadExcelFile/{orgId}/{batchId}")
    fun uploadExcelFile(@Header("Authorization") token: String, @Path("orgId") orgId: String, @Path("batchId") batchId: String, @retrofit2.http.Part file: okhttp3.MultipartBody.Part): Single<com.talnenia.connect.admin.model.batch.RespExcelUpload>

    /**
     * Takes a ReqPendingBatches body, also used by the two calls that follow.
     */
    @POST("batch/fetchPendingRequests")
    fun fetchPendingRequests(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqPendingBatches): Single<com.talnenia.connect.admin.model.batch.RespPendingBatches>

    /**
     * Sends the same body model as fetchPendingRequests but decodes a student-specific reply.
     */
    @POST("batch/fetchStudentPendingRequests")
    fun fetchStudentPendingRequests(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqPendingBatches): Single<com.talnenia.connect.admin.model.pendingrequest.RespFetchStudentPendingRequests>

    /**
     * Reuses ReqPendingBatches, and the reply is a bare list.
     */
    @POST("parent/fetchParentPendingRequests")
    fun fetchParentPendingRequests(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqPendingBatches): Single<List<com.talnenia.connect.admin.model.parent.RespFetchParentPendingRequests>>

    /**
     * Sends an untyped map body and answers with the shared approval reply model.
     */
    @POST("parent/restoreParentPendingRequest")
    fun restoreParentPendingRequest(@Header("Authorization") token: String, @Body body: HashMap<String, Any>): Single<com.talnenia.connect.admin.model.batch.RespApprovePendingStudents>

    /**
     * Has the same map body and reply model as restoreParentPendingRequest.
     */
    @POST("parent/rejectParentPendingRequest")
    fun rejectParentPendingRequest(@Header("Authorization") token: String, @Body body: HashMap<String, Any>): Single<com.talnenia.connect.admin.model.batch.RespApprovePendingStudents>

    /**
     * Sends an untyped map body and reuses RespApprovePendingStudents for the reply.
     */
    @POST("batch/assignBatchToUser")
    fun assignBatchToUser(@Header("Authorization") token: String, @Body body: HashMap<String, Any>): Single<com.talnenia.connect.admin.model.batch.RespApprovePendingStudents>

    /**
     * Shares its body and reply models with rejectPendingRequest and restorePendingRequest; only
     * the path differs.
     */
    @POST("batch/approvePendingRequest")
    fun approvePendingRequest(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqApprovePendingStudents): Single<com.talnenia.connect.admin.model.batch.RespApprovePendingStudents>

    /**
     * Has the same models as approvePendingRequest and posts to a separate path.
     */
    @POST("batch/rejectPendingRequest")
    fun rejectPendingRequest(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqApprovePendingStudents): Single<com.talnenia.connect.admin.model.batch.RespApprovePendingStudents>

    /**
     * Has the same models as approvePendingRequest and posts to a separate path.
     */
    @POST("batch/restorePendingRequest")
    fun restorePendingRequest(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqApprovePendingStudents): Single<com.talnenia.connect.admin.model.batch.RespApprovePendingStudents>

    /**
     * Decodes into the same RespStudentsInBatch model as fetchStudentsInBatch.
     */
    @POST("batch/fetchPendingOrRejectedStudents")
    fun fetchPendingOrRejectedStudents(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqPendingStudents): Single<com.talnenia.connect.admin.model.batch.RespStudentsInBatch>

    /**
     * The message request travels in a typed body.
     */
    @POST("notification/sendMessage")
    fun sendMessage(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqSendMessage): Single<com.talnenia.connect.admin.model.batch.RespSendMessage>

    /**
     * The notification for one student travels in a typed body.
     */
    @POST("notification/sendIndividualNotification")
    fun sendIndividualNotification(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqNotifyStudent): Single<com.talnenia.connect.admin.model.batch.RespNotifyStudent>

    /**
     * The password change travels in a typed body.
     */
    @POST("user/changeStudentPassword")
    fun changeStudentPassword(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqChangeStudentPassword): Single<com.talnenia.connect.admin.model.batch.RespChangeStudentPassword>

    /**
     * Overloaded with the next function on the same path; Kotlin picks one from the body type,
     * ReqUpdateProfile here.
     */
    @POST("user/updateStudentProfile")
    fun updateStudentProfile(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqUpdateProfile): Single<com.talnenia.connect.admin.model.batch.RespUpdateProfile>

    /**
     * Posts to the same path as the overload above and is chosen when the body is a
     * ReqAdminFacultyUpdate.
     */
    @POST("user/updateStudentProfile")
    fun updateStudentProfile(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqAdminFacultyUpdate): Single<com.talnenia.connect.admin.model.batch.RespUpdateProfile>

    /**
     * Sends a typed request and decodes a typed detail reply.
     */
    @POST("user/fetchUserProfileDetail")
    fun fetchUserProfileDetail(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqUserProfileDetail): Single<com.talnenia.connect.admin.model.batch.RespUserProfileDetail>

    /**
     * The delete request travels in a typed body.
     */
    @POST("user/deleteUser")
    fun deleteUser(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqUserDelete): Single<com.talnenia.connect.admin.model.batch.RespUserDelete>

    /**
     * The new batch assignments travel in a typed body.
     */
    @POST("user/updateStudentBatches")
    fun updateStudentBatches(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqUpdateStudentBatch): Single<com.talnenia.connect.admin.model.batch.RespUpdateStudentBatch>

    /**
     * Reuses the ReqOrgBatches body, and the reply is a bare list.
     */
    @POST("batch/fetchBatchesForFaculty")
    fun fetchBatchesForFaculty(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.attendance.ReqOrgBatches): Single<List<com.talnenia.connect.model.RespFacultyBatches>>

    /**
     * The relation details travel in a typed body.
     */
    @POST("parent/addParentRelation")
    fun addParentRelation(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.batch.ReqAddParentRelation): Single<com.talnenia.connect.admin.model.batch.RespAddParentRelation>

    /**
     * orgId fills the path, and the reply is a list.
     */
    @POST("org/fetchAllFacultiesForOrg/{orgId}")
    fun fetchAllFacultiesForOrg(@Header("Authorization") token: String, @Path("orgId") orgId: String): Single<List<com.talnenia.connect.admin.model.batch.RespAllFaculties>>

    /**
     * orgId fills the path, while page and itemsPerPage go as query text, e.g.
     * page=1&itemsPerPage=10.
     */
    @POST("content/fetchContentLibSummary/{orgId}")
    fun fetchContentLibSummary(@Header("Authorization") token: String, @Path("orgId") orgId: String, @Query("page") page: Int, @Query("itemsPerPage") itemsPerPage: Int): Single<com.talnenia.connect.admin.model.content.RespContentSummary>

    /**
     * Shares the DeleteStudentRes reply model with deleteBatchPermanently.
     */
    @POST("batch/deleteStudent")
    fun deleteStudent(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.profile.DeleteStudentReq): Single<com.talnenia.connect.model.profile.DeleteStudentRes>

    /**
     * Takes a DeleteBatchReq body but decodes into DeleteStudentRes.
     */
    @POST("batch/deleteBatchPermanently")
    fun deleteBatchPermanently(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.profile.DeleteBatchReq): Single<com.talnenia.connect.model.profile.DeleteStudentRes>

    /**
     * Uses the same request and response models as editBatchDetails.
     */
    @POST("batch/createBatch")
    fun createBatch(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.batch.CreateBatchReq): Single<com.talnenia.connect.model.batch.CreateBatchRes>

    /**
     * Has the same models as createBatch and posts to a separate path.
     */
    @POST("batch/editBatchDetails")
    fun editBatchDetails(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.batch.CreateBatchReq): Single<com.talnenia.connect.model.batch.CreateBatchRes>

    /**
     * Sends a CourseArray body and answers with a ResponseMessage.
     */
    @POST("org/courseBulkUpdate")
    fun courseBulkUpdate(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.selfonboarding.CourseArray): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * The new name travels in a typed body.
     */
    @POST("content/editContentFileName")
    fun editContentFileName(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.content.ReqEditFileName): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * The file record travels in a typed body.
     */
    @POST("content/storeFile")
    fun storeFile(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.content.ReqStoreFile): Single<com.talnenia.connect.model.ResponseMessage>

    // Content library (documents, links, video sections).
    @POST("content/fetchContentsList")
    fun fetchContentsList(@Header("Authorization") token: String, @Body body: HashMap<String, Any>): Single<com.talnenia.connect.admin.model.content.RespContentsList>

    /**
     * The folder details travel in a typed body.
     */
    @POST("content/createFolder")
    fun createFolder(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.content.ReqCreateFolder): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * The folder to remove is named in a typed body.
     */
    @POST("content/deleteFolder")
    fun deleteFolder(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.content.ReqFolderDelete): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * The file to remove is named in a typed body.
     */
    @POST("content/deleteContentFile")
    fun deleteContentFile(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.content.ReqContentFileDelete): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * The transfer details travel in a typed body.
     */
    @POST("content/transferDocument")
    fun transferDocument(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.content.ReqDocumentTransfer): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Sends the video transfer body to the video path instead of the content path.
     */
    @POST("video/transferVideo")
    fun transferVideo(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.content.ReqVideoTransfer): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * The reply is a bare list of video detail entries.
     */
    @POST("video/fetchVideoDetails")
    fun fetchVideoDetails(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.liveclasses.ReqVideoDetails): Single<List<com.talnenia.connect.model.liveclasses.RespVideoDetails>>

    /**
     * The reply is a bare list of lectures.
     */
    @POST("video/fetchLectures")
    fun fetchVideoLecturesList(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.content.ReqLecturesList): Single<List<com.talnenia.connect.admin.model.content.RespLecturesList>>

    /**
     * The reply is a bare list of batches.
     */
    @POST("video/fetchVideoBatches")
    fun fetchVideoBatches(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.content.ReqFetchVideoBatch): Single<List<com.talnenia.connect.admin.model.content.RespFetchVideoBatch>>

    /**
     * The class to delete is named in a typed body.
     */
    @POST("video/deleteClass")
    fun deleteVideoClass(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.content.ReqDeleteClass): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * The new class travels in a typed body.
     */
    @POST("video/createClass")
    fun addVideoClass(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.content.ReqCreateVideoClass): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * The class changes travel in a typed body.
     */
    @POST("video/updateClass")
    fun updateVideoClass(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.content.ReqUpdateVideoClass): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * The new section travels in a typed body.
     */
    @POST("video/createSection")
    fun addVideoSection(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.content.ReqCreateVideoSection): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * The lecture details travel in a typed body.
     */
    @POST("video/addLecture")
    fun addVideoLecture(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.content.ReqAddLecture): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Sends a string map body and receives a list of log entries.
     */
    @POST("video/fetchLectureLog")
    fun fetchLectureLog(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Single<List<com.talnenia.connect.admin.model.content.RespFetchLectureLogNew>>

    /** A YouTube Data API address, whole. */
    @GET
    fun fetchYoutubeLink(@retrofit2.http.Url url: String): Single<com.google.gson.JsonObject>

    /**
     * Sends a string map body and answers with a ResponseMessage.
     */
    @POST("video/logStudentVisit")
    fun logStudentVisit(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Sends a string map body and receives a links wrapper.
     */
    @POST("link/fetchLinks")
    fun fetchLinks(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Single<com.talnenia.connect.admin.model.link.RespLinksList>

    /**
     * Names the link to remove in a string map body.
     */
    @POST("link/deleteLink")
    fun deleteLink(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * The new link travels in a typed body.
     */
    @POST("link/addLink")
    fun addLink(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.link.ReqAddLink): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * The function name differs from the batch/fetchUserBatches path it posts to; the reply is a
     * bare list.
     */
    @POST("batch/fetchUserBatches")
    fun fetchBatchesInOrganisation(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.batch.ReqUserBatches): Single<List<com.talnenia.connect.model.batch.RespUserBatches>>

    /**
     * Sends two self-named multipart parts, the file and then a separate size part.
     */
    @retrofit2.http.Multipart
    @POST("content/uploadContentFile")
    fun uploadContentFile(@Header("Authorization") token: String, @retrofit2.http.Part file: okhttp3.MultipartBody.Part, @retrofit2.http.Part size: okhttp3.MultipartBody.Part): Single<com.talnenia.connect.data.model.analysis.UploadResponse>

    /**
     * Sends no Authorization header; the login request body returns a UserResponse.
     */
    @POST("user/makeLoginOnServer")
    fun makeLoginOnServer(@Body body: com.talnenia.connect.model.selfonboarding.ReqLogin): Single<com.talnenia.connect.data.model.analysis.UserResponse>

    /**
     * Sends no Authorization header; the request is a string map body.
     */
    @POST("user/getOtpFromServer")
    fun getOtpFromServer(@Body body: HashMap<String, String>): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Sends no Authorization header and shares the RespVerifyUser reply with verifyUserByEmail.
     */
    @POST("user/verifyUserExistence")
    fun verifyUserExistence(@Body body: HashMap<String, String>): Single<com.talnenia.connect.model.selfonboarding.RespVerifyUser>

    /**
     * Sends no Authorization header and has the same body and reply forms as verifyUserExistence.
     */
    @POST("user/verifyUserByEmail")
    fun verifyUserByEmail(@Body body: HashMap<String, String>): Single<com.talnenia.connect.model.selfonboarding.RespVerifyUser>

    /**
     * Sends the token header and puts the payload in a string map body.
     */
    @POST("user/sendTokenOnServer")
    fun sendTokenOnServer(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Sends no Authorization header and answers with only a ResponseMessage.
     */
    @POST("user/selfRegisterStudent")
    fun selfRegisterStudent(@Body body: com.talnenia.connect.model.selfonboarding.ReqSelfRegister): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Takes the same ReqSelfRegister body as selfRegisterStudent but answers with a UserResponse.
     */
    @POST("user/registerNewUserViaEmail")
    fun registerNewUserViaEmail(@Body body: com.talnenia.connect.model.selfonboarding.ReqSelfRegister): Single<com.talnenia.connect.data.model.analysis.UserResponse>

    /**
     * subjectId fills the path, and the reply is a list of Chapters.
     */
    @GET("content/getChaptersInASubject/{subjectId}")
    fun getChaptersInASubject(@Header("Authorization") token: String, @Path("subjectId") subjectId: String): Single<List<com.talnenia.connect.data.model.analysis.Chapters>>

    /**
     * Decodes into the same Chapters model as getChaptersInASubject, keyed by chapterId.
     */
    @GET("content/getSubtopicsInAChapter/{chapterId}")
    fun getSubtopicsInAChapter(@Header("Authorization") token: String, @Path("chapterId") chapterId: String): Single<List<com.talnenia.connect.data.model.analysis.Chapters>>

    /**
     * Sends a string map body and receives a list of Doubt entries.
     */
    @POST("doubt/fetchMyDoubts")
    fun fetchMyDoubts(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Single<List<com.talnenia.connect.model.doubts.Doubt>>

    /**
     * Sends a string map body and answers with a ResponseMessage.
     */
    @POST("doubt/askDoubt")
    fun askDoubt(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Sends a string map body and answers with a ResponseMessage.
     */
    @POST("doubt/postAnswerToDoubt")
    fun postAnswerToDoubt(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * Sends a string map body and decodes the same Doubt list model as fetchMyDoubts.
     */
    @POST("doubt/fetchOrgDoubts")
    fun fetchOrgDoubts(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Single<List<com.talnenia.connect.model.doubts.Doubt>>

    /**
     * Sends no Authorization header; courseId in the path selects the course.
     */
    @GET("org/fetchCourseDetail/{courseId}")
    fun fetchCourseDetail(@Path("courseId") courseId: String): Single<com.talnenia.connect.model.selfonboarding.CourseDetailRes>


    /**
     * A POST with only the orgId query; the reply is a list of meetings.
     */
    @POST("zoom/fetchZoomMeetings")
    fun fetchZoomMeetings(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<List<com.talnenia.connect.model.zoom.ResponseItem>>

    /**
     * Has the same query-only shape, decoding licences as a list.
     */
    @POST("zoom/fetchZoomLicenses")
    fun fetchZoomLicenses(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<List<com.talnenia.connect.admin.model.zoom.RespZoomLicense>>

    /**
     * The meeting details travel in a typed body.
     */
    @POST("zoom/createZoomMeeting")
    fun createZoomMeeting(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.zoom.ReqCreateZoomMeeting): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * The assignment details travel in a typed body.
     */
    @POST("assignment/createAssignment")
    fun createAssignment(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.assignment.ReqCreateAssignment): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * assignmentId fills the path, and the submissions come back as a list.
     */
    @GET("assignment/fetchSubmissions/{assignmentId}")
    fun fetchAssignmentSubmissions(@Header("Authorization") token: String, @Path("assignmentId") assignmentId: String): Single<List<com.talnenia.connect.admin.model.assignment.RespAssignmentSubmission>>

    /**
     * The assessment travels in a typed body.
     */
    @POST("assignment/assessSubmission")
    fun assessSubmission(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.assignment.ReqAssessSubmission): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * A GET with the orgId query; the reply is a single wrapper, not a list.
     */
    @GET("assignment/fetchStudentAssignments")
    fun fetchStudentAssignments(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<com.talnenia.connect.admin.model.assignment.RespFetchStudentAssignment>

    /**
     * assignmentId fills the path, and the report entries come back as a list.
     */
    @GET("assignment/fetchStudentAssignmentReport/{assignmentId}")
    fun fetchStudentAssignmentReport(@Header("Authorization") token: String, @Path("assignmentId") assignmentId: String): Single<List<com.talnenia.connect.admin.model.assignment.RespFetchStudentAssignmentReport>>

    /**
     * The lookup travels in a typed body.
     */
    @POST("assignment/fetchStudentSubmission")
    fun fetchStudentSubmission(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.assignment.ReqFetchStudentSubmission): Single<com.talnenia.connect.admin.model.assignment.RespFetchStudentSubmission>

    /**
     * The attachment to remove is named in a typed body.
     */
    @POST("assignment/deleteAttachment")
    fun deleteStudentAttachment(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.assignment.ReqDeleteStudentAttachment): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * The submission travels in a typed body and has its own reply model.
     */
    @POST("assignment/storeSubmission")
    fun storeSubmission(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.assignment.ReqStoreSubmission): Single<com.talnenia.connect.admin.model.assignment.RespStoreSubmission>

    /**
     * A POST with only the orgId query.
     */
    @POST("notification/fetchNotificationProducts")
    fun fetchNotificationProducts(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<com.talnenia.connect.admin.model.notification.RespNotificationProducts>

    /**
     * Decodes the reply as a plain list of strings.
     */
    @POST("notification/fetchBannerImages")
    fun fetchBannerImages(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<List<String>>

    /**
     * The notification travels in a typed body and has its own reply model.
     */
    @POST("notification/sendNotification")
    fun sendNotification(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.notification.ReqSendNotification): Single<com.talnenia.connect.admin.model.notification.RespSendNotification>

    /**
     * Names the notification to remove in a string map body.
     */
    @POST("notification/deleteScheduledNotification")
    fun deleteScheduledNotification(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * The template id in the path is the only argument besides the token.
     */
    @POST("notification/deleteNotificationTemplate/{id}")
    fun deleteNotificationTemplate(@Header("Authorization") token: String, @Path("id") id: String): Single<com.talnenia.connect.model.ResponseMessage>

    /**
     * The reply uses the same ParentFeatures model that updateParentFeatures sends.
     */
    @POST("parent/fetchParentRights")
    fun fetchParentRights(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<com.talnenia.connect.admin.model.parent.ParentFeatures>

    /**
     * orgId goes in the query and the ParentFeatures model is the body.
     */
    @POST("parent/updateParentFeatures")
    fun updateParentFeatures(@Header("Authorization") token: String, @Query("orgId") orgId: String, @Body body: com.talnenia.connect.admin.model.parent.ParentFeatures): Single<com.talnenia.connect.admin.model.parent.RespCreateParentAnnouncement>

    /**
     * Sends a string map body and answers with the RespCreateParentAnnouncement model, which
     * several parent calls reuse.
     */
    @POST("parent/createParentAnnouncement")
    fun createParentAnnouncement(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Single<com.talnenia.connect.admin.model.parent.RespCreateParentAnnouncement>

    /**
     * orgId and search are both query values, and there is no body.
     */
    @POST("parent/fetchRequestedMeetings")
    fun fetchRequestedMeetings(@Header("Authorization") token: String, @Query("orgId") orgId: String, @Query("search") search: String): Single<List<com.talnenia.connect.admin.model.parent.RespFetchParentRequestedMeetings>>

    /**
     * The meeting id fills the path; the reply reuses RespCreateParentAnnouncement.
     */
    @POST("parent/deleteRequestedMeeting/{id}")
    fun deleteRequestedMeeting(@Header("Authorization") token: String, @Path("id") id: String): Single<com.talnenia.connect.admin.model.parent.RespCreateParentAnnouncement>

    /**
     * Sends the call details in a string map body.
     */
    @POST("parent/scheduleCall")
    fun scheduleParentCall(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Single<com.talnenia.connect.admin.model.parent.RespCreateParentAnnouncement>

    /**
     * A POST with the orgId query; the reply is a list.
     */
    @POST("parent/fetchUpcomingCalls")
    fun fetchUpcomingCalls(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<List<com.talnenia.connect.admin.model.parent.RespFetchAllScheduledMeetings>>

    /**
     * orgId and name are sent as query parameters.
     */
    @POST("parent/searchStudentByName")
    fun searchStudentByName(@Header("Authorization") token: String, @Query("orgId") orgId: String, @Query("name") name: String): Single<List<com.talnenia.connect.admin.model.parent.RespSearchStudentByName>>

    /**
     * studentId fills the path, and the parents come back as a list.
     */
    @POST("parent/fetchAllParents/{studentId}")
    fun fetchParentsOfStudent(@Header("Authorization") token: String, @Path("studentId") studentId: String): Single<List<com.talnenia.connect.admin.model.parent.RespFetchAllParentsOfStudent>>

    /**
     * studentId fills the path, and a single wrapper comes back.
     */
    @POST("parent/fetchStudentAttemptedQuizzes/{studentId}")
    fun fetchStudentAttemptedQuizzes(@Header("Authorization") token: String, @Path("studentId") studentId: String): Single<com.talnenia.connect.admin.model.parent.RespFetchStudentAttemptedQuizzes>

    /**
     * quizId and attemptId are both sent as query strings here, not as Long values.
     */
    @POST("parent/fetchQuizToppers")
    fun fetchQuizToppers(@Header("Authorization") token: String, @Query("quizId") quizId: String, @Query("attemptId") attemptId: String): Single<com.talnenia.connect.admin.model.parent.RespFetchQuizTopper>

    /**
     * Takes the same two query keys as fetchQuizToppers in the opposite order, and the reply is a
     * list.
     */
    @POST("parent/fetchQuizSubjectAnalysis")
    fun fetchQuizSubjectAnalysis(@Header("Authorization") token: String, @Query("attemptId") attemptId: String, @Query("quizId") quizId: String): Single<List<com.talnenia.connect.admin.model.parent.RespFetchQuizSubjectAnalysis>>

    /**
     * Sends the report request in a string map body.
     */
    @POST("parent/sendStudentReport")
    fun sendStudentReport(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Single<com.talnenia.connect.admin.model.parent.RespCreateParentAnnouncement>

    /**
     * A POST with the orgId query; the reply is a list.
     */
    @POST("parent/fetchAdminMessages")
    fun fetchAdminParentMessages(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<List<com.talnenia.connect.admin.model.parent.RespFetchAllParentMessages>>

    /**
     * threadId fills the path, and isReport goes as a true or false query value.
     */
    @POST("parent/fetchMessageThread/{threadId}")
    fun fetchParentMessageThread(@Header("Authorization") token: String, @Path("threadId") threadId: String, @Query("isReport") isReport: Boolean): Single<com.talnenia.connect.admin.model.parent.RespFetchParentMessageThread>

    /**
     * Sends the reply in a string map body.
     */
    @POST("parent/replyToMessage")
    fun replyToParentMessage(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Single<com.talnenia.connect.admin.model.parent.RespCreateParentAnnouncement>

    /**
     * Sends the new message in a string map body.
     */
    @POST("parent/createAdminMessage")
    fun createAdminParentMessage(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Single<com.talnenia.connect.admin.model.parent.RespCreateParentAnnouncement>

    /**
     * A POST with the orgId query; the parents come back as a list.
     */
    @POST("parent/fetchOrgParents")
    fun fetchOrgParents(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<List<com.talnenia.connect.admin.model.parent.RespFetchOrgParents>>

    /**
     * Names the parent to remove in a string map body; the reply reuses
     * RespCreateParentAnnouncement.
     */
    @POST("parent/deleteParent")
    fun deleteParent(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Single<com.talnenia.connect.admin.model.parent.RespCreateParentAnnouncement>
}
