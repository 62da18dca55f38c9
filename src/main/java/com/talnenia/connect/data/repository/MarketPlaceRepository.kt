/*
 * Forwards each marketplace action to MarketPlaceService and returns its Single unchanged:
 * browsing packages and webinars, the cart, coupons, payment and addresses. Most calls pass
 * utils.token first, but fetchPublicWebinarDetails and fetchPinCodeDetails send none. The cart,
 * coupon, payment-method, live-class and my-courses calls take the organisation from utils.orgId.
 * getAllPackages, getPackageDetails and fetchWebinarDetails take it from the caller instead. The
 * class holds no state between calls, so the order of steps such as cart, checkout, commit and
 * payment status is left to the caller.
 */
package com.talnenia.connect.data.repository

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
import com.talnenia.connect.retrofit.MarketPlaceService
import com.talnenia.connect.utils.Utils
import io.reactivex.Single

/** The marketplace calls, signed with the session token and scoped to the user's organisation where the API needs it. */
class MarketPlaceRepository(private val service: MarketPlaceService, private val utils: Utils) {

    fun getLiveClassesOfMarketplace(): Single<com.talnenia.connect.model.marketplace.RespLiveClasses> =
        service.getLiveClassesOfMarketplace(utils.token, utils.orgId)

    /**
     * orgId comes from the caller here, not from utils.orgId, and page is forwarded unchanged.
     */
    fun getAllPackages(orgId: String, page: Int): Single<RespMarketPlaceProducts> =
        service.getAllPackages(utils.token, orgId, page)

    fun getAllProducts(filter: HashMap<String, Any>): Single<RespMarketPlaceProducts> =
        service.getAllProducts(utils.token, filter)

    /**
     * The service takes packageId before orgId, the reverse of this method's parameters. Swapping
     * the arguments here would put each value in the other's slot.
     */
    fun getPackageDetails(orgId: String, packageId: String): Single<RespPackageDetails> =
        service.getPackageDetails(utils.token, packageId, orgId)

    fun getCourse(courseId: String): Single<RespPackageDetails> = service.getCourse(utils.token, courseId)

    /**
     * The return type is whatever the service declares. The content id goes as a one-entry body
     * map keyed contentId.
     */
    fun updateContentProgress(courseId: String, contentId: String) =
        service.updateContentProgress(utils.token, courseId, hashMapOf("contentId" to contentId))

    fun getReviews(packageId: String): Single<RespReviews> = service.getReviews(utils.token, packageId)

    /**
     * inventoryId is passed ahead of the review body in the service call.
     */
    fun publishReview(review: ReqPostReview, inventoryId: String): Single<ResponseMessage> =
        service.publishReview(utils.token, inventoryId, review)

    fun fetchWebinarDetails(webinarId: String, orgId: String, clickSource: String): Single<RespWebinarDetails> =
        service.fetchWebinarDetails(utils.token, webinarId, orgId, clickSource)

    /**
     * Sends no session token and no click source, unlike fetchWebinarDetails.
     */
    fun fetchPublicWebinarDetails(webinarId: String, orgId: String): Single<RespWebinarDetails> =
        service.fetchPublicWebinarDetails(webinarId, orgId)

    fun fetchZoomTokens(meetingId: String): Single<RespZoomTokens> = service.fetchZoomTokens(utils.token, meetingId)

    fun getCart(): Single<RespCart> = service.getCart(utils.token, utils.orgId)

    fun addToCart(req: ReqAddToCart, source: String): Single<RespAddToCart> =
        service.addToCart(utils.token, req, utils.orgId, source)

    /**
     * removeAll is forwarded as a flag alongside the same request type that addToCart uses.
     */
    fun removeFromCart(req: ReqAddToCart, removeAll: Boolean): Single<ResponseMessage> =
        service.removeFromCart(utils.token, req, utils.orgId, removeAll)

    /**
     * No organisation is added here, so any scoping has to travel inside options.
     */
    fun removeItemFromCart(req: ReqAddToCart, options: HashMap<String, Any>): Single<ResponseMessage> =
        service.removeItemFromCart(utils.token, req, options)

    fun fetchStudentCouponCodes(): Single<RespFetchStudentCouponCodes> =
        service.fetchStudentCouponCodes(utils.token, utils.orgId)

    fun applyCouponCode(code: String): Single<ResponseMessage> = service.applyCouponCode(utils.token, code, utils.orgId)

    fun removeCouponCode(): Single<ResponseMessage> = service.removeCouponCode(utils.token, utils.orgId)

    /**
     * The amount goes as a Double together with utils.orgId.
     */
    fun fetchPaymentMethods(amount: Double): Single<RespPaymentMethods> =
        service.fetchPaymentMethods(utils.token, amount, utils.orgId)

    /**
     * All payment-mode inputs travel in req, and no orgId is added.
     */
    fun getPaymentModes(req: GetPaymentReq): Single<RespPaymentMode> = service.getPaymentModes(utils.token, req)

    fun checkoutCart(req: ReqCheckoutCart): Single<RespCart> = service.checkoutCart(utils.token, req, utils.orgId)

    /**
     * Unlike checkoutCart, commit sends no orgId.
     */
    fun commitCart(req: ReqCommitCart): Single<ResponseMessage> = service.commitCart(utils.token, req)

    fun getPaymentStatus(cartId: String): Single<RespPaymentStatus> = service.getPaymentStatus(utils.token, cartId)

    fun getMyCourses(): Single<RespMyCourses> = service.getMyCourses(utils.token, utils.orgId)

    fun storeUserAddress(address: AddressData): Single<ResponseMessage> = service.storeUserAddress(utils.token, address)

    fun fetchSavedAddressForUser(): Single<RespSavedAddresses> = service.fetchSavedAddressForUser(utils.token)

    fun deleteSavedAddressForUser(address: HashMap<String, String>): Single<ResponseMessage> =
        service.deleteSavedAddressForUser(utils.token, address)

    /**
     * Sends no token, and the pin code goes to the service as a Long.
     */
    fun fetchPinCodeDetails(pin: Long): Single<RespPincodeDetails> = service.fetchPinCodeDetails(pin)
}
