/*
 * Wraps ApiInterface for the admin home screen, support issues and notifications. Each call
 * returns its RxJava Single unsubscribed, so the caller chooses the threads and starts the
 * request. The token and, for most calls, the org id are read from Utils on every call rather than
 * stored, so a call made after the session changes uses the new values. The multipart issue form
 * turns its plain strings into parts through the private text helper.
 */
package com.talnenia.connect.admin.repository

import com.talnenia.connect.admin.model.csm.RespCsmDetails
import com.talnenia.connect.admin.model.main.ReqAdminDashboardProgress
import com.talnenia.connect.admin.model.main.ReqCarousel
import com.talnenia.connect.admin.model.main.RespAdminDashboardProgress
import com.talnenia.connect.admin.model.main.RespNewCarousel
import com.talnenia.connect.admin.model.main.RespTutorPayment
import com.talnenia.connect.admin.model.notification.RespReceivedNotification
import com.talnenia.connect.admin.model.notification.RespScheduledNotifications
import com.talnenia.connect.admin.model.notification.RespSentNotifications
import com.talnenia.connect.admin.model.notification.RespTemplateNotifications
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.utils.Utils
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/** Admin home, support and notification calls, each sent with the session token. */
class MainRepository(
    private val apiInterface: ApiInterface,
    private val utils: Utils
) {
    /**
     * Carousel calls carry only the token and the given body or id; no org id is added here.
     */
    fun fetchAppCarousel(body: ReqCarousel): Single<RespNewCarousel> =
        apiInterface.fetchAppCarousel(utils.getToken(), body)

    fun updateAppCarousel(carouselId: String): Single<ResponseMessage> =
        apiInterface.updateAppCarousel(utils.getToken(), carouselId)

    /**
     * Sends the same body as fetchAdminDashboardProgress, built only from the org id; the two
     * differ in endpoint and result type.
     */
    fun fetchTutorPayment(): Single<List<RespTutorPayment>> =
        apiInterface.fetchTutorPayment(utils.getToken(), ReqAdminDashboardProgress(utils.getOrgId()))

    fun fetchAdminDashboardProgress(): Single<RespAdminDashboardProgress> =
        apiInterface.fetchAdminDashboardProgress(utils.getToken(), ReqAdminDashboardProgress(utils.getOrgId()))

    /**
     * Unlike the two calls above, the org id is passed bare rather than wrapped in a request body.
     */
    fun fetchCsmDetails(): Single<RespCsmDetails> =
        apiInterface.fetchCsmDetails(utils.getToken(), utils.getOrgId())

    /**
     * Multipart form: the org id and the three text fields each become a text/plain part through
     * text, and attachments go through as file parts the caller has already built.
     */
    fun raiseIssue(
        concern: String,
        issueType: String,
        description: String,
        attachments: List<MultipartBody.Part>
    ): Single<ResponseMessage> = apiInterface.raiseIssue(
        utils.getToken(), text(utils.getOrgId()), text(concern), text(issueType), text(description), attachments
    )

    fun fetchReceivedNotifications(): Single<List<RespReceivedNotification>> =
        apiInterface.fetchAdminReceivedNotifications(utils.getToken(), utils.getOrgId())

    fun fetchScheduledNotifications(): Single<List<RespScheduledNotifications>> =
        apiInterface.fetchScheduledNotifications(utils.getToken(), utils.getOrgId())

    fun fetchSentNotifications(): Single<List<RespSentNotifications>> =
        apiInterface.fetchSentNotifications(utils.getToken(), utils.getOrgId())

    fun fetchTemplateNotifications(): Single<List<RespTemplateNotifications>> =
        apiInterface.fetchTemplateNotifications(utils.getToken(), utils.getOrgId())

    fun fetchNotificationProducts(): Single<com.talnenia.connect.admin.model.notification.RespNotificationProducts> =
        apiInterface.fetchNotificationProducts(utils.getToken(), utils.getOrgId())

    fun fetchBannerImages(): Single<List<String>> = apiInterface.fetchBannerImages(utils.getToken(), utils.getOrgId())

    /**
     * Uses the generic file endpoint with the token only, no org id; the caller builds the part,
     * and the return type is whatever ApiInterface declares.
     */
    fun uploadBanner(file: okhttp3.MultipartBody.Part) = apiInterface.uploadFileToServer(utils.getToken(), file)

    fun sendNotification(body: com.talnenia.connect.admin.model.notification.ReqSendNotification):
        Single<com.talnenia.connect.admin.model.notification.RespSendNotification> = apiInterface.sendNotification(utils.getToken(), body)

    /**
     * A scheduled notification is named by both its request id and its schedule time, sent
     * together in one map.
     */
    fun deleteScheduledNotification(requestId: String, scheduleAt: String): Single<ResponseMessage> =
        apiInterface.deleteScheduledNotification(utils.getToken(), hashMapOf("requestId" to requestId, "scheduleAt" to scheduleAt))

    fun deleteNotificationTemplate(id: String): Single<ResponseMessage> = apiInterface.deleteNotificationTemplate(utils.getToken(), id)

    /**
     * Wraps a string as a text/plain body, so it travels as a plain form field beside the file
     * parts.
     */
    private fun text(value: String): RequestBody = RequestBody.create(MediaType.parse("text/plain"), value)
}
