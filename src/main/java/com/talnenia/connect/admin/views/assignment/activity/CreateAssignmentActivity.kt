/*
 * Creates a homework for one of the user's batches. One of two BatchViewModel feeds, chosen by the
 * saved user role, fills the batch spinner, and both write batchIds, which maps a spinner position
 * to a batch id. Picked documents go one at a time through FileUploadHelper's dialog, and each
 * successful upload adds an entry to attachments. create checks the form, converts the times to
 * UTC ISO strings and passes everything to AssignmentsViewModel; the createResponse observer then
 * shows a message and closes the screen.
 */
package com.talnenia.connect.admin.views.assignment.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.assignment.ReqCreateAssignment
import com.talnenia.connect.admin.model.assignment.ReqStoreSubmission
import com.talnenia.connect.admin.views.assignment.viewmodel.AssignmentsViewModel
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import com.talnenia.connect.utils.AttachmentManager
import com.talnenia.connect.utils.FileUploadHelper
import com.talnenia.connect.utils.UploadBody
import com.talnenia.connect.utils.Utils
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.koin.android.ext.android.inject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Sets a homework for a batch: title, description, due date, maximum marks and files. */
class CreateAssignmentActivity : AppCompatActivity(), FileUploadHelper.FileUploadListener {

    private val assignmentsViewModel: AssignmentsViewModel by inject()
    private val batchViewModel: BatchViewModel by inject()
    private val utils: Utils by inject()
    /**
     * Parallel to the spinner's names: index i in both is the same batch, so each feed replaces
     * both together.
     */
    private var batchIds: List<String> = emptyList()
    private val attachments = ArrayList<ReqStoreSubmission.Attachement>()
    /**
     * Name of the most recently picked file, set on the entry when its upload succeeds.
     */
    private var pickedName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_assignment)
        findViewById<TextView>(R.id.tvAdminToolbarHeading).text = getString(R.string.ah_create_homework_title)
        findViewById<android.view.View>(R.id.btAdminToolbarBack).setOnClickListener { onBackPressed() }
        val spinner = findViewById<Spinner>(R.id.spBatches)
        val show = { names: List<String> ->
            spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, names)
        }
        batchViewModel.getOrgBatches().observe(this) { resp ->
            val batches = resp.batches.orEmpty().filterNotNull().filter { it.deletedAt == null }
            batchIds = batches.map { it._id.orEmpty() }
            show(batches.map { it.name.orEmpty() })
        }
        // Faculty feed items carry id rather than _id.
        batchViewModel.getFacultyBatches().observe(this) { batches ->
            batchIds = batches.map { it.id.orEmpty() }
            show(batches.map { it.name.orEmpty() })
        }
        // Role 3 uses the faculty feed; every other role, including the default 2 when none is
        // saved, uses the org-wide feed.
        if (Prefs.getInt("user_role", 2) == 3) batchViewModel.fetchFacultyBatches() else batchViewModel.fetchAllBatchesInOrg()
        findViewById<android.view.View>(R.id.btnAddFile).setOnClickListener { AttachmentManager.selectDocument(this, PICK_DOCUMENT) }
        findViewById<android.view.View>(R.id.btnCreateAssignment).setOnClickListener { create(spinner) }
        assignmentsViewModel.createResponse.observe(this) {
            utils.showMessage(it.message ?: getString(R.string.hw_created))
            finish()
        }
        assignmentsViewModel.assignmentError().observe(this) { utils.showError(it) }
    }

    private fun create(spinner: Spinner) {
        val title = findViewById<EditText>(R.id.etTitle).text.toString().trim()
        // Due date is typed as yyyy-MM-dd HH:mm and read in the device's time zone; text that does
        // not parse gives null. Parsing is lenient, so month 13 rolls into January of the next
        // year.
        val due = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(findViewById<EditText>(R.id.etDueDate).text.toString().trim())
        } catch (e: java.text.ParseException) {
            null
        }
        // Checks run in this order and only the first failure is shown; a due time earlier than
        // now counts the same as a missing one.
        val error = when {
            title.isEmpty() -> R.string.hw_enter_title
            batchIds.isEmpty() -> R.string.hw_choose_batch
            due == null || due.before(Date()) -> R.string.hw_enter_due_date
            else -> null
        }
        if (error != null) return utils.showError(getString(error))
        // Formats in UTC with a literal Z; for example, 17:30 entered in a UTC+5:30 zone becomes
        // 12:00:00.000Z.
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // The batch id comes from the spinner position used as an index into batchIds. The start
        // time is the moment of submission, and maximum marks are null when the field is blank or
        // not a number.
        assignmentsViewModel.createAssignment(ReqCreateAssignment(batchIds[spinner.selectedItemPosition], utils.orgId, title,
            findViewById<EditText>(R.id.etDescription).text.toString().trim(), iso.format(Date()), iso.format(due!!),
            findViewById<EditText>(R.id.etMarks).text.toString().toIntOrNull(), attachments))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Nothing happens without a returned URI, for another request code, or for a result that
        // is not OK.
        val uri = data?.data ?: return
        if (requestCode != PICK_DOCUMENT || resultCode != RESULT_OK) return
        // Resolves the URI to a file path so the file can be sent as a multipart part named file
        // with a wildcard media type.
        val file = File(AttachmentManager.getFilePath(this, uri))
        pickedName = file.name
        val part = MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse("*/*"), file))
        // The upload runs in FileUploadHelper's dialog with this activity as listener; the outcome
        // comes back through onFileUploadSuccess or onFIleUploadFailure.
        FileUploadHelper.newInstance(UploadBody(part, file.name), 11).apply { setUploadListener(this@CreateAssignmentActivity) }
            .show(supportFragmentManager, "Upload")
    }

    /**
     * Each success appends one attachment with the server URL, the picked name and the current org
     * id, then lists every name again, one per line.
     */
    override fun onFileUploadSuccess(url: String, message: String) {
        attachments.add(ReqStoreSubmission.Attachement().apply {
            name = pickedName
            orgId = utils.orgId
            this.url = url
        })
        findViewById<TextView>(R.id.tvFiles).text = attachments.joinToString("\n") { it.name.orEmpty() }
    }

    override fun onFIleUploadFailure(message: String) = utils.showError(message)

    companion object {
        // Matched in onActivityResult to tell document picks apart from other results.
        private const val PICK_DOCUMENT = 2002
    }
}
