/*
 * Declares endpoints as Retrofit Call objects rather than Singles. Each caller must execute or
 * enqueue the call and read the Response itself. A non-2xx status does not throw; it gives
 * isSuccessful false and a null body. ApiUtils builds this service from the Retrofit held in Koin
 * and hands it out through getUserService or the userService property, creating a new instance on
 * each access. Most methods send the token as the Authorization header. The ones without it are
 * marked below.
 */
package com.talnenia.connect.retrofit

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The API calls that screens make directly, as Retrofit Calls.
 */
interface UserService {
    /**
     * Uses a market/ route like MarketPlaceService but returns a Call; orgId goes as a query.
     */
    @POST("market/fetchPackageType/{packageId}")
    fun fetchPackageType(@Header("Authorization") token: String, @Path("packageId") packageId: String, @retrofit2.http.Query("orgId") orgId: String): Call<com.talnenia.connect.model.marketplace.RespPackage>

    /**
     * orgId sits in the path of this GET.
     */
    @GET("user/fetchDashBoardDetails/{orgId}")
    fun fetchDashBoardDetails(@Header("Authorization") token: String, @Path("orgId") orgId: String): Call<com.talnenia.connect.model.dashboard.RespDashBoardDetails>

    /**
     * startDate and endDate go out as raw strings, so the caller decides their format.
     */
    @GET("fee/fetchPendingFeeReport")
    fun fetchPendingFeeReport(@Header("Authorization") token: String, @retrofit2.http.Query("orgId") orgId: String, @retrofit2.http.Query("startDate") startDate: String, @retrofit2.http.Query("endDate") endDate: String): Call<com.talnenia.connect.admin.views.feesrevamp.model.RespPendingReport>

    /**
     * Shares its request type with fetchStudentPayment; the reply is parsed as a list of
     * RespStudentFees.
     */
    @POST("fee/fetchPaymentHistory")
    fun fetchPaymentHistory(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.fees.ReqStudentFees): Call<List<com.talnenia.connect.model.fees.RespStudentFees>>

    @POST("user/registerCodeVaidity")
    fun registerCodeVaidity(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.selfonboarding.ReqCodeValidity): Call<List<com.talnenia.connect.model.selfonboarding.RespCodeValidity>>

    /**
     * Sends no Authorization header and no parameters.
     */
    @GET("market/fetchFilterCategories")
    fun fetchFilterCategories(): Call<List<com.talnenia.connect.model.publicstore.RespCategories>>

    /**
     * Sends no Authorization header. The slug is percent-encoded into the path, and the reply is
     * parsed as RespWebinarDetails.
     */
    @POST("market/getPackageDetailsUsingSlug/{slug}")
    fun getPackageDetailsUsingSlug(@Path("slug") slug: String, @retrofit2.http.Query("orgId") orgId: String): Call<com.talnenia.connect.model.marketplace.RespWebinarDetails>

    /**
     * A POST whose inputs all travel as query parameters with no body; isOffline goes out as
     * "true" or "false".
     */
    @POST("finance/fetchPaymentsReport")
    fun fetchPaymentsReport(
        @Header("Authorization") token: String,
        @retrofit2.http.Query("orgId") orgId: String,
        @retrofit2.http.Query("startDate") startDate: String,
        @retrofit2.http.Query("endDate") endDate: String,
        @retrofit2.http.Query("isOffline") isOffline: Boolean
    ): Call<com.talnenia.connect.admin.model.myfinances.RespPaymentsReport>

    /**
     * Sends no Authorization header; it sends pkg in the path and ReqOrgId as the body.
     */
    @POST("org/fetchOrgFromPkg/{pkg}")
    fun fetchOrgFromPkg(@Path("pkg") pkg: String, @Body body: com.talnenia.connect.model.selfonboarding.ReqOrgId): Call<com.talnenia.connect.model.selfonboarding.RespOrgId>

    @POST("video/extractDirectUrl")
    fun extractDirectUrl(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.content.ReqExtractUrl): Call<List<com.talnenia.connect.model.content.RespExtractUrlItem>>

    /**
     * Sends no Authorization header. The body is a plain string map whose keys the caller fills.
     */
    @POST("user/forgotPassword")
    fun forgotPassword(@Body body: HashMap<String, String>): Call<com.talnenia.connect.model.ResponseMessage>

    @POST("user/getStudentAppCarousel")
    fun getStudentAppCarousel(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.main.ReqCarousel): Call<com.talnenia.connect.admin.model.main.RespNewCarousel>

