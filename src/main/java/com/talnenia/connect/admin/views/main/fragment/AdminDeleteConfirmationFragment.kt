package com.talnenia.connect.admin.views.main.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.App
import com.talnenia.connect.admin.model.batch.ReqDeleteBatch
import com.talnenia.connect.admin.views.batch.activity.BatchManageActivity
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import org.koin.android.ext.android.inject

/** Asks before archiving a batch; on success it closes and tells the batch screen. */
class AdminDeleteConfirmationFragment(private val batchId: String, private val ctx: Context) :
    BottomSheetDialogFragment() {

    /** The system re-creates a shown sheet through this, after the screen turns, say; see onCreate. */
    constructor() : this("", App.appContext)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    private val batchViewModel by inject<BatchViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_batch_archive_confirmation, container, false)
        view.findViewById<View>(R.id.btnDelete).setOnClickListener {
            batchViewModel.deleteBatch(ReqDeleteBatch(batchId, Prefs.getString("my_organization", "")))
        }
        view.findViewById<View>(R.id.btnCancel).setOnClickListener { dismiss() }
        batchViewModel.getDeleteBatchResponse().observe(viewLifecycleOwner) {
            Toast.makeText(ctx, it.message, Toast.LENGTH_SHORT).show()
            dismiss()
            BatchManageActivity.eventListenerInterface.click(0)
        }
        batchViewModel.batchError().observe(viewLifecycleOwner) {
            Toast.makeText(ctx, it, Toast.LENGTH_LONG).show()
        }
        return view
    }
}
