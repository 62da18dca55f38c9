/*
 * Shows a bottom sheet that asks the user to confirm permanently deleting either one student from
 * a batch or a whole batch, picked by the type string. On yes it shows the progress bar and sends
 * a delete request through BatchViewModel, using the organization id stored in Prefs under
 * "my_organization". Success comes back on the view model's deleteStudentRes stream for both kinds
 * and failure on batchError. On success the sheet hides the bar, shows a toast, calls a static
 * listener on the student profile or batch manage screen, and closes. Closing a student sheet
 * without deleting posts AdminDeleteEvent(false) on the default EventBus.
 */
package com.talnenia.connect.admin.views.main.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.PermanentDeleteLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.App
import com.talnenia.connect.admin.views.batch.activity.BatchManageActivity
import com.talnenia.connect.admin.views.batch.activity.BatchStudentProfileActivity
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import com.talnenia.connect.model.profile.DeleteBatchReq
import com.talnenia.connect.model.profile.DeleteStudentReq
import com.talnenia.connect.utils.events.AdminDeleteEvent
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

/**
 * studentID is read only on the student path, and batchId is sent with both requests.
 */
class PermanentDeleteDialog(
    val ctx: Context,
    val batchId: String,
    val studentID: String = "",
    val type: String
) : BottomSheetDialogFragment() {

    /** The system re-creates a shown sheet through this, after the screen turns, say; see onCreate. */
    constructor() : this(App.appContext, "", type = "")

    /**
     * Set in onCreateView, and every later use goes through ?., so a call made with no binding
     * does nothing.
     */
    var binding: PermanentDeleteLayoutBinding? = null
    /**
     * Koin supplies the view model lazily, on first access.
     */
    private val batchViewModel: BatchViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PermanentDeleteLayoutBinding.inflate(layoutInflater, container, false)

        // The match is case-sensitive: "batch" is lowercase and "STUDENT" is uppercase, and any
        // other type gets the student wording.
        binding?.tvDescription?.text = if (type == "batch") {
            getString(R.string.delete_batch_msg)
        } else if (type == "STUDENT") {
            getString(R.string.delete_student_msg)
        } else {
            getString(R.string.delete_student_msg)
        }

        binding?.tvDelete?.text = if (type == "batch") {
            getString(R.string.delete_batch_title)
        } else if (type == "STUDENT") {
            getString(R.string.delete_student_title)
        } else {
            getString(R.string.delete_student_title)
        }

        binding?.tvYes?.setOnClickListener {
            onYesClicked()
        }

        binding?.close?.setOnClickListener {
           onCloseClicked()
        }

        binding?.tvNo?.setOnClickListener {
            onCloseClicked()
        }

        // Both observers are tied to the view's lifecycle, so they stop when the view is
        // destroyed. The emitted value is ignored, and this one stream reports success for batch
        // deletion too.
        batchViewModel.deleteStudentRes()
            .observe(viewLifecycleOwner) {
               onDeleteResult()
            }

        batchViewModel.batchError().observe(viewLifecycleOwner) { errorMessage ->
            onErrorResult(errorMessage)
        }

        return binding?.root
    }

    private fun onYesClicked(){
        // Any type other than "STUDENT", whether "batch", empty or anything else, takes the batch
        // delete path.
        if (type == "STUDENT") {
            callDeleteStudentApi()
        } else {
            callDeleteBatchPermanentlyApi()
        }
    }

    private fun onCloseClicked(){
        if (type == "STUDENT") {
            // Only the student sheet tells listeners that nothing was deleted; closing a batch
            // sheet posts nothing.
            EventBus.getDefault().post(AdminDeleteEvent(false))
            dismiss()
        } else {
            dismiss()
        }
    }

    /**
     * For a student, the profile screen's callback runs before dismiss; for a batch, the sheet
     * dismisses first and then calls click(0) on the batch manage screen.
     */
    private fun onDeleteResult(){
        if (type == "STUDENT") {
            binding?.pb?.visibility = View.GONE
            Toast.makeText(context, "Deleted successfully", Toast.LENGTH_SHORT).show()
            BatchStudentProfileActivity.studentProfileInterface.onDeleteStudent()
            dismiss()
        } else {
            binding?.pb?.visibility = View.GONE
            Toast.makeText(context, "Deleted successfully", Toast.LENGTH_SHORT).show()
            dismiss()
            BatchManageActivity.eventListenerInterface.click(0)
        }
    }

    private fun onErrorResult(errorMessage: String){
        binding?.pb?.visibility = View.GONE
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
    }

    private fun callDeleteStudentApi() {
        binding?.pb?.visibility = View.VISIBLE
        // The request carries a list of ids, so the single student id is wrapped in one.
        var list: MutableList<String> = arrayListOf()
        list.add(studentID)

        // If the preference was never saved, this is the empty string.
        val orgId = Prefs.getString("my_organization", "")
        var data = DeleteStudentReq(batchId, orgId, list)
        batchViewModel.deleteStudent(data)
    }

    private fun callDeleteBatchPermanentlyApi() {
        binding?.pb?.visibility = View.VISIBLE
        var list: MutableList<String> = arrayListOf()
        list.add(batchId)

        val orgId = Prefs.getString("my_organization", "")
        // The batch id goes in as a one-element list, and the second argument is passed as null.
        var data = DeleteBatchReq(orgId, null, list)
        batchViewModel.deleteBatchPermanently(data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

    }
}
