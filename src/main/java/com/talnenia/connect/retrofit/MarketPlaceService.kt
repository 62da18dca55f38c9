/*
 * Declares the marketplace HTTP endpoints as Retrofit methods. Each returns an RxJava Single that
 * emits one parsed response or an error, and a non-2xx status surfaces as an HttpException. Paths
 * have no leading slash, so they resolve against the base URL of the Retrofit that
 * ApiUtils.getMarketPlaceService takes from Koin. Most calls send the user's token as the
 * Authorization header and the organisation as an orgId query or path value. The public webinar
 * lookup and the pin-code lookup send no token.
 */
package com.talnenia.connect.retrofit

import com.talnenia.connect.model.RespPincodeDetails
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.model.marketplace.GetPaymentReq
import com.talnenia.connect.model.marketplace.ReqAddToCart
import com.talnenia.connect.model.marketplace.ReqCheckoutCart
import com.talnenia.connect.model.marketplace.ReqCommitCart
import com.talnenia.connect.model.marketplace.ReqPostReview
import com.talnenia.connect.model.marketplace.RespAddToCart
import com.talnenia.connect.model.marketplace.RespCart
import com.talnenia.connect.model.marketplace.RespFetchStudentCouponCodes
import com.talnenia.connect.model.marketplace.RespMarketPlaceProducts
import com.talnenia.connect.model.marketplace.RespMyCourses
import com.talnenia.connect.model.marketplace.RespPackageDetails
import com.talnenia.connect.model.marketplace.RespPaymentMethods
import com.talnenia.connect.model.marketplace.RespPaymentMode
import com.talnenia.connect.model.marketplace.RespPaymentStatus
import com.talnenia.connect.model.marketplace.RespReviews
import com.talnenia.connect.model.marketplace.RespWebinarDetails
import com.talnenia.connect.model.marketplace.RespZoomTokens
import com.talnenia.connect.model.profile.AddressData
import com.talnenia.connect.model.profile.RespSavedAddresses
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The course marketplace API: store listings, product details, reviews, webinars, the cart,
 * coupons, payments, purchases and delivery addresses, as RxJava streams.
 */
