/*
 * Runs the admin support screen, where the user picks a concern and an issue type, describes the
 * problem, attaches images or videos and sends the request. onCreate wires the views in setupUI,
 * registers every LiveData observer in setupObservers and only then asks the view model for the
 * support details that fill the spinners and FAQ and question lists. The spinner listeners and the
 * text watcher push each choice into the view model as it happens, so the send tap only validates
 * the widgets and hands over the attachment parts. Each picked file is added twice: once as a
 * display item for the attachment list and once as a multipart part for the upload.
 */
package com.talnenia.connect.admin.views.support.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.ActivitySupportBinding
import com.talnenia.connect.admin.model.csm.Question
import com.talnenia.connect.admin.views.support.AttachmentType
import com.talnenia.connect.admin.views.support.SupportAttachment
import com.talnenia.connect.admin.views.support.adapter.SupportAttachmentAdapter
import com.talnenia.connect.admin.views.support.adapter.SupportQuestionAdapter
import com.talnenia.connect.admin.views.support.viewmodel.AdminSupportViewModel
import com.talnenia.connect.utils.AlertDialogHelper
import com.talnenia.connect.utils.AttachmentManager
import com.talnenia.connect.utils.DeleteCacheFilesService
import com.talnenia.connect.utils.Utils

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity whose view binding is nulled in onDestroy, so every view access goes through safe calls
 * and callbacks that arrive after destruction touch nothing.
 */
class SupportActivity : AppCompatActivity() {

    /**
     * Set in onCreate and cleared in onDestroy; stays null before inflation and after teardown.
     */
    private var binding: ActivitySupportBinding? = null

    /**
     * The view model comes from Koin's viewModel() delegate and outlives configuration changes,
     * while utils and alertDialogHelper are resolved lazily on first use.
     */
    private val supportViewModel: AdminSupportViewModel by viewModel()
    private val utils: Utils by inject()
    private val alertDialogHelper: AlertDialogHelper by inject()

    // attachments
    private val attachmentsList = ArrayList<SupportAttachment>()
    /**
     * Kept in step with attachmentsList: the picker callback appends one entry to each per picked
     * file, and the whole list is passed to sendIssue.
     */
    private val attachmentFileList = ArrayList<MultipartBody.Part>()
    /**
     * The adapter is built on the same list instance this class holds, and new items reach it
     * through addElement.
     */
    private val attachmentAdapter = SupportAttachmentAdapter(attachmentsList)


