/*
 * Clones an existing batch under a new name: the batch id comes from the launching intent, the
 * name from a text field and the organization from shared preferences, and the three are packed
 * into a ReqCloneBatch for the injected view model. On the first valid submit, the screen
 * subscribes to the view model's response, loader and error streams. A non-null response shows a
 * toast and leaves the screen. The private switch keeps the instant-approve checkbox and the
 * visibility text in step, and onDestroy asks the view model to dispose its elements.
 */
package com.talnenia.connect.admin.views.batch.activity

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.batch.ReqCloneBatch
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject

class BatchDuplicateActivity : AppCompatActivity() {

    private val batchViewModel: BatchViewModel by inject()
    private val utils: Utils by inject()
    /**
     * Stays empty if the intent carried no "batchID" extra, and is then sent as is in the clone
     * request.
     */
    private var batchId: String = ""
    private var observersRegistered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_duplicate)
        batchId = intent.getStringExtra("batchID").orEmpty()
        setupUI()
    }

    private fun setupUI() {
        findViewById<View>(R.id.admin_toolbar).findViewById<TextView>(R.id.tvAdminToolbarHeading).text =
            getString(R.string.duplicate_batch)
        // The whole toolbar view, not only a back icon, acts as the back control.
        findViewById<View>(R.id.admin_toolbar).setOnClickListener { super.onBackPressed() }
        // A private batch cannot be instantly approved
        findViewById<SwitchMaterial>(R.id.switchPrivateBatch).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<MaterialCheckBox>(R.id.cbInstantApprove).isEnabled = false
                // Clearing the tick as well as disabling keeps the box from showing as selected
                // while it cannot be changed.
                findViewById<MaterialCheckBox>(R.id.cbInstantApprove).isChecked = false
                findViewById<MaterialCheckBox>(R.id.cbInstantApprove).setTextColor(
                    resources.getColor(R.color.admin_checkbox_deselected_color)
                )
                findViewById<TextView>(R.id.tvVisibilityMessage).text =
                    getString(R.string.your_batch_is_currently_only_visible_to_you)
                findViewById<SwitchMaterial>(R.id.switchPrivateBatch).text = getString(R.string.private_batch)
            } else {
                findViewById<MaterialCheckBox>(R.id.cbInstantApprove).setTextColor(
                    resources.getColor(R.color.mainblue)
                )
                // Only re-enabled here; a tick cleared when the batch went private is not
                // restored, so the user must select it again.
                findViewById<MaterialCheckBox>(R.id.cbInstantApprove).isEnabled = true
                findViewById<TextView>(R.id.tvVisibilityMessage).text =
                    getString(R.string.your_batch_is_visible_to_everyone)
                findViewById<SwitchMaterial>(R.id.switchPrivateBatch).text = getString(R.string.public_batch)
            }
        }
        findViewById<MaterialButton>(R.id.btnCreateBatch).setOnClickListener {
            callDuplicateBatchAPI()
        }
    }

    private fun callDuplicateBatchAPI() {
        val batchName = findViewById<TextInputEditText>(R.id.etBatchName).text.toString()
        // Empty or whitespace-only names never reach the view model; they only set an error on the
        // field.
        if (batchName.isNotBlank()) {
            val batch = ReqCloneBatch(
                batchId,
                batchName,
                Prefs.getString("my_organization", "")
            )
            batchViewModel.cloneBatch(batch)
            // The request goes out on every valid tap, but the flag lets the three observers be
            // attached only once, so repeated taps don't stack duplicate toasts or error reports.
            if (observersRegistered) return
            observersRegistered = true
            batchViewModel.getCloneBatchResponse().observe(this) {
                // Null values are ignored; any non-null response is treated as success.
                if (it != null) {
                    Toast.makeText(this, "Batch cloned successfully", Toast.LENGTH_SHORT).show()
                    super.onBackPressed()
                }
            }
            batchViewModel.batchLoader().observe(this) {
                // While loading is true the button is hidden, so it cannot be tapped again until
                // the request finishes.
                findViewById<ProgressBar>(R.id.pbBatchLoader).visibility = if (it) View.VISIBLE else View.GONE
                findViewById<MaterialButton>(R.id.btnCreateBatch).visibility = if (it) View.GONE else View.VISIBLE
            }
            batchViewModel.batchError().observe(this) {
                utils.showError(it)
            }
        } else {
            findViewById<TextInputEditText>(R.id.etBatchName).error = "Enter Batch Name"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs whenever the activity is destroyed, whether or not a clone was ever requested.
        batchViewModel.disposeElements()
    }

}
