/*
 * Collects a name and a ten-character phone and sends them to the batch view model with the batch
 * id from its arguments and the stored organisation. The sheet dismisses itself when a response
 * arrives. Any dismissal, whether by success or by the user, calls the callback set through
 * setDismissCallback, which lets the opener act on the close.
 */
package com.talnenia.connect.admin.views.batch.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.batch.ReqAddFaculty
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import org.koin.android.ext.android.inject

/** Adds a faculty member (name and phone) to one batch; tells the opener when it closes. */
class AddFacultyBottomSheet : BottomSheetDialogFragment() {

    interface SheetDismissCallBack {
        fun onDismiss()
    }

    private val batchViewModel by inject<BatchViewModel>()
    /**
     * Held only in memory: a sheet re-created by the system keeps its arguments but not this
     * callback, which stays null until it is set again.
     */
    private var dismissCallBack: SheetDismissCallBack? = null

    fun setDismissCallback(callBack: SheetDismissCallBack) {
        dismissCallBack = callBack
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_add_person, container, false)
        val name = view.findViewById<EditText>(R.id.etPersonName)
        val phone = view.findViewById<EditText>(R.id.etPersonPhone)
        view.findViewById<View>(R.id.btnAddPerson).setOnClickListener {
            if (name.text.isBlank() || phone.text.length != 10) {
                Toast.makeText(context, getString(R.string.bm_enter_name_phone), Toast.LENGTH_SHORT).show()
            } else {
                // The faculty request takes a list of batch ids, and this sheet always sends
                // exactly one. The name is trimmed and the phone is sent as typed.
                batchViewModel.addFaculty(ReqAddFaculty(name.text.toString().trim(), phone.text.toString(), null,
                    listOf(requireArguments().getString("batchID", "")), Prefs.getString("my_organization", "")))
            }
        }
        // Observed with viewLifecycleOwner, so the observers go away with the sheet's view and a
        // re-created view does not stack duplicates.
        batchViewModel.getAddStudentResponse().observe(viewLifecycleOwner) {
            Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
            dismiss()
        }
        batchViewModel.batchError().observe(viewLifecycleOwner) {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallBack?.onDismiss()
    }

    companion object {
        fun newInstance(batchId: String) = AddFacultyBottomSheet().apply {
            arguments = Bundle().apply { putString("batchID", batchId) }
        }
    }
}