    /**
     * Observers are attached before fetchCsmDetails is called, so the loaded details go straight
     * to the spinner and button setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySupportBinding.inflate(layoutInflater)
        binding?.let { setContentView(it.root) }

        binding?.adminParentToolbar?.ibBack?.setOnClickListener {
            // Same exit path that a successful send uses further down.
            super.onBackPressed()
        }
        binding?.adminParentToolbar?.tvHeading?.text = getString(R.string.support)

        setupUI()
        setupObservers()

        supportViewModel.fetchCsmDetails()
    }

    private fun setupUI() {

        // issue desc.
        binding?.etIssue?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Sends the whole current text after each change, not just the edited span.
                supportViewModel.setIssueDesc(s.toString())
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        // attachments
        binding?.rvAttachments?.adapter = attachmentAdapter

        // Only flips state in the view model; the button label and the list come back through the
        // isFaqExpanded and faqList observers.
        binding?.btnViewAllFaq?.setOnClickListener {
            supportViewModel.toggleFaqList()
        }

        binding?.btnViewAllQuestions?.setOnClickListener {
            supportViewModel.toggleQuestionList()
        }

        binding?.btnAttach?.setOnClickListener {
            pickAttachment()
        }

        // Position 0 is the "Please Select" placeholder, so a position of 0 or less counts as no
        // choice, and so does -1, which a spinner reports when it has no items. Example: concern
        // at 2, issue at 0 and description "x" take the first branch and show only "Please select
        // issue type".
        binding?.btnSend?.setOnClickListener {
            val concern = binding?.spConcern?.selectedItemPosition
            val issue = binding?.spIssue?.selectedItemPosition
            val desc = binding?.etIssue?.text.toString()

            when {
                concern == null ||
                        issue == null ||
                        (concern ?: 0) <= 0 ||
                        (issue ?: 0) <= 0 ||
                        desc.isBlank()
                -> {
                    // The checks run one after another rather than as else-ifs, so one tap can
                    // show several messages.
                    if (concern == 0) {
                        binding?.llRoot?.let { it1 ->
                            utils.showSnack(
                                "Please select concern", it1
                            )
                        }
                    }
                    if (issue == 0) {
                        binding?.llRoot?.let { it1 ->
                            utils.showSnack(
                                "Please select issue type", it1
                            )
                        }
                    }
                    if (desc.isBlank()) {
                        binding?.etIssue?.error = "Please enter a description"
                    }
                }

                else -> {
                    // Concern, issue type and description are not passed here because the spinner
                    // listeners and the text watcher have already stored them in the view model.
                    supportViewModel.sendIssue(attachmentFileList)
                }
            }
        }
    }

    private fun setupObservers() {
        // Each new emission rebinds the call and chat listeners so they hold the latest details,
        // and rebuilds both spinners, which sets their selection back to the placeholder.
        supportViewModel.csmDetails.observe(this) { csmDetails ->

            binding?.btnCall?.setOnClickListener {
                // A null number becomes "", so a single blank check covers both the missing and
                // the empty case; the chat button uses the same number.
                val contactNumber = csmDetails.supportCallNumber ?: ""
                if (contactNumber.isNotBlank()) utils.openNumberInDialer(this, contactNumber)
                else binding?.llRoot?.let { it1 ->
                    utils.showSnack(
                        "No phone number found", it1
                    )
                }
            }
            binding?.btnChat?.setOnClickListener {
                val contactNumber = csmDetails.supportCallNumber ?: ""
                if (contactNumber.isNotBlank()) utils.openNumberInWhatsApp(this, contactNumber)
                else binding?.llRoot?.let { it1 ->
                    utils.showSnack(
                        "No phone number found", it1
                    )
                }
            }

            // toMutableList makes a copy, so inserting the placeholder never changes the view
            // model's list; a null list gives an empty spinner.
            setupConcernsSpinner(csmDetails.concernTypeList?.toMutableList() ?: mutableListOf())

            setupIssuesSpinner(csmDetails.issueTypeList?.toMutableList() ?: mutableListOf())
        }
        supportViewModel.csmDetailsError.observe(this) { err ->
            utils.showError(err)
        }

        // Every emission builds a new adapter, and the card hides itself when the list is empty.
        supportViewModel.faqList.observe(this) { list ->
            setupFaqRV(list.toMutableList())
        }
        supportViewModel.questionList.observe(this) { list ->
            setupQuestionsRV(list.toMutableList())
        }

        // Each step indicator shows a tick drawable and tints its dashed connector with one of two
        // colors; step 3 has a tick only.
        supportViewModel.isStep1Complete().observe(this) {
            binding?.ivTickS1?.setImageDrawable(
                ContextCompat.getDrawable(
                    this, if (it) R.drawable.ic_selected_tick else R.drawable.ic_deselected_tick
                )
            )
            binding?.ivDashed1?.setColorFilter(
                Color.parseColor(if (it) "#0E710C" else "#8C9196"), PorterDuff.Mode.SRC_IN
            )
        }
        supportViewModel.isStep2Complete().observe(this) {
            binding?.ivTickS2?.setImageDrawable(
                ContextCompat.getDrawable(
                    this, if (it) R.drawable.ic_selected_tick else R.drawable.ic_deselected_tick
                )
            )
            binding?.ivDashed2?.setColorFilter(
                Color.parseColor(if (it) "#0E710C" else "#8C9196"), PorterDuff.Mode.SRC_IN
            )
        }
        supportViewModel.isStep3Complete().observe(this) {
            binding?.ivTickS3?.setImageDrawable(
                ContextCompat.getDrawable(
                    this, if (it) R.drawable.ic_selected_tick else R.drawable.ic_deselected_tick
                )
            )
        }

        supportViewModel.isFaqExpanded().observe(this) {
            binding?.btnViewAllFaq?.text = if (it) "View less FAQ" else "View all FAQ"
        }
        supportViewModel.isQuestionExpanded().observe(this) {
            binding?.btnViewAllQuestions?.text =
                if (it) "View less questions" else "View all top questions"
        }

        // The emitted value is ignored; any emission shows the message and leaves the screen.
        supportViewModel.issueSendSuccess.observe(this) { success ->
            utils.showMessage("Issue raised successfully")
            super.onBackPressed()
        }
        // While loading, the send button is GONE and the progress bar is shown, so the button
        // cannot be tapped again until loading ends.
        supportViewModel.issueSendSuccessLoader.observe(this) { isLoading ->
            binding?.pbSend?.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding?.btnSend?.visibility = if (isLoading) View.GONE else View.VISIBLE
        }
        supportViewModel.issueSendSuccessError.observe(this) { err ->
            binding?.llRoot?.let { it1 -> utils.showSnack(err, it1) }
        }
    }

    private fun setupConcernsSpinner(mutableList: MutableList<String>) {
        // The placeholder goes in only when real items exist, which is why the send check treats
        // position 0 as no choice. Example: ["Billing","Login"] becomes ["Please
        // Select","Billing","Login"], and picking Login gives pos 2 and mutableList[2] = "Login".
        if (mutableList.isNotEmpty()) mutableList.add(0, "Please Select")
        val concernsAdapter = object : ArrayAdapter<String>(
            this, android.R.layout.simple_spinner_item, mutableList
        ) {
            override fun getDropDownView(
                position: Int, convertView: View?, parent: ViewGroup
            ): View {
                // The cast holds because simple_spinner_dropdown_item has a TextView as its root.
                val view = super.getDropDownView(position, convertView, parent) as TextView
                view.setTextColor(if (position == 0) Color.LTGRAY else Color.parseColor("#606060"))
                // The font is looked up again each time a dropdown row is drawn.
                val typeface = ResourcesCompat.getFont(this@SupportActivity, R.font.interregular)
                view.typeface = typeface
                return view
            }

            // Turning off row 0 means the placeholder cannot be picked from the dropdown, though
            // the spinner still starts on it.
            override fun isEnabled(position: Int): Boolean {
                return position != 0
            }
        }
        concernsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding?.spConcern?.adapter = concernsAdapter
        binding?.spConcern?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, p3: Long) {
                // A Spinner reports its first selection at position 0 after layout; this guard
                // keeps that report, and the placeholder in general, out of the view model.
                if (pos > 0) {
                    supportViewModel.setSelectedConcern(mutableList[pos])
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
    }

    /**
     * Works like setupConcernsSpinner, except for the dropdown text color and the view model
     * setter it calls.
     */
    private fun setupIssuesSpinner(mutableList: MutableList<String>) {
        if (mutableList.isNotEmpty()) mutableList.add(0, "Please Select")
        val issueTypesAdapter = object : ArrayAdapter<String>(
            this, android.R.layout.simple_spinner_item, mutableList
        ) {
            override fun getDropDownView(
                position: Int, convertView: View?, parent: ViewGroup
            ): View {
                val view = super.getDropDownView(position, convertView, parent) as TextView
                view.setTextColor(if (position == 0) Color.LTGRAY else Color.parseColor("#3D3D3D"))
                val typeface = ResourcesCompat.getFont(this@SupportActivity, R.font.interregular)
                view.typeface = typeface
                return view
            }

            override fun isEnabled(position: Int): Boolean {
                return position != 0
            }
        }
        issueTypesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding?.spIssue?.adapter = issueTypesAdapter
        binding?.spIssue?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, p3: Long) {
                if (pos > 0) {
                    supportViewModel.setSelectedIssueType(mutableList[pos])
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
    }

    private fun setupFaqRV(questionList: List<Question>) {
        // The toggle button depends on the size of the full originalFaqList, not the list shown,
        // so it stays visible after collapsing. Example: with 5 FAQs the button shows, because 5 >
        // 3, whichever state the list is in.
        binding?.mcvFaq?.visibility = if (questionList.isNotEmpty()) View.VISIBLE else View.GONE
        binding?.btnViewAllFaq?.visibility =
            if ((supportViewModel.originalFaqList.value
                    ?: emptyList()).size > 3
            ) View.VISIBLE else View.GONE
        binding?.rvFaq?.adapter = SupportQuestionAdapter(questionList)
    }

    private fun setupQuestionsRV(questionList: List<Question>) {
        // Same rules as setupFaqRV, applied to the questions card and originalQuestionList.
        binding?.mcvQuestions?.visibility = if (questionList.isNotEmpty()) View.VISIBLE else View.GONE
        binding?.btnViewAllQuestions?.visibility =
            if ((supportViewModel.originalQuestionList.value
                    ?: emptyList()).size > 3
            ) View.VISIBLE else View.GONE
        binding?.rvQuestions?.adapter = SupportQuestionAdapter(questionList)
    }

    private fun pickAttachment() {
        if (utils.checkPermission()) {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            customFilePickerContract.launch(intent)

        } else utils.let { alertDialogHelper.showDialog(this) }
    }

    /**
     * A grant of WRITE_EXTERNAL_STORAGE, read from the first entry only, starts the picker again;
     * any other result builds a dialog, and below API 23 (M) no dialog is shown.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // a cancelled request delivers empty arrays
        if (permissions.getOrNull(0) == Manifest.permission.WRITE_EXTERNAL_STORAGE && grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) pickAttachment()
        else {
            val builder = AlertDialog.Builder(this)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A true rationale means the user can still be asked, so OK asks again; false
                // covers the case where Android no longer shows the prompt, so OK opens this app's
                // system settings page.
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    builder.setTitle("Permission Required").setMessage("Storage permission is required to upload attachments")
                        .setPositiveButton("OK") { _, _ ->
                            ActivityCompat.requestPermissions(
                                this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 77
                            )
                        }.setNegativeButton("CANCEL") { _, _ ->
                            binding?.llRoot?.let { it1 ->
                                utils.showSnack(
                                    "Storage permission is required to upload attachments", it1
                                )
                            }
                        }.show()
                } else {
                    builder.setTitle("Permission Required").setMessage("Click OK to grant storage permission from settings")
                        .setPositiveButton("OK") { _, _ ->
                            val intentToAppSettings = Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", this.packageName, null)
                            )
                            this.startActivity(intentToAppSettings)
                        }.setNegativeButton("CANCEL") { _, _ ->
                            binding?.llRoot?.let { it1 ->
                                utils.showSnack(
                                    "Storage permission is required to upload attachments", it1
                                )
                            }
                        }.show()
                }
            }
        }
    }

    /**
     * Registered in a property initializer, that is before onCreate, because
     * registerForActivityResult has to be called before the activity reaches STARTED.
     */
    private val customFilePickerContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == RESULT_OK) {
                // A result without a data URI ends the callback, leaving both attachment lists
                // unchanged.
                val uri = activityResult.data?.data ?: return@registerForActivityResult
                val attachment = AttachmentManager.getFilePath(this, uri)

                val file = File(attachment)
                // Whatever getMimeType returns for this path is later put after a dot in the
                // uploaded file name.
                val mimeType = utils.getMimeType(file.toString())

                val name = AttachmentManager.getFileName(this, uri)
                val sp = SupportAttachment(name, attachment)

                // The type is chosen by a substring search on the URI text; a URI that contains
                // neither word leaves the type that SupportAttachment already had.
                if (uri.toString().contains("image")) sp.type = AttachmentType.IMAGE
                else if (uri.toString().contains("video")) sp.type = AttachmentType.VIDEO
                // The display item is added before the upload part, so each successful pick adds
                // exactly one entry to each list.
                attachmentAdapter.addElement(sp)

                val requestBody: RequestBody =
                    RequestBody.create(MediaType.parse("*/*"), file)
                // Every part uses the field name "attachments", so several picks go out as
                // repeated fields of the same name.
                val part =
                    MultipartBody.Part.createFormData(
                        "attachments", "$name.$mimeType", requestBody
                    )
                attachmentFileList.add(part)
            }
        }

    /**
     * The cache cleanup service and disposeElements run only when the activity is really being
     * destroyed, not when it is recreated for a configuration change.
     */
    override fun onDestroy() {
        if (!isChangingConfigurations) startService(Intent(this, DeleteCacheFilesService::class.java))
        super.onDestroy()
        if (!isChangingConfigurations) supportViewModel.disposeElements()
        // Cleared last so the safe calls on binding skip any callback that fires after this point.
        binding = null
    }
}