    /**
     * The three student lookups share one body type and one result type. They differ only in route
     * and in which query carries the search term: name, phone or rollNo.
     */
    @POST("admin/fetchStudentDetailByName")
    fun fetchStudentDetailByName(@Header("Authorization") token: String, @retrofit2.http.Query("name") name: String, @Body body: com.talnenia.connect.admin.model.search.ReqStudentDetailByPh): Call<List<com.talnenia.connect.admin.model.search.StudentDetailByName>>

    @POST("admin/fetchStudentDetailByPh")
    fun fetchStudentDetailByPh(@Header("Authorization") token: String, @retrofit2.http.Query("phone") phone: String, @Body body: com.talnenia.connect.admin.model.search.ReqStudentDetailByPh): Call<List<com.talnenia.connect.admin.model.search.StudentDetailByName>>

    @POST("admin/fetchStudentDetailByRoll")
    fun fetchStudentDetailByRoll(@Header("Authorization") token: String, @retrofit2.http.Query("rollNo") rollNo: String, @Body body: com.talnenia.connect.admin.model.search.ReqStudentDetailByPh): Call<List<com.talnenia.connect.admin.model.search.StudentDetailByName>>

    /**
     * Sends only the token, in the header, with no body.
     */
    @POST("user/expireUserToken")
    fun expireUserToken(@Header("Authorization") token: String): Call<com.talnenia.connect.model.ResponseMessage>

    /**
     * The body type is nullable, so callers must handle body() returning null even on success.
     */
    @retrofit2.http.GET("user/verifyEmailExistence/{userId}")
    fun verifyEmailExistence(@Header("Authorization") token: String, @Path("userId") userId: String): Call<com.talnenia.connect.model.dashboard.RespVerifyEmailExistence?>

    /**
     * Same request type as fetchPaymentHistory, but the list itself may be null.
     */
    @POST("fee/fetchStudentPayment")
    fun fetchStudentPayment(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.fees.ReqStudentFees): Call<List<com.talnenia.connect.model.fees.RespStudentFees>?>

    @POST("fee/studentPaymentCallback")
    fun studentPaymentCallback(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.fees.ReqStudentfeeCallback): Call<com.talnenia.connect.model.fees.RespStudentPaymentCallback>

    /**
     * Typed as Unit, so no model is built from the reply and the caller acts on the status alone.
     */
    @POST("market/transactionCallback")
    fun getTransactionCallback(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.payment.ReqTransactionCallback): Call<Unit>

    /**
     * Takes the same inputs as fetchOrgFromPkg, also without a token, but its reply is parsed as
     * RespOrgIdV2.
     */
    @POST("org/fetchOrgFromPkgV2/{pkg}")
    fun fetchOrgFromPkgV2(@Path("pkg") pkg: String, @Body body: com.talnenia.connect.model.selfonboarding.ReqOrgId): Call<com.talnenia.connect.model.selfonboarding.RespOrgIdV2>

    /**
     * The same route and method as MarketPlaceService.getCart, here as a Call with a nullable
     * body.
     */
    @retrofit2.http.GET("market/fetchCartDetails/{orgId}")
    fun fetchCartDetails(@Header("Authorization") token: String, @Path("orgId") orgId: String): Call<com.talnenia.connect.model.marketplace.RespCart?>

    @POST("user/fetchUserRights")
    fun fetchUserRights(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.userrights.ReqUserRights): Call<com.talnenia.connect.model.userrights.RespUserRights>

    /**
     * role is sent as a number and orgId as a query on this GET.
     */
    @retrofit2.http.GET("notification/fetchPIPDetails")
    fun fetchPIPDetails(@Header("Authorization") token: String, @retrofit2.http.Query("role") role: Int, @retrofit2.http.Query("orgId") orgId: String): Call<com.talnenia.connect.model.whatsnew.RespFetchPIP>

    /**
     * Items come back typed as Any, so callers must inspect each one before use; limit goes as a
     * query.
     */
    @retrofit2.http.GET("notification/fetchUserNotifications/{orgId}")
    fun fetchUserNotifications(@Header("Authorization") token: String, @Path("orgId") orgId: String, @retrofit2.http.Query("limit") limit: Int): Call<List<Any>>

    @retrofit2.http.GET
    fun callEndpointFromBR(@Header("Authorization") token: String, @retrofit2.http.Url url: String): Call<com.talnenia.connect.firebase.RespCallEndpoint>

    /**
     * Works like callEndpointFromBR but as a POST with a map body; both replies are parsed into
     * RespCallEndpoint.
     */
    @POST
    fun callPostEndpointFromBR(@Header("Authorization") token: String, @retrofit2.http.Url url: String, @Body body: HashMap<String, Any>): Call<com.talnenia.connect.firebase.RespCallEndpoint>

