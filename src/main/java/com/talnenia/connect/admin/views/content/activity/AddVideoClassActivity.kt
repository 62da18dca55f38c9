/*
 * Lets an admin create a video class or edit an existing one's name and batches, choosing the mode
 * from the "mode" intent extra ("add" or "edit"). On create, the organization's batches are
 * requested through the batch view model, and when they arrive they fill batchList. Every batch
 * choice after that is stored as a position in that list, because the multi-select dialog is given
 * positions as its ids. Add mode keeps its selection in the unsuffixed lists and edit mode in the
 * V2 lists, and the showTags methods turn positions back into BatchesItem tags. Submitting sends
 * the chosen batch ids to the content view model, and a success response shows its message and
 * closes the screen.
 */
package com.talnenia.connect.admin.views.content.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.abdeveloper.library.MultiSelectDialog
import com.abdeveloper.library.MultiSelectModel
import com.alvalix.talnenia.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.attendance.BatchesItem
import com.talnenia.connect.admin.model.content.ReqCreateVideoClass
import com.talnenia.connect.admin.model.content.ReqUpdateVideoClass
import com.talnenia.connect.admin.model.content.RespFetchVideoBatch
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import com.talnenia.connect.admin.views.content.adapter.BatchTagAdapter
import com.talnenia.connect.admin.views.content.viewmodel.ContentViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import org.koin.android.ext.android.inject

class AddVideoClassActivity : AppCompatActivity() {
    private lateinit var batchTagAdapter: BatchTagAdapter
    /**
     * Set only in edit mode, from the "class" extra; it supplies the id sent on update and the
     * batches that start out selected.
     */
    private var classItem: RespFetchVideoBatch? = null
    private val batchViewModel: BatchViewModel by inject()
    private val contentViewModel: ContentViewModel by inject()
    private val utils: Utils by inject()
    private val TAG = "AddVideoClassActivityTAG"

    /**
     * The order of this list defines every position held in selectedBatchIDs and
     * selectedBatchIDsV2, so those positions only mean something after the batches have arrived.
     */
    private val batchList = ArrayList<BatchesItem>()

    /**
     * Add-mode selection: the names decide whether tags or the hint are shown, while the positions
     * decide which batches are displayed and sent.
     */
    private val selectedBatchNames = arrayListOf<String>()
    private val selectedBatchIDs = arrayListOf<Int>()
    /**
     * Rebuilt from selectedBatchIDs on each showTags call and handed to the tag adapter.
     */
    private val finalBatchList = ArrayList<BatchesItem>()

    /**
     * Batches already attached to the edited class; getPreSelectedIDsList matches them to
     * positions by _id.
     */
    private val selectedBatchListV2 = ArrayList<RespFetchVideoBatch.Batche>()
    private val selectedBatchIDsV2 = arrayListOf<Int>()
    private val selectedBatchNamesV2 = arrayListOf<String>()
    private val finalBatchListV2 = ArrayList<BatchesItem>()

    /**
     * If the extra is missing, neither mode branch in setupUI runs, so the create button and batch
     * picker get no click handlers.
     */
    private var mode: String = ""

    /**
     * Kept static so other classes can report a tag removal without holding this activity;
     * onDestroy replaces it with a no-op.
     */
    companion object {
        lateinit var removeBatchInterface: RemoveBatchInterface
    }

