/*
 * Shows an admin screen of on/off switches for parent-facing features and saves them through
 * ParentFeaturesViewModel. onCreate loads the layout, wires each switch to a ViewModel setter,
 * registers observers and then asks the ViewModel to fetch the current rights. When the fetch
 * result arrives, setting each switch's checked state fires its change listener, which pushes the
 * value into the ViewModel. The ViewModel's per-feature LiveData then drives that switch's ON/OFF
 * label and colour. Tapping save sends the ViewModel's accumulated values; a successful response
 * shows its message and closes the screen.
 */
package com.talnenia.connect.admin.views.parent.features.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.alvalix.talnenia.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.talnenia.connect.admin.views.parent.features.viewmodel.ParentFeaturesViewModel
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Holds no feature state itself; every toggle value lives in the ViewModel, and the views only
 * mirror it through observers.
 */
class ParentFeaturesActivity : AppCompatActivity() {
    /**
     * Koin's viewModel() ties the instance to this activity's ViewModelStore, so it outlives
     * configuration changes while the activity and its observers are recreated.
     */
    private val parentViewModel: ParentFeaturesViewModel by viewModel()
    /**
     * Resolved lazily by Koin on first use, which here is the first error or success message.
     */
    private val utils: Utils by inject()

    /**
     * Listeners must be attached before fetchParentRights so that the switch states set by the
     * fetch observer also reach the ViewModel setters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_features)

        setupUI()
        setupObservers()
        // The request starts only after observers exist; because LiveData replays its latest value
        // to new observers, a result already held by a retained ViewModel is still shown.
        parentViewModel.fetchParentRights()
    }

    private fun setupUI() {
        // Calls the superclass back handling directly from the toolbar's back button.
        findViewById<View>(R.id.admin_parent_toolbar).findViewById<ImageButton>(R.id.ibBack).setOnClickListener {
            super.onBackPressed()
        }

        findViewById<View>(R.id.admin_parent_toolbar).findViewById<TextView>(R.id.tvHeading).text = getString(
            R.string.features)

        // Collects nothing from the views; the save relies on the ViewModel already holding each
        // switch's value from the change listeners below.
        findViewById<MaterialButton>(R.id.btnSaveChanges).setOnClickListener {
            parentViewModel.updateParentFeatures()
        }

        // CompoundButton calls this listener only when the checked state actually changes, whether
        // by the user or by code. For example, a feature fetched as false on a switch that is
        // already unchecked never reaches setAnnouncement. The same applies to every switch below.
        findViewById<SwitchMaterial>(R.id.switchAnnouncements).setOnCheckedChangeListener { _, isChecked ->
            parentViewModel.setAnnouncement(isChecked)
        }

        findViewById<SwitchMaterial>(R.id.switchAttendanceAnalytics).setOnCheckedChangeListener { _, isChecked ->
            parentViewModel.setAttendanceAnalytics(isChecked)
        }

        findViewById<SwitchMaterial>(R.id.switchFeesPayment).setOnCheckedChangeListener { _, isChecked ->
            parentViewModel.setFeesPayment(isChecked)
        }

        findViewById<SwitchMaterial>(R.id.switchHomeworkDetails).setOnCheckedChangeListener { _, isChecked ->
            parentViewModel.setHomeworkDetails(isChecked)
        }

        findViewById<SwitchMaterial>(R.id.switchOneOnOneCall).setOnCheckedChangeListener { _, isChecked ->
            parentViewModel.setOneOnOneCallWithAdminOrFaculty(isChecked)
        }

        findViewById<SwitchMaterial>(R.id.switchPerformanceTips).setOnCheckedChangeListener { _, isChecked ->
            parentViewModel.setPerformanceEnhancementTips(isChecked)
        }

        findViewById<SwitchMaterial>(R.id.switchPurchaseProducts).setOnCheckedChangeListener { _, isChecked ->
            parentViewModel.setPurchaseProducts(isChecked)
        }

        findViewById<SwitchMaterial>(R.id.switchQuizAnalytics).setOnCheckedChangeListener { _, isChecked ->
            parentViewModel.setQuizAnalytics(isChecked)
        }

        findViewById<SwitchMaterial>(R.id.switchPhoneCall).setOnCheckedChangeListener { _, isChecked ->
            parentViewModel.setIsPhone(isChecked)
        }

        findViewById<SwitchMaterial>(R.id.switchWhatsApp).setOnCheckedChangeListener { _, isChecked ->
            parentViewModel.setIsWhatsapp(isChecked)
        }
    }

    private fun setupObservers() {
        // Each nullable field in the fetched features is treated as false. Setting isChecked here
        // goes through the listeners registered in setupUI, so this block also updates the
        // ViewModel values that will later be saved.
        parentViewModel.fetchFeaturesResponse.observe(this) { feature ->
            findViewById<SwitchMaterial>(R.id.switchAnnouncements).isChecked = feature.announcements ?: false
            findViewById<SwitchMaterial>(R.id.switchAttendanceAnalytics).isChecked =
                feature.attendanceAnalytics ?: false
            findViewById<SwitchMaterial>(R.id.switchFeesPayment).isChecked = feature.feesPayment ?: false
            findViewById<SwitchMaterial>(R.id.switchHomeworkDetails).isChecked = feature.homeworkDetails ?: false
            findViewById<SwitchMaterial>(R.id.switchOneOnOneCall).isChecked =
                feature.oneOnOneCallWithAdminOrFaculty ?: false
            findViewById<SwitchMaterial>(R.id.switchPerformanceTips).isChecked =
                feature.performanceEnhancementTips ?: false
            findViewById<SwitchMaterial>(R.id.switchPurchaseProducts).isChecked = feature.purchaseProducts ?: false
            findViewById<SwitchMaterial>(R.id.switchQuizAnalytics).isChecked = feature.quizAnalytics ?: false
            findViewById<SwitchMaterial>(R.id.switchPhoneCall).isChecked = feature.isPhone ?: false
            findViewById<SwitchMaterial>(R.id.switchWhatsApp).isChecked = feature.isWhatsapp ?: false
        }

        // Hides the whole scroll container while loading, so the switches cannot be toggled before
        // their fetched values arrive.
        parentViewModel.fetchFeaturesLoader.observe(this) { isLoading ->
            findViewById<ProgressBar>(R.id.pbFeatures).visibility = if (isLoading) View.VISIBLE else View.GONE
            findViewById<NestedScrollView>(R.id.nsvContainer).visibility = if (isLoading) View.GONE else View.VISIBLE
        }

        // Fetch and update failures have separate streams but are shown the same way.
        parentViewModel.fetchFeaturesError.observe(this) { msg ->
            utils.showError(msg)
        }

        // A null server message is shown as an empty string. The screen then closes
        // unconditionally on any emitted update response.
        parentViewModel.updateFeaturesResponse.observe(this) { response ->
            utils.showMessage(response.message ?: "")
            super.onBackPressed()
        }

        // Replaces the save button with a progress bar while the update runs, which prevents a
        // second tap from starting another save.
        parentViewModel.updateFeaturesLoader.observe(this) { isLoading ->
            findViewById<ProgressBar>(R.id.pbUpdate).visibility = if (isLoading) View.VISIBLE else View.GONE
            findViewById<MaterialButton>(R.id.btnSaveChanges).visibility =
                if (isLoading) View.GONE else View.VISIBLE
        }

        parentViewModel.updateFeaturesError.observe(this) { msg ->
            utils.showError(msg)
        }

        // Label and colour follow the ViewModel value rather than the switch itself, so they
        // change only after the listener has passed the new state to the ViewModel. Blue accent
        // means on; the deactivated-track colour means off.
        parentViewModel.announcement.observe(this) {
            findViewById<SwitchMaterial>(R.id.switchAnnouncements).text = if (it) "ON" else "OFF"
            findViewById<SwitchMaterial>(R.id.switchAnnouncements).setTextColor(
                if (it) ContextCompat.getColor(this, R.color.new_blue_accent)
                else ContextCompat.getColor(this, R.color.new_switch_track_deactivated)
            )
        }

        // Same ON/OFF label and colour rule as for announcements, applied to the attendance
        // analytics switch.
        parentViewModel.attendanceAnalytics.observe(this) {
            findViewById<SwitchMaterial>(R.id.switchAttendanceAnalytics).text = if (it) "ON" else "OFF"
            findViewById<SwitchMaterial>(R.id.switchAttendanceAnalytics).setTextColor(
                if (it) ContextCompat.getColor(this, R.color.new_blue_accent)
                else ContextCompat.getColor(this, R.color.new_switch_track_deactivated)
            )
        }

        // Same rule for the fees payment switch.
        parentViewModel.feesPayment.observe(this) {
            findViewById<SwitchMaterial>(R.id.switchFeesPayment).text = if (it) "ON" else "OFF"
            findViewById<SwitchMaterial>(R.id.switchFeesPayment).setTextColor(
                if (it) ContextCompat.getColor(this, R.color.new_blue_accent)
                else ContextCompat.getColor(this, R.color.new_switch_track_deactivated)
            )
        }

        // Same rule for the homework details switch.
        parentViewModel.homeworkDetails.observe(this) {
            findViewById<SwitchMaterial>(R.id.switchHomeworkDetails).text = if (it) "ON" else "OFF"
            findViewById<SwitchMaterial>(R.id.switchHomeworkDetails).setTextColor(
                if (it) ContextCompat.getColor(this, R.color.new_blue_accent)
                else ContextCompat.getColor(this, R.color.new_switch_track_deactivated)
            )
        }

        // Same rule for the one-on-one call switch.
        parentViewModel.oneOnOneCallWithAdminOrFaculty.observe(this) {
            findViewById<SwitchMaterial>(R.id.switchOneOnOneCall).text = if (it) "ON" else "OFF"
            findViewById<SwitchMaterial>(R.id.switchOneOnOneCall).setTextColor(
                if (it) ContextCompat.getColor(this, R.color.new_blue_accent)
                else ContextCompat.getColor(this, R.color.new_switch_track_deactivated)
            )
        }

        // Same rule for the performance tips switch.
        parentViewModel.performanceEnhancementTips.observe(this) {
            findViewById<SwitchMaterial>(R.id.switchPerformanceTips).text = if (it) "ON" else "OFF"
            findViewById<SwitchMaterial>(R.id.switchPerformanceTips).setTextColor(
                if (it) ContextCompat.getColor(this, R.color.new_blue_accent)
                else ContextCompat.getColor(this, R.color.new_switch_track_deactivated)
            )
        }

        // Same rule for the purchase products switch.
        parentViewModel.purchaseProducts.observe(this) {
            findViewById<SwitchMaterial>(R.id.switchPurchaseProducts).text = if (it) "ON" else "OFF"
            findViewById<SwitchMaterial>(R.id.switchPurchaseProducts).setTextColor(
                if (it) ContextCompat.getColor(this, R.color.new_blue_accent)
                else ContextCompat.getColor(this, R.color.new_switch_track_deactivated)
            )
        }

        // Same rule for the quiz analytics switch.
        parentViewModel.quizAnalytics.observe(this) {
            findViewById<SwitchMaterial>(R.id.switchQuizAnalytics).text = if (it) "ON" else "OFF"
            findViewById<SwitchMaterial>(R.id.switchQuizAnalytics).setTextColor(
                if (it) ContextCompat.getColor(this, R.color.new_blue_accent)
                else ContextCompat.getColor(this, R.color.new_switch_track_deactivated)
            )
        }

        // Same rule for the phone call switch.
        parentViewModel.isPhone.observe(this) {
            findViewById<SwitchMaterial>(R.id.switchPhoneCall).text = if (it) "ON" else "OFF"
            findViewById<SwitchMaterial>(R.id.switchPhoneCall).setTextColor(
                if (it) ContextCompat.getColor(this, R.color.new_blue_accent)
                else ContextCompat.getColor(this, R.color.new_switch_track_deactivated)
            )
        }

        // Same rule for the WhatsApp switch.
        parentViewModel.isWhatsapp.observe(this) {
            findViewById<SwitchMaterial>(R.id.switchWhatsApp).text = if (it) "ON" else "OFF"
            findViewById<SwitchMaterial>(R.id.switchWhatsApp).setTextColor(
                if (it) ContextCompat.getColor(this, R.color.new_blue_accent)
                else ContextCompat.getColor(this, R.color.new_switch_track_deactivated)
            )
        }
    }

    /**
     * Runs on every destruction of this activity, including configuration changes, in which the
     * Koin-scoped ViewModel itself is kept and reused by the new activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        parentViewModel.disposeElements()
    }

}
