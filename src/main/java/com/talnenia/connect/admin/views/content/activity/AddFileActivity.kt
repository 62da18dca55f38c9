/*
 * Adds a document to a folder or to batches, or renames an existing document, depending on the
 * "mode" intent extra. onCreate reads the extras, hides the views the mode doesn't use, starts the
 * role-based batch fetch, and registers click handlers and LiveData observers. Picking a file
 * returns through onActivityResult, which uploads it and fills type, size and name. The upload
 * observer stores the returned URL in link, and the add button needs that URL before
 * callStoreFileAPI runs. Batch names in batchList drive the multi-select dialog, whose choice is
 * mapped back through batches into selectedBatchId.
 */
package com.talnenia.connect.admin.views.content.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.abdeveloper.library.MultiSelectDialog
import com.abdeveloper.library.MultiSelectModel
import com.alvalix.talnenia.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.attendance.BatchesItem
import com.talnenia.connect.admin.model.content.ReqEditFileName
import com.talnenia.connect.admin.model.content.ReqStoreFile
import com.talnenia.connect.admin.model.content.StoreFileItem
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.batch.adapter.BatchesTagAdapter
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import com.talnenia.connect.admin.views.content.viewmodel.ContentViewModel
import com.talnenia.connect.quiz.utils.AttachmentManager
import com.talnenia.connect.utils.Utils
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.koin.android.ext.android.inject

class AddFileActivity : AppCompatActivity() {
    var fetched = false
    private val batchViewModel: BatchViewModel by inject()
    /**
     * Batch objects in the same order as batchList, so index i in both lists is the same batch;
     * the dialog's selection is mapped back through this list.
     */
    var batches = ArrayList<BatchesItem>()
    var batchList = ArrayList<String>()
    /**
     * Ids picked in the dialog. The add button checks it only while the batch selector is visible,
     * and callStoreFileAPI sends it only when neither folderID nor batchId is set.
     */
    var selectedBatchId = ArrayList<String>()
    var selectedBatchName = ArrayList<String>()
    private val contentViewModel: ContentViewModel by inject()
    /**
     * type, size and name are set by onActivityResult from the picked file; in EDIT mode name
     * instead comes from the "document_name" extra.
     */
    private var type = ""
    private var size = ""
    private var name = ""
    private var isDownloadable = false
    private val utils: Utils by inject()