    @POST("user/fetchProfileDetails")
    fun fetchProfileDetails(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.profile.ReqFetchProfile): Call<com.talnenia.connect.model.profile.RespFetchprofile?>

    /**
     * The body is a plain string map whose keys the caller must fill as the server expects.
     */
    @POST("user/changePassword")
    fun changePassword(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Call<com.talnenia.connect.model.ResponseMessage>

    @POST("follow/getFollowersList")
    fun getFollowersList(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.follow.ReqMyFollowers): Call<com.talnenia.connect.model.follow.RespMyFollowers>

    /**
     * The search fields travel in a string-map body, and the reply is a list of FollowUser.
     */
    @POST("follow/findUsers")
    fun findUsers(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Call<List<com.talnenia.connect.model.follow.FollowUser>>

    /**
     * Like acceptFollowRequest, it sends a string map and receives only a ResponseMessage.
     */
    @POST("follow/sendFollowRequest")
    fun sendFollowRequest(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Call<com.talnenia.connect.model.ResponseMessage>

    @POST("follow/fetchPendingRequests")
    fun fetchPendingRequests(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.follow.ReqMyFollowers): Call<com.talnenia.connect.model.follow.RespPendingRequests>

    @POST("follow/acceptFollowRequest")
    fun acceptFollowRequest(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Call<com.talnenia.connect.model.ResponseMessage>

    /**
     * subtopicId is percent-encoded into the path of this GET.
     */
    @GET("content/getReferenceMaterial/{subtopicId}")
    fun getReferenceMaterial(@Header("Authorization") token: String, @Path("subtopicId") subtopicId: String): Call<List<com.talnenia.connect.model.practice.ReferenceMaterial>>

    @POST("practice/storeChallenge")
    fun storeChallenge(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.follow.ReqStoreChallenge): Call<com.talnenia.connect.model.follow.RespStoreChallenge>

    /**
     * Uses a separate request and reply type from storeChallenge, though both share the follow
     * model package.
     */
    @POST("practice/initChallenge")
    fun initChallenge(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.follow.ReqInitializeChallenge): Call<com.talnenia.connect.model.follow.RespInitializeChallenge>

    @POST("practice/getPracticeQuestions")
    fun getPracticeQuestions(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.practice.ReqChallengeDetails): Call<com.talnenia.connect.model.practice.RespChallengeDetails>

    /**
     * The reply is a RespPracticeResult rather than a plain message.
     */
    @POST("practice/submitPractice")
    fun submitPractice(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.practice.ReqSubmitPractice): Call<com.talnenia.connect.model.practice.RespPracticeResult>

    @POST("practice/flagQuestions")
    fun flagQuestions(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.flagquestion.ReqFlagQuestion): Call<com.talnenia.connect.model.flagquestion.RespFlagQuestion>

    /**
     * Sends no Authorization header. packageName goes in the path, and the reply body may be null.
     */
    @POST("org/fetchPinnedCourses/{packageName}")
    fun fetchPinnedCourses(@Path("packageName") packageName: String): Call<com.talnenia.connect.model.selfonboarding.PinnedCourse?>


    @retrofit2.http.POST("video/fetchVideos")
    fun fetchVideos(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.content.ReqFetchVideoBatch): Call<List<com.talnenia.connect.model.content.RespFetchVideos>>

    /**
     * Posts to batch/fetchUserBatches, whatever the method name suggests, and returns a list of
     * RespUserBatches.
     */
    @retrofit2.http.POST("batch/fetchUserBatches")
    fun fetchBatchByOrgId(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.batch.ReqUserBatches): Call<List<com.talnenia.connect.model.batch.RespUserBatches>>

    @POST("zoom/storeZoomAttendance")
    fun storeZoomAttendance(@Header("Authorization") token: String, @Body body: com.talnenia.connect.model.zoom.ReqStoreZoomAttendance): Call<com.talnenia.connect.model.ResponseMessage>

    /**
     * getAdminStore, recommendProducts and addProduct each send a typed admin store request. Only
     * addProduct is answered with a bare ResponseMessage.
     */
    @POST("admin/getAdminStore")
    fun getAdminStore(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.store.ReqAdminProducts): Call<com.talnenia.connect.admin.model.store.RespAdminProducts>

    @POST("admin/recommendProducts")
    fun recommendProducts(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.store.ReqRecommendProducts): Call<com.talnenia.connect.admin.model.store.RespRecommendProducts>

    @POST("admin/addProduct")
    fun addProduct(@Header("Authorization") token: String, @Body body: com.talnenia.connect.admin.model.store.ReqAddProduct): Call<com.talnenia.connect.model.ResponseMessage>
}