interface MarketPlaceService {
    /**
     * A POST with no body; orgId goes only as a query parameter.
     */
    @POST("market/getLiveClassesOfMarketplace")
    fun getLiveClassesOfMarketplace(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<com.talnenia.connect.model.marketplace.RespLiveClasses>

    /**
     * page selects one page of the organisation's packages. The page size is not set here.
     */
    @POST("market/getAllPackages")
    fun getAllPackages(@Header("Authorization") token: String, @Query("orgId") orgId: String, @Query("page") page: Int): Single<RespMarketPlaceProducts>

    /**
     * filter becomes the request body as given, so its keys must match what the server reads.
     */
    @POST("market/getAllProducts")
    fun getAllProducts(@Header("Authorization") token: String, @Body filter: HashMap<String, Any>): Single<RespMarketPlaceProducts>

    /**
     * packageId is percent-encoded into the path, and orgId goes as a query.
     */
    @POST("market/getPackageDetails/{packageId}")
    fun getPackageDetails(@Header("Authorization") token: String, @Path("packageId") packageId: String, @Query("orgId") orgId: String): Single<RespPackageDetails>

    /**
     * Returns the same RespPackageDetails shape as getPackageDetails, but it is keyed by course.
     */
    @POST("market/getCourse/{courseId}")
    fun getCourse(@Header("Authorization") token: String, @Path("courseId") courseId: String): Single<RespPackageDetails>

    /**
     * The body is a string-to-string map, so numeric progress values must be sent as text.
     */
    @POST("market/updateContentProgress/{courseId}")
    fun updateContentProgress(@Header("Authorization") token: String, @Path("courseId") courseId: String, @Body body: HashMap<String, String>): Single<com.talnenia.connect.model.marketplace.RespContentProgress>

    @POST("market/getReviews/{packageId}")
    fun getReviews(@Header("Authorization") token: String, @Path("packageId") packageId: String): Single<RespReviews>

    /**
     * Reviews are posted per inventory item, while getReviews reads them per package.
     */
    @POST("market/publishReview/{inventoryId}")
    fun publishReview(@Header("Authorization") token: String, @Path("inventoryId") inventoryId: String, @Body review: ReqPostReview): Single<ResponseMessage>

    @POST("market/fetchWebinarDetails/{webinarId}")
    fun fetchWebinarDetails(@Header("Authorization") token: String, @Path("webinarId") webinarId: String, @Query("orgId") orgId: String, @Query("clickSource") clickSource: String): Single<RespWebinarDetails>

    /**
     * Sends no Authorization header, unlike fetchWebinarDetails, and takes no clickSource.
     */
    @POST("market/fetchPublicWebinarDetails/{webinarId}")
    fun fetchPublicWebinarDetails(@Path("webinarId") webinarId: String, @Query("orgId") orgId: String): Single<RespWebinarDetails>

    @POST("market/fetchZoomTokens/{meetingId}")
    fun fetchZoomTokens(@Header("Authorization") token: String, @Path("meetingId") meetingId: String): Single<RespZoomTokens>

    /**
     * A GET with orgId in the path, while the other cart calls pass orgId as a query.
     */
    @GET("market/fetchCartDetails/{orgId}")
    fun getCart(@Header("Authorization") token: String, @Path("orgId") orgId: String): Single<RespCart>

    @POST("market/addToCart")
    fun addToCart(@Header("Authorization") token: String, @Body req: ReqAddToCart, @Query("orgId") orgId: String, @Query("source") source: String): Single<RespAddToCart>

    /**
     * removeAll goes out as the text "true" or "false".
     */
    @POST("market/removeFromCart")
    fun removeFromCart(@Header("Authorization") token: String, @Body req: ReqAddToCart, @Query("orgId") orgId: String, @Query("removeAll") removeAll: Boolean): Single<ResponseMessage>

    /**
     * Each entry of options becomes its own query parameter, with its value converted through
     * toString. A null value makes Retrofit reject the call.
     */
    @POST("market/removeItemFromCart")
    fun removeItemFromCart(@Header("Authorization") token: String, @Body req: ReqAddToCart, @QueryMap options: HashMap<String, Any>): Single<ResponseMessage>

    @POST("market/fetchStudentCouponCodes")
    fun fetchStudentCouponCodes(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<RespFetchStudentCouponCodes>

    /**
     * The coupon code is percent-encoded into the path, so spaces or slashes in it do not split
     * the route.
     */
    @POST("market/applyCouponCode/{code}")
    fun applyCouponCode(@Header("Authorization") token: String, @Path("code") code: String, @Query("orgId") orgId: String): Single<ResponseMessage>

    @POST("market/removeCouponCode")
    fun removeCouponCode(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<ResponseMessage>

    /**
     * amount is a Double, so it is written with a decimal point; for example, 499 goes out as
     * 499.0.
     */
    @POST("market/fetchPaymentMethods")
    fun fetchPaymentMethods(@Header("Authorization") token: String, @Query("amount") amount: Double, @Query("orgId") orgId: String): Single<RespPaymentMethods>

    @POST("market/getPaymentModes")
    fun getPaymentModes(@Header("Authorization") token: String, @Body req: GetPaymentReq): Single<RespPaymentMode>

    /**
     * Returns the cart in the same RespCart shape as getCart.
     */
    @POST("market/checkoutCart")
    fun checkoutCart(@Header("Authorization") token: String, @Body req: ReqCheckoutCart, @Query("orgId") orgId: String): Single<RespCart>

    /**
     * Unlike checkoutCart, this takes no orgId; only the request body identifies what is
     * committed.
     */
    @POST("market/commitCart")
    fun commitCart(@Header("Authorization") token: String, @Body req: ReqCommitCart): Single<ResponseMessage>

    @POST("market/getPaymentStatus/{cartId}")
    fun getPaymentStatus(@Header("Authorization") token: String, @Path("cartId") cartId: String): Single<RespPaymentStatus>

    @POST("market/getMyCourses")
    fun getMyCourses(@Header("Authorization") token: String, @Query("orgId") orgId: String): Single<RespMyCourses>

    @POST("market/storeUserAddress")
    fun storeUserAddress(@Header("Authorization") token: String, @Body address: AddressData): Single<ResponseMessage>

    @GET("market/fetchSavedAddressForUser")
    fun fetchSavedAddressForUser(@Header("Authorization") token: String): Single<RespSavedAddresses>

    @POST("market/deleteSavedAddressForUser")
    fun deleteSavedAddressForUser(@Header("Authorization") token: String, @Body address: HashMap<String, String>): Single<ResponseMessage>

    /**
     * pin is written as a plain number into the path, and no token is sent.
     */
    @POST("market/fetchPinCodeDetails/{pin}")
    fun fetchPinCodeDetails(@Path("pin") pin: Long): Single<RespPincodeDetails>
}