    /**
     * Filled from the "folder_id" and "batchID" extras; callStoreFileAPI gives folderID priority
     * over batchId.
     */
    var folderID = ""
    var mode = ""
    /**
     * Hosted URL of the uploaded file; it stays empty until the upload observer sets it, and the
     * remove button clears it again.
     */
    var link = ""
    var batchId = ""
    var id = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_file)

        // "mode" is required: the !! throws a NullPointerException when the extra is absent.
        mode = intent.getStringExtra("mode")!!
        intent.getStringExtra("batchID")?.let {
            batchId = it
        }

        intent.getStringExtra("folder_id")?.let {
            folderID = it
        }

        intent.getStringExtra("_id")?.let {
            id = it
        }
        intent.getStringExtra("document_name")?.let {
            name = it
        }
        // ADD_FOR_SINGLE_BATCH hides the batch picker, so the target must come from the folder or
        // batch extras. EDIT also hides the upload area and pre-fills the name.
        // ADD_FOR_MULTIPLE_BATCH and any other value keep every view visible.
        when (mode) {
            "ADD_FOR_SINGLE_BATCH" -> {
                findViewById<MaterialTextView>(R.id.tvSelectBatchHeader)
                    .visibility = View.GONE
                findViewById<LinearLayout>(R.id.llBatchSelector)
                    .visibility = View.GONE
            }

            "ADD_FOR_MULTIPLE_BATCH" -> {

            }

            "EDIT" -> {
                findViewById<MaterialTextView>(R.id.tvSelectBatchHeader)
                    .visibility = View.GONE
                findViewById<LinearLayout>(R.id.llBatchSelector)
                    .visibility = View.GONE
                findViewById<MaterialTextView>(R.id.tvUploadHeader)
                    .visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rlUploadFile)
                    .visibility = View.GONE
                findViewById<MaterialTextView>(R.id.btAddFile).setText("Edit file")
                findViewById<EditText>(R.id.etFileName).setText(name)
            }
        }

        // The heading reads "Add Document" in every mode, EDIT included.
        findViewById<TextView>(R.id.tvAdminToolbarHeading).text =
            "Add Document"
        findViewById<LinearLayout>(R.id.btAdminToolbarBack)
            .setOnClickListener {
                super.onBackPressed()
            }

        // Clearing link and name makes the add button demand a new upload; type and size keep
        // their old values until the next pick.
        findViewById<AppCompatImageView>(R.id.imgRemove)
            .setOnClickListener {
                findViewById<RelativeLayout>(R.id.rlUploadedFile)
                    .visibility = View.GONE
                findViewById<LinearLayout>(R.id.llFileUpload)
                    .visibility = View.VISIBLE
                link = ""
                name = ""
            }

        // 2 = organisation admin, 3 = faculty
        when (Prefs.getInt("user_role", 2)) {
            2 -> {
                batchViewModel.fetchAllBatchesInOrg()
            }

            // Any role other than 2 or 3 fetches nothing, so batchList stays empty and the dialog
            // has no options.
            3 -> {
                batchViewModel.fetchFacultyBatches()
            }
        }

        findViewById<RelativeLayout>(R.id.rlUploadFile)
            .setOnClickListener {
                // onActivityResult doesn't compare the request code, so any RESULT_OK result that
                // carries data is treated as the picked document.
                AttachmentManager.selectDocument(this, 1011)
            }

        findViewById<MaterialTextView>(R.id.btAddFile)
            .setOnClickListener {
                // Renaming needs only a non-blank name; batch and file checks apply only outside
                // EDIT mode.
                if (mode == "EDIT") {
                    if (findViewById<EditText>(R.id.etFileName).text.isNotBlank())
                        callEditFilenameAPI(
                            id,
                            findViewById<EditText>(R.id.etFileName).text.toString()
                        )
                    else
                        findViewById<EditText>(R.id.etFileName).error = "Name is mandatory"
                } else {
                    // Checks run in order (batch, name, file), and the first failure shows a toast
                    // and stops the click. The batch check is skipped when the selector is hidden,
                    // as in ADD_FOR_SINGLE_BATCH.
                    if (
                        findViewById<LinearLayout>(R.id.llBatchSelector).isVisible &&
                        selectedBatchId.isEmpty()
                    ) {
                        Toast.makeText(
                            this,
                            "Select a batch",
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    if (
                        findViewById<EditText>(R.id.etFileName).text.isBlank()
                    ) {
                        Toast.makeText(
                            this,
                            "Name is mandatory",
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    if (link.isBlank()) {
                        Toast.makeText(
                            this,
                            "Please upload a file",
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    callStoreFileAPI()
                }
            }

        // A rename response of any kind shows its message and closes the screen.
        contentViewModel.editFileNameResponse()
            .observe(this) { it ->
                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                finish()
            }

        // name was already set in onActivityResult, so the card shows the picked file's name next
        // to the URL that has just been stored.
        contentViewModel.uploadedFileResponse()
            .observe(this) { resURL ->
                link = resURL.url
                findViewById<MaterialTextView>(R.id.tvFileName).text = name
                findViewById<RelativeLayout>(R.id.rlUploadedFile)
                    .visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llFileUpload)
                    .visibility = View.GONE
                Toast.makeText(
                    this,
                    "File uploaded successfully",
                    Toast.LENGTH_SHORT
                ).show()
            }

        // Faculty batches are copied into new BatchesItem objects holding only name and id.
        // batchList is built in the same order, and the !! throws if a batch has no name.
        batchViewModel.getFacultyBatches()
            .observe(this) {
                batchList.clear()
                batches.clear()
                for (i in it.indices) {
                    val batch = BatchesItem()
                    batch.name = it[i].name
                    batch._id = it[i].id
                    batches.add(batch)
                }
                for (i in it.indices) {
                    batchList.add(it[i].name!!)
                }
            }

        // Here batches is swapped for the response's own list rather than filled, and batchList is
        // rebuilt from it in the same order.
        batchViewModel.getOrgBatches()
            .observe(this)
            {
                batchList.clear()
                batches.clear()
                batches = it.batches as ArrayList<BatchesItem>
                for (i in batches.indices)
                    batchList.add(batches[i].name!!)
            }

        // Closes the screen after a successful store, so the result is handled only once per
        // screen.
        contentViewModel.storeFileResponse()
            .observe(this) {
                Toast.makeText(
                    this,
                    "File added successfully",
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }

        // Errors show a toast and leave the screen open, so the user can retry with the same
        // inputs.
        contentViewModel.contentError()
            .observe(this) {
                Toast.makeText(
                    this,
                    it,
                    Toast.LENGTH_SHORT
                ).show()
            }

        contentViewModel.fetchLinkMetaDataSuccess()
            .observe(this) {
                Toast.makeText(
                    this,
                    "Fetch successfully",
                    Toast.LENGTH_SHORT
                ).show()
            }

        findViewById<ConstraintLayout>(R.id.clSelectFileBatch)
            .setOnClickListener {
                showMultiSelectDialog()
            }
    }

    /**
     * The organisation id is read from preferences and falls back to "" when none is stored.
     */
    private fun callEditFilenameAPI(fileID: String, newName: String) {
        val reqEditFileName = ReqEditFileName(
            name = newName,
            orgId = Prefs.getString("my_organization", ""),
            fileId = fileID
        )
        contentViewModel.editContentFileName(reqEditFileName)
    }

    /**
     * Sends one file per request. The target is chosen in order: folderID if set, else batchId as
     * a one-item list, else the dialog selection. For example, with folder_id "f1" and batchID
     * "b1", only folderId "f1" is sent.
     */
    private fun callStoreFileAPI() {
        val files = StoreFileItem(
            size = size,
            name = findViewById<EditText>(R.id.etFileName).text.toString(),
            type = type,
            orgId = Prefs.getString("my_organization", ""),
            mediaUrl = link,
            isdownloadable = findViewById<SwitchMaterial>(R.id.allow_download_video).isChecked
        )
        val reqStoreFile = ReqStoreFile()
        reqStoreFile.files = listOf(files)
        // The request-level download flag mirrors the switch value stored in the file item.
        reqStoreFile.isdownload = files.isdownloadable
        reqStoreFile.orgId = Prefs.getString("my_organization", "")
        if (folderID.isNotBlank())
            reqStoreFile.folderId = folderID
        else
            if (batchId.isNotBlank())
                reqStoreFile.batchIds = arrayListOf(batchId)
            else
                reqStoreFile.batchIds = selectedBatchId
        contentViewModel.addFile(reqStoreFile)
    }

    /**
     * Each model's id is its position 0..n-1, so dialog ids line up with indices in batchList and
     * batches.
     */
    private fun getMultiSelectModelList(nameList: ArrayList<String>): ArrayList<MultiSelectModel> {
        val selectModels = java.util.ArrayList<MultiSelectModel>()
        for (i in nameList.indices) {
            selectModels.add(MultiSelectModel(i, nameList[i]))
        }
        return selectModels
    }

    private fun showMultiSelectDialog() {
        val multiSelect = getMultiSelectModelList(batchList)
        // setMinSelectionLimit(1) asks the dialog to require at least one choice before it
        // submits.
        val multiSelectDialog: MultiSelectDialog = MultiSelectDialog()
            .title("Select Batches")
            .titleSize(20f)
            .positiveText("Done")
            .negativeText("Cancel")
            .setMinSelectionLimit(1)
            .multiSelectList(multiSelect) // the multi select model list with ids and name
            .onSubmit(object : MultiSelectDialog.SubmitCallbackListener {
                override fun onSelected(
                    selectedIds: java.util.ArrayList<Int>?,
                    selectedNames: java.util.ArrayList<String>?,
                    dataString: String?
                ) {

                    // The selection is matched back by name, not by id. With batches [A(id1),
                    // B(id2), A(id3)], picking A adds both id1 and id3. Both lists are cleared
                    // first, so each submit replaces the earlier selection.
                    if (selectedIds != null) {
                        selectedBatchId.clear()
                        selectedBatchName.clear()
                        for (i in batches.indices) {
                            if (selectedNames!!.contains(batches[i].name)) {
                                selectedBatchId.add(batches[i]._id!!)
                                selectedBatchName.add(batches[i].name!!)
                            }
                        }
                        showTags(selectedBatchName)
                    }
                }

                // Cancelling keeps any earlier selection and warns only when nothing is selected
                // yet.
                override fun onCancel() {
                    if (selectedBatchId.isEmpty())
                        Toast.makeText(this@AddFileActivity, "Select one or more Batches", Toast.LENGTH_SHORT)
                            .show()

                }
            })
        multiSelectDialog.show(supportFragmentManager, "TAG")
    }

    /**
     * Each call builds a new layout manager and adapter, so the tags always show the list passed
     * in.
     */
    private fun showTags(nameList: List<String>) {
        if (nameList.isEmpty()) {
            findViewById<TextView>(R.id.tvHintSelectBatch)
                .visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvBatchTags)
                .visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvHintSelectBatch)
                .visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvBatchTags)
                .visibility = View.VISIBLE
            val mFlexboxLayoutManager =
                FlexboxLayoutManager(this, FlexDirection.ROW)
            mFlexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
            findViewById<RecyclerView>(R.id.rvBatchTags).layoutManager =
                mFlexboxLayoutManager
            // The cast does not copy, so the adapter holds the same list object passed in,
            // selectedBatchName in this activity.
            val tagAdapter = BatchesTagAdapter(
                nameList as java.util.ArrayList<String>,
                this@AddFileActivity,
                object :
                    EventListeners {
                    // Removes the id at the tapped position; ids and names were added in the same
                    // order, so position pos refers to the same batch in both lists.
                    override fun click(pos: Int) {
                        selectedBatchId.removeAt(pos)
                    }
                }
            )
            findViewById<RecyclerView>(R.id.rvBatchTags).adapter = tagAdapter
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker, or a result with no data, leaves every field unchanged.
        if (resultCode == RESULT_OK && data != null) {
            val uri = data.data

            uri?.let {
                val filepath =
                    AttachmentManager.getFilePath(this, it)
                val myFile = File(filepath)

                // size is the formatted form of the file's length in bytes and is sent both in the
                // upload and later in the store request.
                type = utils.getMimeType(this, myFile.toString())
                size = utils.getSize(myFile.length())

                name = AttachmentManager.getFileName(this, uri)

                val requestFile: RequestBody =
                    RequestBody.create(MediaType.parse("*/*"), myFile)

                // The multipart file name is the picked name, a dot, then the type value.
                val body: MultipartBody.Part =
                    MultipartBody.Part.createFormData("file", "${name}.$type", requestFile)

                val fileSize: MultipartBody.Part =
                    MultipartBody.Part.createFormData("size", size)

                // The upload runs asynchronously: link stays blank, and the add button refuses to
                // store, until the uploadedFileResponse observer receives the URL.
                contentViewModel.uploadFileToServer(body, fileSize)

                Toast.makeText(
                    this@AddFileActivity,
                    "Uploading file....Please wait",
                    Toast.LENGTH_SHORT
                ).show()

            }
        }
    }


}
