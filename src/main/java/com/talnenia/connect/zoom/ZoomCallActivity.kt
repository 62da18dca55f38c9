/*
 * Records a student's attendance for a Zoom class, then joins them into the meeting as a muted,
 * view-only participant. onCreate reads the meeting credentials from the launching Intent, posts
 * an attendance record over Retrofit, and starts Zoom SDK initialization. Only a successful
 * initialization result leads to joinMeeting. That method registers an anonymous meeting listener:
 * on disconnect it either shows an end message or, for recurring classes, waits ten seconds and
 * hands the same credentials to ZoomRecurringActivity. onDestroy removes the listeners when the
 * SDK is initialized and cancels any pending handoff.
 */
package com.talnenia.connect.zoom

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.ActivityZoomCallBinding
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.model.zoom.ReqStoreZoomAttendance
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.utils.TimeUtility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import us.zoom.sdk.JoinMeetingOptions
import us.zoom.sdk.JoinMeetingParams
import us.zoom.sdk.MeetingParameter
import us.zoom.sdk.MeetingServiceListener
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomSDK
import us.zoom.sdk.ZoomSDKAuthenticationListener
import us.zoom.sdk.ZoomSDKInitParams
import us.zoom.sdk.ZoomSDKInitializeListener

class ZoomCallActivity : AppCompatActivity(), ZoomSDKInitializeListener, MeetingServiceListener,
        ZoomSDKAuthenticationListener {

    var binding: ActivityZoomCallBinding? = null
    var apiKey: String = ""
    var secretKey: String = ""
    var meetingno: String = ""
    var password: String = ""
    var zoomMeetingId: String = ""
    /**
     * Guards the recurring disconnect branch so repeated DISCONNECTING notifications start only
     * one handoff job. It is never reset, so one instance hands off at most once.
     */
    var disconnecting = false

    var firebaseCall: Int = 0

    var handler = Handler()
    val userService = ApiUtils.getUserService()
    var adminReady: Boolean = false
    var recurring = false
    var studentResume = false
    /**
     * Keeps the anonymous listener from joinMeeting so onDestroy can remove that same object.
     */
    private var meetingListener: MeetingServiceListener? = null
    /**
     * Holds the delayed handoff so onDestroy can cancel it.
     */
    private var handoffJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityZoomCallBinding.inflate(layoutInflater)
        binding?.let { setContentView(it.root) }


        // The !! makes any missing string extra throw before the attendance call or SDK setup
        // runs, so callers must supply all five.
        apiKey = intent.getStringExtra("apikey")!!
        secretKey = intent.getStringExtra("secretkey")!!
        meetingno = intent.getStringExtra("meetingno")!!
        password = intent.getStringExtra("password")!!
        zoomMeetingId = intent.getStringExtra("zoomMeetingId")!!

        intent.getBooleanExtra("recurring", false)
        // Defaults to false when absent, which selects the end-message branch on disconnect
        // instead of the handoff.
        recurring = intent.getBooleanExtra("recurring", false)


        // Attendance is posted before the SDK initializes, whether or not joining later succeeds.
        callZoomAttendanceApi()

        val zoomSDK = ZoomSDK.getInstance()

        val params = ZoomSDKInitParams().apply {
            appKey = apiKey
            appSecret = secretKey
        }

        // Initialization reports back to this inline listener, not to the activity's own empty
        // onZoomSDKInitializeResult. p0 is shown in the failure toast.
        zoomSDK.initialize(this, object : ZoomSDKInitializeListener {
            override fun onZoomSDKInitializeResult(p0: Int, p1: Int) {
                if (zoomSDK.isInitialized()) {
                    joinMeeting()
                } else {
                    Toast.makeText(
                            this@ZoomCallActivity,
                            "Failed to initialize class=" + p0,
                            Toast.LENGTH_SHORT
                    )
                            .show()
                }
            }

            override fun onZoomAuthIdentityExpired() {
                Toast.makeText(this@ZoomCallActivity, "Zoom Token Expired", Toast.LENGTH_SHORT).show()
            }
        }, params)

        /// 1. Exit Button
        findViewById<Button>(R.id.btExit).setOnClickListener {
            // Uses the default back behaviour to leave this screen.
            super.onBackPressed()
        }


        findViewById<Button>(R.id.btStart).setOnClickListener {
        }

    }


    fun joinMeeting() {
        val zoomSDK = ZoomSDK.getInstance()
        val meetingService = zoomSDK.meetingService

        // Every media option is switched off. meeting_views_options ends up as 4 OR 96, which is
        // 100, because the second line ORs into the first value.
        val opts = JoinMeetingOptions().apply {
            no_audio = true
            no_invite = true
            no_video = true
            no_share = true
            meeting_views_options = 4
            meeting_views_options = meeting_views_options or 96
        }


        val params = JoinMeetingParams().apply {
            // Takes the stored user name, or "Student" when none is saved.
            displayName = Prefs.getString("userName", "Student")
            meetingNo = meetingno
            password = this@ZoomCallActivity.password
        }


        meetingService.joinMeetingWithParams(this, params, opts)

        zoomSDK.meetingSettingsHelper.disableShowMeetingNotification(true)

        meetingService.addListener(object : MeetingServiceListener {

            override fun onMeetingStatusChanged(
                    meetingStatus: MeetingStatus?,
                    errorCode: Int,
                    internalErrorCode: Int
            ) {
                // Only this exact status and error pair produces a message. Other failures are
                // silent here.
                if (meetingStatus == MeetingStatus.MEETING_STATUS_FAILED && errorCode == 4) {
                    Toast.makeText(
                            this@ZoomCallActivity,
                            "Version of ZoomSDK is too low!",
                            Toast.LENGTH_LONG
                    ).show()
                }

                // DISCONNECTING is the only status acted on. A non-recurring class shows the end
                // text and reveals the exit button.
                if (meetingStatus == MeetingStatus.MEETING_STATUS_DISCONNECTING) {

                    if (recurring == false) {
                        binding?.tvStatus?.text = "Your class has ended!! \n Thank You"
                        findViewById<Button>(R.id.btExit).visibility = View.VISIBLE
                    } else {
                        Log.i("TagCustom", "Disconnecting")
                        if (disconnecting == false) {

                            binding?.llMeetingProgress?.visibility = View.VISIBLE
                            binding?.llMeetingProgress?.playAnimation()
                            disconnecting = true
                            binding?.tvStatus?.text = "Please Wait !!"
                            // This scope is not tied to the activity lifecycle, which is why
                            // onDestroy cancels the job explicitly. The body runs after 10000 ms.
                            handoffJob = CoroutineScope(Dispatchers.Main).launch {
                                delay(10000)
                                Log.i("TagCustom", "Inside Handler")

                                // Forwards the same five credential extras. The recurring flag is
                                // not passed on.
                                val intent = Intent(
                                        this@ZoomCallActivity,
                                        ZoomRecurringActivity::class.java
                                )
                                intent.putExtra("apikey", apiKey)
                                intent.putExtra("secretkey", secretKey)
                                intent.putExtra("meetingno", meetingno)
                                intent.putExtra("password", password)
                                intent.putExtra("zoomMeetingId", zoomMeetingId)

                                startActivity(intent)
                                binding?.llMeetingProgress?.visibility = View.GONE
                                binding?.llMeetingProgress?.pauseAnimation()
                                // Finishing after startActivity lets the recurring screen replace
                                // this one. It also hides the progress animation first.
                                finish()
                            }

                        }

                    }
                }
            }

            override fun onMeetingParameterNotification(p0: MeetingParameter?) {
            }
        }.also { meetingListener = it })


    }

    fun callZoomAttendanceApi() {
        // With no stored token, the header becomes "Bearer " followed by the single-space default.
        val header = "Bearer " + Prefs.getString("token", " ")
        val data = ReqStoreZoomAttendance().apply {
            date=TimeUtility.getZoomAttendanceDate()
            orgId=Prefs.getString("my_organization","")
            present=true
            zoomMeetingId=this@ZoomCallActivity.zoomMeetingId
        }
        // Runs asynchronously. ZoomAttendanceCallback ignores both the response and any failure,
        // so the screen never learns the outcome.
        userService.storeZoomAttendance(header, data)
                .enqueue(ZoomAttendanceCallback())

    }


    override fun onDestroy() {
        // Get zoom's sdk instance.
        val zoomSDK = ZoomSDK.getInstance()
        // Listeners are removed only when the SDK is initialized. If initialization failed,
        // nothing was registered by joinMeeting.
        if (zoomSDK.isInitialized()) {
            zoomSDK.meetingService.removeListener(this)
            meetingListener?.let { zoomSDK.meetingService.removeListener(it) }
        }
        // Stops a pending handoff from starting ZoomRecurringActivity after this screen is gone.
        handoffJob?.cancel()
        super.onDestroy()
        // Cleared after super.onDestroy. Later binding?. calls then do nothing.
        binding = null
    }


    /**
     * The activity's own listener callbacks are empty. Meeting handling lives in the anonymous
     * listener added in joinMeeting.
     */
    override fun onMeetingStatusChanged(
            meetingStatus: MeetingStatus?,
            errorCode: Int,
            internalErrorCode: Int
    ) {
    }

    override fun onMeetingParameterNotification(p0: MeetingParameter?) {
    }

    override fun onZoomSDKInitializeResult(p0: Int, p1: Int) {

    }

    override fun onZoomIdentityExpired() {

    }

    override fun onZoomAuthIdentityExpired() {
    }

    override fun onZoomSDKLoginResult(p0: Long) {
    }

    override fun onZoomSDKLogoutResult(p0: Long) {
    }

    override fun onNotificationServiceStatus(p0: ZoomSDKAuthenticationListener.SDKNotificationServiceStatus?) {
    }

    fun closeMeeting() {

    }

    /**
     * Generic over the response type so it fits any Call. Both methods are empty.
     */
    private class ZoomAttendanceCallback<T> : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
        }
    }
}
