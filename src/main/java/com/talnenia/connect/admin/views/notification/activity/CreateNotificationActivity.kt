/*
 * Builds a notification from the form fields plus state held in CreateNotificationViewModel, which
 * the banner, audience, preview and confirmation sheets share. Intent extras choose the mode and
 * may prefill the title, text, banner and schedule time. The send button only validates and opens
 * the confirmation sheet; that sheet's Send comes back as a DismissEvent over EventBus, and
 * onDismissEvent then calls sendNotification. The activity is registered on EventBus only between
 * onStart and onStop, and a successful send shows the server's message and finishes the activity.
 */
package com.talnenia.connect.admin.views.notification.activity

import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.notification.NotificationData
import com.talnenia.connect.admin.views.notification.fragment.BatchCourseSelectFragment
import com.talnenia.connect.admin.views.notification.fragment.ImageBannerSelectFragment
import com.talnenia.connect.admin.views.notification.fragment.NotificationConfirmationFragment
import com.talnenia.connect.admin.views.notification.fragment.NotificationPreviewFragment
import com.talnenia.connect.admin.views.notification.viewmodel.CreateNotificationViewModel
import com.talnenia.connect.utils.AttachmentManager
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.events.DismissEvent
import com.talnenia.connect.utils.events.ErrorEvent
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Writes a notification (mode "mode_create"), or edits a scheduled one ("mode_scheduled_edit":
 * request_id, data_object, schedule_at) or a template ("mode_template_edit": request_id,
 * notification_object): title, text, banner and audience; previews it, and after the
 * confirmation sends it now or at the chosen time.
 */
class CreateNotificationActivity : AppCompatActivity() {

