/*
 * Handles notification action broadcasts in two ways. For "call_endpoint" it calls the URL from
 * the intent through Retrofit, as POST with the BODY map or otherwise as GET, and on an HTTP 200
 * reply dismisses the notification whose id came with the intent. For "call_cancel_download" it
 * cancels a WorkManager job, dismisses the download notification, deletes the file at file_uri and
 * removes the video record. onReceive first copies the extras into the mutable fields, and the
 * asynchronous Retrofit callbacks read those fields later.
 */
package com.talnenia.connect.firebase

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.WorkManager
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.data.repository.VideoLibraryRepository
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService
import java.io.File
import java.util.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationBroadcastReceiver : BroadcastReceiver(), KoinComponent {
    /**
     * Built from ApiUtils on first use, so a cancel-download broadcast never creates the service.
     */
    val userService: UserService by lazy { ApiUtils.userService }
    var url = ""
    var body: HashMap<String, Any> = HashMap()
    /**
     * -1 means there is no notification to dismiss; onReceive resets it on every broadcast, unlike
     * url and body.
     */
    var notificationID: Int = -1
    var requestType: String = "GET"

    /**
     * Resolved through Koin on first access, so Koin must already be started when a
     * cancel-download broadcast arrives.
     */
    private val videoRepository: VideoLibraryRepository by inject()

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action

        // url and body are replaced only when the extra is present, so a broadcast without them
        // reuses this instance's earlier values or the field defaults.
        intent?.getStringExtra("URL")?.let { url = it }
        @Suppress("UNCHECKED_CAST")
        (intent?.getSerializableExtra("BODY") as HashMap<String, Any>?)?.let { body = it }
        notificationID = intent?.getIntExtra("notificationId", -1) ?: -1
        // Any value other than POST, including a missing one, takes the GET route below; for
        // example "PUT" ends up calling callEndpointFromBR.
        requestType = intent?.getStringExtra("requestType") ?: "GET"

        when (action) {
            "call_endpoint" -> {
                val token = "Bearer " + Prefs.getString("token", "")
                if (requestType == "POST") {

                    userService.callPostEndpointFromBR(token, url, body).enqueue(object : Callback<RespCallEndpoint> {

                        override fun onResponse(call: Call<RespCallEndpoint>, response: Response<RespCallEndpoint>) {
                            // Only an exact 200 dismisses the notification; a 204 reply leaves it
                            // showing.
                            if (response.code() == 200) {
                                Log.d("NotificationTAG", "Success: " + response.body()?.message)
                                if (notificationID != -1) {
                                    val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                    notificationManager.cancel(notificationID)
                                }
                            } else {
                                Log.d("NotificationTAG", "Success: " + response.body()?.message)
                            }
                        }

                        override fun onFailure(call: Call<RespCallEndpoint>, t: Throwable) {
                            Log.d("NotificationTAG", "Failure")
                        }
                    })

                } else {

                    userService.callEndpointFromBR(token, url).enqueue(object : Callback<RespCallEndpoint> {

                        override fun onResponse(call: Call<RespCallEndpoint>, response: Response<RespCallEndpoint>) {
                            if (response.code() == 200) {
                                Log.d("NotificationTAG", "Success: " + response.body()?.message)
                                if (notificationID != -1) {
                                    val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                    notificationManager.cancel(notificationID)
                                }
                            } else {
                                Log.d("NotificationTAG", "Success: " + response.body()?.message)
                            }
                        }

                        override fun onFailure(call: Call<RespCallEndpoint>, t: Throwable) {
                            Log.d("NotificationTAG", "Failure")
                        }
                    })

                }
            }

            "call_cancel_download" -> {
                val workId = intent!!.getStringExtra("worker_uuid")
                val path = intent.getStringExtra("file_uri")
                val videoId = intent.getStringExtra("video_id")

                // WorkManager needs a Context, so with a null context the job is not cancelled.
                context?.let {
                    WorkManager.getInstance(it).cancelWorkById(UUID.fromString(workId))
                }

                // The id from the intent takes priority; the video's stored notificationId is used
                // only when the intent carried none.
                if (notificationID != -1) {
                    val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancel(notificationID)
                } else if (notificationID == -1) {
                    // No id came with the intent, so fall back to the one stored with the video
                    val video = videoRepository.getVideo(videoId!!)
                    if (video != null) {
                        val notificationId = video.notificationId
                        if (notificationId == null || notificationId != -1) {
                            val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            notificationManager.cancel(video.notificationId ?: -1)
                        }
                    }
                }

                // delete() returns false rather than throwing when the file is absent, and that
                // result is ignored, so the video record below is still removed.
                path?.let {
                    val file = File(it)
                    file.delete()
                }

                videoId?.let {
                    videoRepository.removeVideo(it)
                }
            }
        }
    }

}
