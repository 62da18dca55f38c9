/*
 * Shows one homework assignment to a student in one of three states taken from the intent
 * ("upcoming", "ongoing" or "completed"), with the assignment's attachments, the student's files
 * already submitted and a queue of files uploaded but not yet submitted. For an ongoing
 * assignment, the flow is: pick a document, copy it into the cache, upload it through a dialog,
 * then queue the result. Submitting sends the whole queue through the ViewModel, and the response
 * clears the queue and fetches the submissions again. Submitted plus queued files are capped at
 * 10. Download and delete actions reach the activity through a handler held in the companion
 * object.
 */
package com.talnenia.connect.views.assignment.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.assignment.ReqDeleteStudentAttachment
import com.talnenia.connect.admin.model.assignment.ReqFetchStudentSubmission
import com.talnenia.connect.admin.model.assignment.ReqStoreSubmission
import com.talnenia.connect.admin.model.assignment.RespFetchStudentAssignment
import com.talnenia.connect.admin.model.assignment.RespFetchStudentAssignmentReport
import com.talnenia.connect.admin.model.assignment.RespFetchStudentSubmission
import com.talnenia.connect.admin.utility.DownloadUtils
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.data.model.analysis.UploadResponse
import com.talnenia.connect.data.repository.UserRepository
import com.talnenia.connect.utils.AlertDialogHelper
import com.talnenia.connect.utils.AttachmentManager
import com.talnenia.connect.utils.Constants
import com.talnenia.connect.utils.DeleteCacheFilesService
import com.talnenia.connect.utils.FileUploadHelper
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.connect.utils.UploadBody
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.connect.views.assignment.adapter.AssignmentAttachmentAdapter
import com.talnenia.connect.views.assignment.adapter.AssignmentSubmissionAdapter
import com.talnenia.connect.views.assignment.adapter.AssignmentToBeUploadedAdapter
import com.talnenia.connect.views.assignment.model.GenericAttachment
import com.talnenia.connect.views.assignment.viewmodel.StudentAssignmentViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.min
import kotlinx.android.synthetic.main.activity_assignment_detail.*
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.koin.android.ext.android.inject

class AssignmentDetailActivity : AppCompatActivity(), FileUploadHelper.FileUploadListener {

    private val studentAssignmentViewModel: StudentAssignmentViewModel by inject()
    private val utils: Utils by inject()
    private val userRepository by inject<UserRepository>()
    private val alertDialogHelper by inject<AlertDialogHelper>()

    private var assignmentType: String = ""
    private var ongoingAssignment: RespFetchStudentAssignment.Ongoing? = null
    private var completedAssignment: RespFetchStudentAssignment.Completed? = null
    private var upcomingAssignment: RespFetchStudentAssignment.Upcoming? = null
    private var assignmentID: String = ""
    private var ongoingAttachmentList = arrayListOf<RespFetchStudentAssignment.Ongoing.Attachement>()
    private var completedAttachmentList = arrayListOf<RespFetchStudentAssignment.Completed.Attachement>()
    private var toBeUploadedAdapter: AssignmentToBeUploadedAdapter? = null
    private var hasReadWritePermission: Boolean = false
    /**
     * Empty until the report LiveData delivers a non-empty list; only the first report in that
     * list is kept.
     */
    private var studentAssignmentReport = RespFetchStudentAssignmentReport()
    private var isSubmitted: Boolean = false
    private val WRITE_PERMISSION_CODE = 1001
    private val PICK_DOCUMENT = 2002
    /**
     * Files that have finished uploading but are not yet sent with a submission; the submit
     * request sends this list as it stands.
     */
    private var submissionQueue = arrayListOf<ReqStoreSubmission.Attachement>()
    /**
     * Count of files on the server for this submission, refreshed on every submissions response
     * and added to the queue size for the 10-file cap.
     */
    private var numberOfSubmittedAssignments: Int = 0
    private var isAllowedToUpload: Boolean = false
    /**
     * Observer for a direct upload through the repository, kept so the subscription can be reached
     * after it starts.
     */
    var uploadFileDisposable: DisposableSingleObserver<UploadResponse> ?= null
    private val TAG = "AssignmentDetailActivityTAG"
    /**
     * Id of the existing submission, needed when deleting one of its attachments; empty until a
     * submissions or store response arrives.
     */
    private var submissionID: String = ""
    /**
     * Handler for download and delete actions; it is also published to the companion so code
     * outside this instance can call it.
     */
    private var detailInterface: AssignmentDetailInterface? = null