    private val viewModel: CreateNotificationViewModel by viewModel()
    private val utils: Utils by inject()
    /**
     * Defaults to create when the intent carries no mode. The mode decides which extra holds the
     * notification, and which id slot requestId fills when sending.
     */
    private var mode = "mode_create"
    private var requestId: String? = null
    /**
     * Both getters build a fresh formatter on each use, so no parse or format state is shared. iso
     * handles the server's UTC timestamps with milliseconds; local is the device-time-zone text
     * the user types in the schedule field.
     */
    private val iso get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    private val local get() = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_notification)
        mode = intent.getStringExtra("mode") ?: mode
        requestId = intent.getStringExtra("request_id")
        findViewById<TextView>(R.id.tvAdminToolbarHeading).text = getString(R.string.nt_create)
        findViewById<android.view.View>(R.id.btAdminToolbarBack).setOnClickListener { onBackPressed() }
        viewModel.appName.value = Prefs.getString("app_name", "")
        @Suppress("DEPRECATION")
        val data = intent.getParcelableExtra<NotificationData>(if (mode == "mode_template_edit") "notification_object" else "data_object")
        data?.let {
            findViewById<EditText>(R.id.etTitle).setText(it.title)
            findViewById<EditText>(R.id.etText).setText(it.text)
            viewModel.setImageLink(it.imageBanner)
        }
        intent.getStringExtra("schedule_at")?.let { at ->
            findViewById<CheckBox>(R.id.cbSchedule).isChecked = true
            // The stored UTC time is shown in the device time zone, in the same pattern that
            // scheduleAt later parses back.
            findViewById<EditText>(R.id.etScheduleAt).setText(iso.parse(at)?.let { local.format(it) })
        }
        findViewById<CheckBox>(R.id.cbSaveTemplate).isChecked = mode == "mode_template_edit"
        viewModel.imageLink.observe(this) {
            findViewById<TextView>(R.id.tvBanner).text = if (it.isNullOrBlank()) getString(R.string.nt_choose_banner) else it
        }
        viewModel.totalUsers.observe(this) { findViewById<TextView>(R.id.tvAudience).text = getString(R.string.nt_audience, it) }
        viewModel.imageUploadResponse.observe(this) { EventBus.getDefault().post(DismissEvent(44)) }
        viewModel.imageUploadError.observe(this) { EventBus.getDefault().post(ErrorEvent(it, 44)) }
        viewModel.productsError.observe(this) { utils.showError(it) }
        viewModel.sendNotificationResponse.observe(this) {
            utils.showMessage(it.response?.message ?: getString(R.string.nt_sent))
            finish()
        }
        viewModel.sendNotificationError.observe(this) { utils.showError(it) }
        findViewById<android.view.View>(R.id.tvBanner).setOnClickListener {
            ImageBannerSelectFragment.newInstance().show(supportFragmentManager, "banner")
        }
        findViewById<android.view.View>(R.id.tvAudience).setOnClickListener {
            BatchCourseSelectFragment.newInstance().show(supportFragmentManager, "audience")
        }
        findViewById<android.view.View>(R.id.btnPreview).setOnClickListener {
            // takeContent copies the fields into the view model first, because the preview and the
            // checks below read title and description from there, not from the views.
            takeContent()
            NotificationPreviewFragment.newInstance().show(supportFragmentManager, "preview")
        }
        findViewById<android.view.View>(R.id.btnSendNotification).setOnClickListener {
            takeContent()
            // The checks run in order and the first failure wins: content, then audience, then a
            // readable future time, which is checked only when scheduling is ticked. For example,
            // an empty title with no audience reports only nt_enter_content.
            val error = when {
                viewModel.title.value.isNullOrBlank() || viewModel.description.value.isNullOrBlank() -> R.string.nt_enter_content
                viewModel.selectedProductList.isEmpty() -> R.string.nt_choose_audience
                findViewById<CheckBox>(R.id.cbSchedule).isChecked && scheduleAt() == null -> R.string.nt_enter_time
                else -> null
            }
            if (error != null) utils.showError(getString(error))
            else NotificationConfirmationFragment.newInstance().show(supportFragmentManager, "confirm")
        }
        findViewById<android.view.View>(R.id.tvFaq).setOnClickListener { startActivity(Intent(this, AdminNotificationsFaqActivity::class.java)) }
        // Both lists load once per onCreate. The sheets read batchesList, coursesList and
        // imageBannersList from the shared view model.
        viewModel.fetchProducts()
        viewModel.fetchImageBanners()
    }

    private fun takeContent() {
        viewModel.title.value = findViewById<EditText>(R.id.etTitle).text.toString().trim()
        viewModel.description.value = findViewById<EditText>(R.id.etText).text.toString().trim()
    }

    /** The chosen send time as ISO-8601 UTC; null when it can't be read or has passed. */
    private fun scheduleAt(): String? = try {
        // The typed text must parse in the local pattern and lie after the current moment; a time
        // already passed gives null. A valid time is re-formatted with the iso pattern as UTC.
        local.parse(findViewById<EditText>(R.id.etScheduleAt).text.toString().trim())?.takeIf { it.after(Date()) }?.let { iso.format(it) }
    } catch (e: java.text.ParseException) {
        null
    }

    /** The confirmation sheet's Send (flag 1). */
    @Subscribe
    fun onDismissEvent(event: DismissEvent) {
        if (event.flag != 1) return
        val scheduled = findViewById<CheckBox>(R.id.cbSchedule).isChecked
        // The time is read again here because the clock has moved on since validation. A time that
        // passed while the confirmation sheet was open now fails.
        val at = if (scheduled) scheduleAt() else null
        if (scheduled && at == null) {
            utils.showError(getString(R.string.nt_enter_time))
            return
        }
        // requestId goes into at most one slot, chosen by mode: the first for a scheduled edit,
        // the second for a template edit, and neither when creating.
        viewModel.sendNotification(utils.orgId, at,
            requestId.takeIf { mode == "mode_scheduled_edit" }, requestId.takeIf { mode == "mode_template_edit" },
            findViewById<CheckBox>(R.id.cbSaveTemplate).isChecked)
    }

    /** The banner picked from the device (asked for by the banner sheet, code 1001) is uploaded. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data ?: return
        if (requestCode != 1001 || resultCode != RESULT_OK) return
        val file = File(AttachmentManager.getFilePath(this, uri))
        viewModel.uploadBanner(MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse("image/*"), file)))
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop keeps the registrations paired.
        // EventBus rejects a second registration of the same subscriber, and this pairing never
        // makes one.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }
}