    /**
     * Remembers the listener this instance installed, so onDestroy can tell whether a newer
     * instance has replaced it.
     */
    private var removeListener: RemoveBatchInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_video_class)

        intent.getStringExtra("mode")?.let {
            mode = it
        }

        batchTagAdapter = BatchTagAdapter(arrayListOf(), this, 1)

        setupUI()
        callBatchesAPI()

        // A null response or an empty batches list leaves batchList as it was, and null items are
        // skipped. In add mode selectedBatchListV2 is empty, so getPreSelectedIDsList finds no
        // matches and only the hint is shown.
        batchViewModel.getOrgBatches().observe(this) {
            if (it != null && it.batches!!.isNotEmpty()) {
                batchList.clear()
                for (item in it.batches!!) {
                    if (item != null) {
                        batchList.add(item)
                    }
                }
                getPreSelectedIDsList()
            }
        }

        batchViewModel.batchError().observe(this) {
        }

        // After a successful create, the message is shown and super.onBackPressed() closes the
        // screen.
        contentViewModel.createClassResponse().observe(this) {
            utils.showMessage(it.message ?: "")
            super.onBackPressed()
        }

        contentViewModel.contentError().observe(this) {
            utils.showError(it)
        }

        // An update success is handled the same way as a create success: the message is shown and
        // the screen closes.
        contentViewModel.updateVideoClassResponse().observe(this) {
            utils.showMessage(it.message ?: "")
            super.onBackPressed()
        }
    }

    private fun setupUI() {
        if (mode == "add") {
            findViewById<View>(R.id.admin_toolbar).findViewById<TextView>(R.id.tvAdminToolbarHeading).text = getString(R.string.add_class)
            findViewById<MaterialButton>(R.id.btnCreateClass).setOnClickListener {
                callCreateClassAPI()
            }
            findViewById<ConstraintLayout>(R.id.clSelectBatch).setOnClickListener {
                showMultiSelectDialog()
            }
        } else if (mode == "edit") {
            findViewById<View>(R.id.admin_toolbar).findViewById<TextView>(R.id.tvAdminToolbarHeading).text = getString(R.string.edit_class)
            // Copies the class's batches so they can be resolved to positions once batchList is
            // loaded.
            intent.getParcelableExtra<RespFetchVideoBatch>("class")?.let {
                classItem = it
                if (classItem != null) {
                    val batches = classItem!!.batches
                    if (batches != null) {
                        for (batche in batches) {
                            selectedBatchListV2.add(batche)
                        }
                    }
                }
            }

            findViewById<TextInputEditText>(R.id.etClassTitle).setText(classItem?.name)
            // Hides this input layout in edit mode, so the update sends only the name and the
            // batches.
            ViewUtils.hide(findViewById<TextInputLayout>(R.id.textInputLayout3))
            findViewById<MaterialButton>(R.id.btnCreateClass).text = getString(R.string.edit_class)
            findViewById<MaterialButton>(R.id.btnCreateClass).setOnClickListener {
                val name = findViewById<TextInputEditText>(R.id.etClassTitle).text.toString()

                // A blank name only sets a field error and sends nothing; a missing classItem
                // makes classId null and the !! throws.
                if (name.isNotBlank()) {
                    val classId = classItem?._id
                    callUpdateClassAPI(classId!!, name)
                } else {
                    findViewById<TextInputEditText>(R.id.etClassTitle).error = "Enter name"
                }
            }
            findViewById<ConstraintLayout>(R.id.clSelectBatch).setOnClickListener {
                showMultiSelectDialogV2()
            }
        }

        // A tap anywhere on the toolbar view leaves the screen.
        findViewById<View>(R.id.admin_toolbar).setOnClickListener { super.onBackPressed() }

        // Handles a removed tag for whichever mode is active. It drops the batch from the
        // displayed list, finds its position in batchList by _id, and removes that position and
        // the batch's name from the selection before redrawing.
        removeBatchInterface = object : RemoveBatchInterface {
            override fun onRemove(batch: BatchesItem) {
                if (mode == "add") {
                    finalBatchList.removeAll { item -> item._id == batch._id }
                    // If several entries share the _id, the last one's position is kept; if none
                    // match, index stays -1, which is never a stored position, so nothing is
                    // removed.
                    var index = -1
                    for (item in batchList) {
                        if (item._id == batch._id) {
                            index = batchList.indexOf(item)
                        }
                    }
                    if (selectedBatchIDs.contains(index)) selectedBatchIDs.remove(index)
                    selectedBatchNames.remove(batch.name)

                    // showTags then clears and rebuilds the list from the remaining positions and
                    // attaches a fresh adapter to the RecyclerView.
                    batchTagAdapter = BatchTagAdapter(finalBatchList, this@AddVideoClassActivity, 1)
                    batchTagAdapter.notifyDataSetChanged()
                    showTags()
                } else {
                    finalBatchListV2.removeAll { item -> item._id == batch._id }
                    var index = -1
                    for (item in batchList) {
                        if (item._id == batch._id) {
                            index = batchList.indexOf(item)
                        }
                    }
                    if (selectedBatchIDsV2.contains(index)) selectedBatchIDsV2.remove(index)
                    selectedBatchNamesV2.remove(batch.name)

                    batchTagAdapter = BatchTagAdapter(finalBatchListV2, this@AddVideoClassActivity, 1)
                    batchTagAdapter.notifyDataSetChanged()
                    showTagsV2()
                }
            }
        }
        removeListener = removeBatchInterface
    }

    /**
     * The add-mode dialog opens with nothing checked, and each submission is merged into the
     * existing selection. For example, with batchList [A, B, C], picking positions 0 and 2 gives
     * [0, 2]; a later pick of 1 gives [0, 2, 1], and unchecking in the dialog removes nothing.
     */
    private fun showMultiSelectDialog() {
        val multiSelectModelList: ArrayList<MultiSelectModel> = getMultiSelectModelList(batchList)

        MultiSelectDialog()
            .title("Select Batches") //setting title for dialog
            .titleSize(20f)
            .positiveText("Done")
            .negativeText("Cancel")
            .setMinSelectionLimit(1) // minimum checkbox selection limit
            .multiSelectList(multiSelectModelList) // the multi select model list with ids and name
            .onSubmit(object : MultiSelectDialog.SubmitCallbackListener {
                override fun onSelected(selected: ArrayList<Int>?, names: ArrayList<String>?, dataString: String?) {
                    if (selected != null) {
                        for (i in selected.indices) {
                            if (!selectedBatchNames.contains(names?.get(i))) {
                                names?.get(i)?.let {
                                    selectedBatchNames.add(it)
                                }
                            }
                            // Positions are added only if they are not already present, so
                            // repeated picks never duplicate a tag.
                            if (!selectedBatchIDs.contains(selected.get(i))) selectedBatchIDs.add(selected.get(i))
                        }
                        showTags()
                    }
                }

                override fun onCancel() {
                }
            })
            .show(supportFragmentManager, TAG)
    }

    /**
     * The edit-mode dialog opens with the current positions checked, and a submission replaces the
     * selection instead of merging into it.
     */
    private fun showMultiSelectDialogV2() {
        val multiSelectModelList: ArrayList<MultiSelectModel> = getMultiSelectModelList(batchList)

        MultiSelectDialog()
            .title("Select Batches") //setting title for dialog
            .titleSize(20f)
            .positiveText("Done")
            .negativeText("Cancel")
            .setMinSelectionLimit(1) // minimum checkbox selection limit
            .preSelectIDsList(selectedBatchIDsV2)
            .multiSelectList(multiSelectModelList) // the multi select model list with ids and name
            .onSubmit(object : MultiSelectDialog.SubmitCallbackListener {
                override fun onSelected(selected: ArrayList<Int>?, names: ArrayList<String>?, dataString: String?) {
                    if (selected != null) {
                        // Names are rebuilt from this submission, and positions are limited to
                        // those submitted.
                        selectedBatchNamesV2.clear()
                        // Example: with [0, 2] stored and a submission of [2, 1], retainAll leaves
                        // [2] and the loop then appends 1, giving [2, 1].
                        selectedBatchIDsV2.retainAll(selected)
                        for (i in selected.indices) {
                            if (!selectedBatchNamesV2.contains(names?.get(i))) {
                                names?.get(i)?.let {
                                    selectedBatchNamesV2.add(it)
                                }
                            }
                            if (!selectedBatchIDsV2.contains(selected.get(i))) selectedBatchIDsV2.add(selected.get(i))
                        }
                        showTagsV2()
                    }
                }

                override fun onCancel() {
                }
            })
            .show(supportFragmentManager, TAG)
    }

    /**
     * Each dialog entry's id is its position in the given list. For example, [A, B] becomes (0, A)
     * and (1, B), which is why the selection lists hold positions and not _id values.
     */
    private fun getMultiSelectModelList(batchList: java.util.ArrayList<BatchesItem>): ArrayList<MultiSelectModel> {
        val multiSelectModelList = ArrayList<MultiSelectModel>()
        for (i in batchList.indices)
            multiSelectModelList.add(MultiSelectModel(i, batchList[i].name))
        return multiSelectModelList
    }

    /**
     * The hint shows when no names are selected; otherwise the tags are rebuilt from the stored
     * positions.
     */
    private fun showTags() {
        finalBatchList.clear()
        if (selectedBatchNames.isEmpty()) {
            findViewById<TextView>(R.id.tvHintSelectCourse).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvBatchTags).visibility = View.GONE
        } else {
            for (integer in selectedBatchIDs) {
                finalBatchList.add(batchList[integer])
            }

            findViewById<TextView>(R.id.tvHintSelectCourse).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvBatchTags).visibility = View.VISIBLE
            // A FlexboxLayoutManager in row direction with FLEX_START places the tags in rows
            // aligned to the start edge.
            val flexBoxLayoutManager = FlexboxLayoutManager(this, FlexDirection.ROW)
            flexBoxLayoutManager.justifyContent = JustifyContent.FLEX_START
            findViewById<RecyclerView>(R.id.rvBatchTags).layoutManager = flexBoxLayoutManager
            findViewById<RecyclerView>(R.id.rvBatchTags).adapter =
                BatchTagAdapter(finalBatchList, this, 1)
        }
    }

    /**
     * Appends a position and a name for each class batch whose _id matches an entry in batchList.
     * Class batches with no match are left out, and a null name is stored as an empty string.
     */
    private fun getPreSelectedIDsList() {
        for (batche in selectedBatchListV2) {
            for (i in batchList.indices) {
                if (batche._id == batchList[i]._id) {
                    selectedBatchIDsV2.add(i)
                    selectedBatchNamesV2.add(batche.name ?: "")
                }
            }
        }
        showTagsV2()
    }

    private fun showTagsV2() {
        // Edit-mode version of showTags, built from the V2 lists.
        finalBatchListV2.clear()
        if (selectedBatchNamesV2.isEmpty()) {
            ViewUtils.show(findViewById<TextView>(R.id.tvHintSelectCourse))
            ViewUtils.hide(findViewById<RecyclerView>(R.id.rvBatchTags))
        } else {
            for (integer in selectedBatchIDsV2) {
                finalBatchListV2.add(batchList[integer])
            }

            ViewUtils.hide(findViewById<TextView>(R.id.tvHintSelectCourse))
            ViewUtils.show(findViewById<RecyclerView>(R.id.rvBatchTags))
            val flexBoxLayoutManager = FlexboxLayoutManager(this, FlexDirection.ROW)
            flexBoxLayoutManager.justifyContent = JustifyContent.FLEX_START
            findViewById<RecyclerView>(R.id.rvBatchTags).layoutManager = flexBoxLayoutManager
            findViewById<RecyclerView>(R.id.rvBatchTags).adapter =
                BatchTagAdapter(finalBatchListV2, this, 1)
        }
    }

    private fun callBatchesAPI() {
        batchViewModel.fetchAllBatchesInOrg()
    }

    /**
     * Both the title and the description must be non-blank, and each blank field gets its own
     * error before anything is sent.
     */
    private fun callCreateClassAPI() {
        val title = findViewById<TextInputEditText>(R.id.etClassTitle).text.toString()
        val description = findViewById<TextInputEditText>(R.id.etClassDesc).text.toString()

        if (title.isBlank() || description.isBlank()) {
            if (title.isBlank()) {
                findViewById<TextInputEditText>(R.id.etClassTitle).error = "Enter name"
            }
            if (description.isBlank()) {
                findViewById<TextInputEditText>(R.id.etClassDesc).error = "Enter description"
            }
        } else {
            val batchIds = arrayListOf<String>()
            // Converts stored positions into batch _id strings; a null _id throws here.
            for (integer in selectedBatchIDs) batchIds.add(batchList[integer]._id!!)

            // At least one batch is required; otherwise only a toast is shown.
            if (batchIds.isNotEmpty()) {
                contentViewModel.addVideoClass(
                    ReqCreateVideoClass(
                        description,
                        batchIds,
                        title,
                        Prefs.getString("my_organization", "")
                    )
                )
            } else {
                Toast.makeText(this, "Select at least 1 batch", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Sends the class id, the new name and the _id of every selected batch. Nothing is sent if no
     * batch is selected.
     */
    private fun callUpdateClassAPI(classID: String, newName: String) {
        val batchIds = arrayListOf<String>()
        for (integer in selectedBatchIDsV2) batchIds.add(batchList[integer]._id!!)

        if (batchIds.isNotEmpty()) {
            contentViewModel.updateVideoClass(
                ReqUpdateVideoClass(
                    batchIds,
                    classID,
                    newName
                )
            )
        } else {
            Toast.makeText(this, "Select at least 1 batch", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets both view models release what they hold once the activity is gone.
        contentViewModel.disposeElements()
        batchViewModel.disposeElements()
        // The static listener is reset only while it still points to this instance's handler, so a
        // newer instance's handler is left in place.
        if (removeListener != null && removeBatchInterface === removeListener) {
            removeBatchInterface = object : RemoveBatchInterface {
                override fun onRemove(batch: BatchesItem) {}
            }
        }
        removeListener = null
    }

    /**
     * Callback through which a tag removal reaches the activity.
     */
    interface RemoveBatchInterface {
        fun onRemove(batch: BatchesItem)
    }
}
