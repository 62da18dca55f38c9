/*
 * Reads a single folder name and sends it through the content view model's createFolder, either as
 * a rename or as a new folder. The screen finishes once the create-folder response arrives. In
 * edit mode the field starts with the existing name; errors from the view model are shown and
 * leave the screen open.
 */
package com.talnenia.connect.admin.views.content.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.content.FoldersItem
import com.talnenia.connect.admin.model.content.ReqCreateFolder
import com.talnenia.connect.admin.views.content.viewmodel.ContentViewModel
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject

/**
 * Adds a folder to a batch ("batchID") or inside a folder ("folder_id"), mode ADD_FOR_SINGLE_BATCH;
 * or renames one, mode "edit", given as "folder" or as "folder_id" with "document_name".
 */
class AddContentFolderActivity : AppCompatActivity() {
    companion object {
        /** Told of a batch tag removed in a BatchTagAdapter with flag 0; this screen shows no batch tags, so nothing sets it. */
        lateinit var removeBatchInterface: AddVideoClassActivity.RemoveBatchInterface
    }

    private val contentViewModel: ContentViewModel by inject()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_content_folder)
        val edit = intent.getStringExtra("mode") == "edit"
        // The cast gives null when the extra is absent or of another type; the id and name then
        // come from the plain string extras.
        val folder = intent.getSerializableExtra("folder") as? FoldersItem
        // An id from the folder object wins over folder_id; with neither, an empty id is used.
        val folderId = folder?.folderId ?: intent.getStringExtra("folder_id").orEmpty()
        val name = findViewById<EditText>(R.id.etFolderName)
        findViewById<TextView>(R.id.tvAdminToolbarHeading).setText(if (edit) R.string.content_rename_folder else R.string.content_add_folder)
        findViewById<android.view.View>(R.id.btAdminToolbarBack).setOnClickListener { finish() }
        if (edit) name.setText(folder?.name ?: intent.getStringExtra("document_name"))
        findViewById<Button>(R.id.btSaveFolder).setOnClickListener {
            val text = name.text.toString().trim()
            // Names that are empty or only whitespace are refused after trimming, and nothing is
            // sent.
            if (text.isEmpty()) {
                utils.showError(getString(R.string.content_folder_name_needed))
                return@setOnClickListener
            }
            val org = Prefs.getString("my_organization", "")
            // A rename sends only the folder id. A new folder sends the batch id and uses the same
            // folder id as its parent.
            contentViewModel.createFolder(
                if (edit) ReqCreateFolder(text, org, folderId = folderId)
                else ReqCreateFolder(text, org, intent.getStringExtra("batchID").orEmpty(), parentId = folderId)
            )
        }
        contentViewModel.createFolderResponse().observe(this) {
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            finish()
        }
        contentViewModel.contentError().observe(this) { utils.showError(it) }
    }
}