    /**
     * Details of the most recently picked file, set in onActivityResult before the upload dialog
     * opens and read when the upload reports success.
     */
    private var type: String = ""
    private var size: String = ""
    private var name: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assignment_detail)

        // The type must be read before setupUI, because setupUI branches on it to choose which
        // parcelable extra to read.
        intent.getStringExtra("assignment_type")?.let {
            assignmentType = it
        }

        setupUI()

        // Any error emission shows the empty-state view, whatever value is sent.
        studentAssignmentViewModel.assignmentReportError().observe(this, { hasError ->
            ViewUtils.show(llNoItemError)
            utils.showError("Error fetching details")
        })

        // While loading, the spinner replaces the scroll container, and the two swap back when
        // loading ends.
        studentAssignmentViewModel.assignmentReportLoader().observe(this, { isLoading ->
            pbDetails.visibility = if (isLoading) View.VISIBLE else View.GONE
            nsvContainer.visibility = if (isLoading) View.GONE else View.VISIBLE
        })

        studentAssignmentViewModel.fetchStudentAssignmentDetailsResponse()
            .observe(this, { report ->
                if (report != null) {
                    // A non-empty report list means the work has been graded or reviewed; only
                    // element 0 fills in remarks and marks.
                    isSubmitted = report.isNotEmpty()
                    if (isSubmitted) {
                        studentAssignmentReport = report[0]
                        tvRemarks.text = studentAssignmentReport.remarks
                        tvMarksObtained.text= "${studentAssignmentReport.marks} Marks"
                    } else {
                        ViewUtils.hide(tvRemarksHeading)
                        ViewUtils.hide(tvRemarks)
                        tvMarksObtained.text = "Marks not assigned"
                    }
                }
            })

        studentAssignmentViewModel.submissionError().observe(this, {

        })

        studentAssignmentViewModel.assignmentError().observe(this, { hasError ->
            utils.showError("Some error Occurred")
        })
        // Each submissions response recomputes the cap and redraws the submitted list. The `!!` on
        // the id and on the attachments means a response without either throws.
        studentAssignmentViewModel.fetchStudentSubmissionResponse()
            .observe(this, { response ->
                if (response != null)
                {
                    submissionID = response._id!!
                    numberOfSubmittedAssignments = response.attachements?.size ?: 0

                    // Example: 7 files on the server plus 3 queued makes 10, so uploading is
                    // blocked and the button is hidden. At 9, the button is shown again, but only
                    // for ongoing assignments.
                    if (numberOfSubmittedAssignments + submissionQueue.size >= 10) {
                        isAllowedToUpload = false
                        btnAssignmentUpload.visibility = View.GONE
                    }
                    else {
                        isAllowedToUpload = true
                        if (assignmentType == "ongoing") {
                            btnAssignmentUpload.visibility = View.VISIBLE
                        }
                    }

                    setupSubmissionRV(response.attachements!!)
                }
            })

        // After a delete, the submissions are fetched again so the list and the cap count match
        // the server.
        studentAssignmentViewModel.deleteStudentAttachmentResponse()
            .observe(this, { response ->
                utils.showMessage("File removed")
                callFetchStudentSubmissionsAPI()
            })

        // A stored submission refreshes the list, keeps the new submission id and empties the
        // queue, hiding the queued-files heading and the submit button.
        studentAssignmentViewModel.storeSubmissionResponse().observe(this, { response ->
            callFetchStudentSubmissionsAPI()
            submissionID = response.submission_id!!
            submissionQueue.clear()
            textView31.visibility = View.GONE
            btnAssignmentSubmit.visibility= View.GONE

            Toast.makeText(this,
                "Homework submitted successfully",
                Toast.LENGTH_SHORT).show()
        })
    }

    private fun setupUI() {
        new_toolbar.findViewById<TextView>(R.id.tvToolbarHeading).text =
            getString(R.string.homework)

        // Tapping the toolbar acts as back navigation.
        new_toolbar.setOnClickListener {
            super.onBackPressed()
        }

        // A type other than the three handled leaves every assignment field null and assignmentID
        // empty, and no attachment list is set up.
        when (assignmentType) {
            "upcoming" -> {
                intent?.let {
                    it.getParcelableExtra<RespFetchStudentAssignment.Upcoming>("assignment_details")
                        ?.let { it ->
                            upcomingAssignment = it
                        }
                }
                tvAssignTitle.text = upcomingAssignment?.title
                tvAssignDesc.text = upcomingAssignment?.description
                // Dates are shown as "date : time", and the `!!` means each date is required.
                tvAssignStartDate.text =  "${TimeUtility.getDateText(
                    upcomingAssignment!!.startDate!!
                )} : ${TimeUtility.getTime(upcomingAssignment!!.startDate!!)}"
                tvAssignEndDate.text =  "${TimeUtility.getDateText(
                    upcomingAssignment!!.endDate!!
                )} : ${TimeUtility.getTime(upcomingAssignment!!.endDate!!)}"


                // Maximum marks are shown only when present and above zero; otherwise the label
                // and its heading are hidden.
                if (upcomingAssignment?.marks != null) {
                    if (upcomingAssignment?.marks!! > 0) {
                        tvAssignMaxMarks.text = "${upcomingAssignment?.marks} Marks"
                    } else {
                        textView27.visibility = View.GONE
                        tvAssignMaxMarks.visibility = View.GONE
                    }
                } else {
                    textView27.visibility = View.GONE
                    tvAssignMaxMarks.visibility = View.GONE
                }
                // assignmentID must be set here, because onResume uses it for both fetches right
                // after onCreate.
                assignmentID = upcomingAssignment!!.assignmentId!!
                // An upcoming assignment hides the upload button, the submission headings and the
                // "no upload" text.
                btnAssignmentUpload.visibility = View.GONE
                textView29.visibility = View.GONE
                textView30.visibility = View.GONE
                tvAssignNoUpload.visibility = View.GONE
            }
            "ongoing" -> {
                intent?.let {
                    it.getParcelableExtra<RespFetchStudentAssignment.Ongoing>("assignment_details")
                        ?.let { it ->
                            ongoingAssignment = it
                        }
                }
                tvAssignTitle.text = ongoingAssignment?.title
                tvAssignDesc.text = ongoingAssignment?.description
                tvAssignStartDate.text =  "${TimeUtility.getDateText(
                    ongoingAssignment!!.startDate!!
                )} : ${TimeUtility.getTime(ongoingAssignment!!.startDate!!)}"
                tvAssignEndDate.text =  "${TimeUtility.getDateText(
                    ongoingAssignment!!.endDate!!
                )} : ${TimeUtility.getTime(ongoingAssignment!!.endDate!!)}"

                if (ongoingAssignment?.marks != null) {
                    if (ongoingAssignment?.marks!! > 0) {
                        tvAssignMaxMarks.text = "${ongoingAssignment?.marks} Marks"
                    } else {
                        textView27.visibility = View.GONE
                        tvAssignMaxMarks.visibility = View.GONE
                    }
                } else {
                    textView27.visibility = View.GONE
                    tvAssignMaxMarks.visibility = View.GONE
                }
                // The `!!` makes both the id and the attachment list required for an ongoing
                // assignment; a null list throws at the cast.
                assignmentID = ongoingAssignment!!.assignmentId!!

                ongoingAttachmentList =
                    (ongoingAssignment!!.attachements as ArrayList<RespFetchStudentAssignment.Ongoing.Attachement>?)!!
                // Flag 0 selects the ongoing list and flag 1 the completed list; the other list
                // argument is ignored.
                setupAttachmentRV(ongoingAttachmentList, null, 0)
            }
            "completed" -> {
                intent?.let {
                    it.getParcelableExtra<RespFetchStudentAssignment.Completed>("assignment_details")
                        ?.let { it ->
                            completedAssignment = it
                        }
                }
                tvAssignTitle.text = completedAssignment?.title
                tvAssignDesc.text = completedAssignment?.description
                tvAssignStartDate.text =  "${TimeUtility.getDateText(
                    completedAssignment!!.startDate!!
                )} : ${TimeUtility.getTime(completedAssignment!!.startDate!!)}"
                tvAssignEndDate.text =  "${TimeUtility.getDateText(
                    completedAssignment!!.endDate!!
                )} : ${TimeUtility.getTime(completedAssignment!!.endDate!!)}"

                if (completedAssignment?.marks != null) {
                    if (completedAssignment?.marks!! > 0) {
                        tvAssignMaxMarks.text = "${completedAssignment?.marks} Marks"
                    } else {
                        textView27.visibility = View.GONE
                        tvAssignMaxMarks.visibility = View.GONE
                    }
                } else {
                    textView27.visibility = View.GONE
                    tvAssignMaxMarks.visibility = View.GONE
                }
                assignmentID = completedAssignment!!.assignmentId!!

                completedAttachmentList =
                    (completedAssignment!!.attachements as ArrayList<RespFetchStudentAssignment.Completed.Attachement>?)!!
                setupAttachmentRV(null, completedAttachmentList, 1)
                // A completed assignment shows its attachments but never offers the upload button.
                btnAssignmentUpload.visibility = View.GONE
            }
        }

        // A tap with an empty queue does nothing, so a submit request always carries at least one
        // file.
        btnAssignmentSubmit.setOnClickListener {
            if (submissionQueue.isNotEmpty()) {
                callSubmitHomeWorkAPI()
            }
        }

        // The file picker opens only if utils reports the permission; otherwise the helper's
        // dialog is shown instead.
        btnAssignmentUpload.setOnClickListener{
            if (utils.checkPermission()) {
                pickFile()
            } else {
                alertDialogHelper.showDialog(this)
            }
        }

        // Download and delete requests from elsewhere are routed to this activity's own methods.
        detailInterface = object : AssignmentDetailInterface {
            override fun onDownload(fileLink: String, fileName: String) {
                downloadFile(fileLink, fileName)
            }

            override fun onDelete(attachmentID: String) {
                callDeleteFileAPI(attachmentID)
            }
        }
        // This replaces any handler left by another instance; onDestroy restores the no-op handler
        // only if this one is still installed.
        assignmentDetailInterface = detailInterface!!
    }

    /**
     * Both attachment types are copied into GenericAttachment with id, name and url, so a single
     * adapter can show either list.
     */
    private fun setupAttachmentRV(
        ongoingAttachmentList: List<RespFetchStudentAssignment.Ongoing.Attachement>?,
        completedAttachmentList: List<RespFetchStudentAssignment.Completed.Attachement>?,
        flag: Int
    ) {
        val attachments = ArrayList<GenericAttachment>()
        if (flag == 0) {
            if (ongoingAttachmentList != null) {
                for (attachment in ongoingAttachmentList) {
                    val att = GenericAttachment()
                    att._id = attachment._id
                    att.name = attachment.name
                    att.url = attachment.url
                    attachments.add(att)
                }
            }
        } else {
            if (completedAttachmentList != null) {
                for (attachment in completedAttachmentList) {
                    val att = GenericAttachment()
                    att._id = attachment._id
                    att.name = attachment.name
                    att.url = attachment.url
                    attachments.add(att)
                }
            }
        }
        rvAssignmentAttachment.layoutManager = LinearLayoutManager(this)
        rvAssignmentAttachment.adapter =
            AssignmentAttachmentAdapter(attachments, this)
    }

    /**
     * Both branches install the same adapter; the boolean passed is true only for ongoing
     * assignments. An empty list also shows the "no upload" text and hides submit when nothing is
     * queued.
     */
    private fun setupSubmissionRV(submissionsList: List<RespFetchStudentSubmission.Attachement>) {
        if(submissionsList.isEmpty()) {
            rvAssignmentUploaded.layoutManager = LinearLayoutManager(this)
            rvAssignmentUploaded.adapter = AssignmentSubmissionAdapter(submissionsList, assignmentType == "ongoing", this)
            tvAssignNoUpload.visibility = View.VISIBLE
            if (submissionQueue.isEmpty()) {
                btnAssignmentSubmit.visibility = View.GONE
            }
        } else {
            rvAssignmentUploaded.layoutManager = LinearLayoutManager(this)
            rvAssignmentUploaded.adapter = AssignmentSubmissionAdapter(submissionsList, assignmentType == "ongoing", this)
            tvAssignNoUpload.visibility = View.GONE
        }
    }

    /**
     * Appends the uploaded file to the queue, rebuilds the queue adapter and then recomputes
     * submit visibility and the 10-file cap.
     */
    private fun setToBeUploadedRV(subAttachment: ReqStoreSubmission.Attachement) {
        submissionQueue.add(subAttachment)

        rvAssignmentToBeUploaded.layoutManager = LinearLayoutManager(this)
        toBeUploadedAdapter = AssignmentToBeUploadedAdapter(submissionQueue, this,
            object : EventListeners {
                // Removing a queued item updates the submit button and, once below the limit,
                // isAllowedToUpload and the upload button.
                override fun click(pos: Int) {
                    // The removal position comes from the adapter's click callback, and the whole
                    // list is redrawn afterwards.
                    submissionQueue.removeAt(pos)
                    toBeUploadedAdapter!!.notifyDataSetChanged()
                    // Example: 6 submitted plus 4 queued, after one removal, gives 9, which is
                    // below 10, so uploading is allowed again.
                    if (submissionQueue.size + numberOfSubmittedAssignments < 10) {
                        isAllowedToUpload = true
                        if (assignmentType == "ongoing") {
                            btnAssignmentUpload.visibility = View.VISIBLE
                        }
                    }
                    if (submissionQueue.isEmpty()) {
                        btnAssignmentSubmit.visibility = View.GONE
                    }
                }
            })
        rvAssignmentToBeUploaded.adapter = toBeUploadedAdapter
        toBeUploadedAdapter?.notifyDataSetChanged()

        // The heading and the submit button are shown only while at least one file waits in the
        // queue.
        if (submissionQueue.isNotEmpty()) {
            textView31.visibility = View.VISIBLE
            btnAssignmentSubmit.visibility= View.VISIBLE
        }
        else {
            textView31.visibility = View.GONE
            btnAssignmentSubmit.visibility= View.GONE
        }

        if (submissionQueue.size + numberOfSubmittedAssignments >= 10) {
            isAllowedToUpload = false
            btnAssignmentUpload.visibility = View.GONE
        } else {
            isAllowedToUpload = true
            if (assignmentType == "ongoing") {
                btnAssignmentUpload.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Every request carries the organization id from preferences, or an empty string if none is
     * stored.
     */
    private fun callFetchStudentSubmissionsAPI(){
        val request = ReqFetchStudentSubmission(assignmentID,
            Prefs.getString("my_organization", ""))
        studentAssignmentViewModel.fetchStudentSubmission(request)
    }

    private fun callDeleteFileAPI(attachmentID:String){
        val request = ReqDeleteStudentAttachment(attachmentID,
            Prefs.getString("my_organization", ""), submissionID)
        studentAssignmentViewModel.deleteAttachment(request)
    }

    /**
     * Sends the entire queue; the queue is cleared only when the store response arrives.
     */
    private fun callSubmitHomeWorkAPI(){
        val request = ReqStoreSubmission(assignmentID, submissionQueue,
            Prefs.getString("my_organization", ""))
        studentAssignmentViewModel.storeSubmission(request)
    }

    private fun pickFile() {
        // The result arrives in onActivityResult under PICK_DOCUMENT.
        AttachmentManager.selectDocument(this, PICK_DOCUMENT)
    }

    private fun uploadFileToServer(fileUrl: MultipartBody.Part) {
        // On success, builds a queue entry from the stored name and size plus the returned url;
        // errors are only logged.
        uploadFileDisposable =  object: DisposableSingleObserver<UploadResponse>() {
            override fun onSuccess(response: UploadResponse) {
                val uploadedFile = ReqStoreSubmission.Attachement()
                uploadedFile.name = name
                uploadedFile.orgId = Prefs.getString("my_organization", "")
                uploadedFile.size = size
                uploadedFile.url = response.url

                setToBeUploadedRV(uploadedFile)
            }
            override fun onError(e: Throwable) {
                Log.i(TAG, Constants.getErrorMessage(e))
            }
        }

        // The upload runs on the IO scheduler, and its result is handled on the main thread, where
        // views may be touched.
        userRepository.uploadFileToServer(fileUrl).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(uploadFileDisposable!!)
    }

    private fun downloadFile(link: String, fileName: String) {
        // The download starts at once unless the permission checks fail, in which case the write
        // permission is requested instead.
        if ((ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != 0)
            &&
            (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != 0)
        ) {
            requestWritePermission()
        }
        else {
            DownloadUtils.downloadFiles(listOf(link), fileName, this)
            Toast.makeText(this, "Downloading", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Walks backwards until the last dot and returns the characters after it. Example:
     * "/cache/uploadFiles/notes.pdf" gives "pdf". A path with no dot comes back whole.
     */
    private fun getMimeType(path: String): String {
        var mimeType = ""
        for(i in path.lastIndex downTo  0){
            if(path[i] != '.') {
                mimeType += path[i]
            }
            else{
                break
            }
        }
        return mimeType.reversed()
    }

    /**
     * Integer division truncates at each step. Example: 1536 gives "1 KB", and 5,000,000 gives
     * 4882 KB, then "4 MB". Values of 1024 GB or more return the bare number with no unit.
     */
    private fun getSize(size: Long): String {
        var convertedSize = size
        if (size < 1024)
            return "$size bytes"
        convertedSize = size / 1024;
        if (convertedSize < 1024)
            return "$convertedSize KB"
        convertedSize /= 1024
        if (convertedSize < 1024)
            return "$convertedSize MB"
        convertedSize /= 1024
        return if (convertedSize < 1024)
            "$convertedSize GB"
        else
            convertedSize.toString()
    }

    /**
     * Shows an explanation dialog first when the system says a rationale is due; confirming it
     * requests the same permission.
     */
    private fun requestWritePermission(){
        if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            AlertDialog.Builder(this).setMessage("Please provide permission to download the file")
                .setPositiveButton("OK"){ _, _->
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), WRITE_PERMISSION_CODE)
                }.setCancelable(false).show()
        }
        else{
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), WRITE_PERMISSION_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a grant of the write permission as the first result opens the document picker; any
        // other result shows a message.
        if(permissions.getOrNull(0).equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            && grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED){
            pickFile()
        } else{
            utils.showMessage("Permission Not granted")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on a successful PICK_DOCUMENT result that carries data and a URI, and only if
        // the content could be copied into the cache.
        data?.let {
            if (resultCode == Activity.RESULT_OK) {
                when (requestCode) {
                    PICK_DOCUMENT -> {
                        val uri = it.data
                        uri?.let { uri ->
                            val fileUrl =getFilePath(uri)
                            if (fileUrl != null) {
                                val file = File(fileUrl)
                                val filePath = file.toString()

                                // These fields must be set before the upload dialog opens, because
                                // onFileUploadSuccess reads name and size when the upload
                                // finishes.
                                type = getMimeType(filePath)
                                size = getSize(file.length())
                                name = getFileName(uri)

                                // The body is sent with a wildcard media type, whatever the file's
                                // extension.
                                val requestFile: RequestBody =
                                    RequestBody.create(MediaType.parse("*/*"), file)
                                // The multipart file name is the cached copy's file name, which
                                // keeps the display name's own extension, if any.
                                val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
                                // The upload itself happens in the dialog, which reports back
                                // through the FileUploadListener methods.
                                showUploadUI(body, name)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the URI's content into cacheDir/uploadFiles under its display name, so the upload has
     * a real file to read.
     */
    private fun getFilePath(uri: Uri): String? {

        val file =File("$cacheDir${File.separator}uploadFiles")
        if(!file.exists()){
            file.mkdirs()
        }
        // Only the last path element of the display name is used. If the resolved destination is
        // not inside the upload folder, null is returned and nothing is copied.
        val fileName = File(getFileName(uri)).name
        val destinationFile = File(file, fileName)
        if (!destinationFile.canonicalPath.startsWith(file.canonicalPath + File.separator)) {
            return null
        }
        try{
            val inputStream = contentResolver.openInputStream(uri)
            inputStream.use {
            val available = inputStream?.available()
            // The buffer is the reported size capped at 1 MiB. Example: 300 available bytes give a
            // 300-byte buffer, and the loop keeps reading until -1, so larger content is still
            // copied in full.
            var bufferSize = min(available ?: 0, 1024*1024)
            // available() may report 0 when the stream length is unknown
            if (bufferSize <= 0) {
                bufferSize = 1024*1024
            }
            val buffer = ByteArray(bufferSize)
            val fos = FileOutputStream(destinationFile)
            fos.use {
            var read : Int
            while (inputStream!!.read(buffer).also { b-> read = b } != -1){
                fos.write(buffer, 0, read)
            }
            inputStream.close()
            fos.close()
            }
            }
        }catch (e: FileNotFoundException){
            e.printStackTrace()
            return null
        }catch (e: IOException){
            e.printStackTrace()
            return null
        }
        // The destination path is returned only when the copy completed.
        return destinationFile.path
    }

    /**
     * Content URIs use the provider's display name. Otherwise, or when no row comes back, the part
     * of the path after the last '/' is used. Example: "/storage/docs/a.pdf" gives "a.pdf".
     */
    private fun getFileName(uri: Uri): String {
        var result: String? = null
        if (uri.scheme.equals("content")) {
            val cursor: Cursor? =
                contentResolver.query(uri,null,null,null,null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result =
                        cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            } finally {
                // The cursor is closed in finally, even if reading the column throws.
                cursor?.close()
            }
        }
        if (result == null) {
            result = uri.path
            val cut = result!!.lastIndexOf('/')
            if (cut != -1) {
                result = result.substring(cut + 1)
            }
        }
        return result
    }


    /**
     * Wraps the part and display name in UploadBody and shows FileUploadHelper as a fragment, with
     * this activity as its listener.
     */
    private fun showUploadUI(body: MultipartBody.Part, name:String) {
        val models = UploadBody(body,name)

        val int = FileUploadHelper.newInstance(models, 11)
        int.setUploadListener(this)
        int.show(supportFragmentManager, "Upload")
    }

    /**
     * Runs after onCreate and on every return to the screen, so submissions and the report are
     * always fetched again; the response observers then update the cap and the views.
     */
    override fun onResume() {
        super.onResume()
        callFetchStudentSubmissionsAPI()
        studentAssignmentViewModel.fetchStudentAssignmentReport(assignmentID)
    }

    override fun onDestroy() {
        // The service is started before super.onDestroy, while the activity is still a valid
        // context.
        startService(Intent(this, DeleteCacheFilesService::class.java))
        super.onDestroy()
        studentAssignmentViewModel.disposeElements()
        // The shared handler is reset to a no-op only if it still points at this instance's
        // handler, so a newer instance's handler is left in place.
        if (detailInterface != null && assignmentDetailInterface === detailInterface) {
            assignmentDetailInterface = NO_OP_INTERFACE
        }
        detailInterface = null
    }

    /**
     * Builds the queue entry from the name and size saved when the file was picked, plus the url
     * the dialog returns.
     */
    override fun onFileUploadSuccess(url: String, message: String) {
        val uploadedFile = ReqStoreSubmission.Attachement()
        uploadedFile.name = name
        uploadedFile.orgId = Prefs.getString("my_organization", "")
        uploadedFile.size = size
        uploadedFile.url = url
        setToBeUploadedRV(uploadedFile)
    }

    /**
     * Upload failures are only shown as a toast; the queue and the cap stay unchanged.
     */
    override fun onFIleUploadFailure(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }


    /**
     * Contract for actions on a listed file: download a link under a file name, or delete an
     * attachment by id.
     */
    interface AssignmentDetailInterface {
        fun onDownload(fileLink: String, fileName: String)
        fun onDelete(attachmentID: String)
    }

    companion object {
        /**
         * Lateinit: reading it before any instance has run setupUI throws
         * UninitializedPropertyAccessException.
         */
        lateinit var assignmentDetailInterface: AssignmentDetailInterface
        /**
         * Replaces a destroyed activity's handler so later calls do nothing instead of reaching
         * that activity.
         */
        private val NO_OP_INTERFACE = object : AssignmentDetailInterface {
            override fun onDownload(fileLink: String, fileName: String) {}
            override fun onDelete(attachmentID: String) {}
        }
    }
}
