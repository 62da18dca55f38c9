/*
 * Receives the item at construction and decides once whether it is a folder, by whether folderId
 * is set. Every action dismisses the sheet first and then acts. A folder rename is posted as a
 * FolderEditEvent for whatever subscriber is registered, while a document rename opens
 * AddFileActivity in EDIT mode. Move and copy open MoveActionActivity, and delete hands over to
 * DeleteConfirmationFragment.
 */
package com.talnenia.connect.admin.views.content.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnenia.connect.admin.views.content.activity.AddFileActivity
import com.talnenia.connect.admin.views.content.activity.AdminContentActivity
import com.talnenia.connect.admin.views.content.activity.MoveActionActivity
import com.talnenia.connect.admin.views.main.fragment.DeleteConfirmationFragment
import com.talnenia.connect.model.content.RespBatchWiseContent
import com.talnenia.connect.utils.events.FolderEditEvent
import org.greenrobot.eventbus.EventBus

/** A folder's or document's staff actions: rename, move, copy, delete (after confirmation). */
class ContentFolderActionFragment(private val folder: RespBatchWiseContent) : BottomSheetDialogFragment() {

    /** The system re-creates a shown sheet through this, after the screen turns, say; see onCreate. */
    constructor() : this(RespBatchWiseContent())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_content_folder_action, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvFolderActionName).text = folder.name
        // Any item with a folderId counts as a folder; the others are documents addressed by id.
        val isFolder = folder.folderId != null
        view.findViewById<View>(R.id.tvFolderEdit).setOnClickListener {
            dismiss()
            if (isFolder) EventBus.getDefault().post(FolderEditEvent(folder))
            else startActivity(Intent(requireContext(), AddFileActivity::class.java)
                .putExtra("mode", "EDIT").putExtra("_id", folder.id).putExtra("document_name", folder.name))
        }
        // One loop wires both buttons; their intents differ only in functionality, "move" or
        // "copy".
        for ((id, functionality) in listOf(R.id.tvFolderMove to "move", R.id.tvFolderCopy to "copy")) {
            view.findViewById<View>(id).setOnClickListener {
                dismiss()
                startActivity(Intent(requireContext(), MoveActionActivity::class.java)
                    .putExtra("batchID", (activity as? AdminContentActivity)?.batchId)
                    .putExtra("functionality", functionality)
                    .putExtra("type", if (isFolder) "folder" else "file")
                    .putExtra("_ID", if (isFolder) folder.folderId else folder.id))
            }
        }
        view.findViewById<View>(R.id.tvFolderDelete).setOnClickListener {
            dismiss()
            // Shown on the parent's fragment manager, since this sheet has just been dismissed.
            DeleteConfirmationFragment(4).show(parentFragmentManager, "Delete Confirmation")
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}
