/*
 * Collects one folder name and turns it into either a create or a rename request on
 * ContentViewModel, with the mode chosen once in onCreate from the launching intent. Create and
 * rename answers both go to one handler that toasts the server's message and closes the screen. An
 * error only toasts, which leaves the typed name in place for another try.
 */
package com.talnenia.connect.admin.views.content.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.content.ReqCreateVideoClass
import com.talnenia.connect.admin.model.content.ReqUpdateVideoClass
import com.talnenia.connect.admin.views.content.viewmodel.ContentViewModel
import org.koin.android.ext.android.inject

/** Adds a video folder (class) to batch "batchID", or with "isEdit" renames folder "classID". */
class AddFolderActivity : AppCompatActivity() {
    private val contentViewModel: ContentViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_folder)
        // A missing batchID becomes an empty string, which is still sent as the single batch in
        // either request.
        val batchId = intent.getStringExtra("batchID").orEmpty()
        val classId = intent.getStringExtra("classID")
        // Edit mode needs both the flag and a classID; the flag alone falls back to creating,
        // which is what keeps classId!! below from throwing.
        val isEdit = intent.getBooleanExtra("isEdit", false) && classId != null
        findViewById<TextView>(R.id.tvAdminToolbarHeading).setText(if (isEdit) R.string.video_edit_folder else R.string.video_add_folder)
        findViewById<View>(R.id.btAdminToolbarBack).setOnClickListener { finish() }
        val name = findViewById<EditText>(R.id.etFolderName)
        findViewById<View>(R.id.btSaveFolder).setOnClickListener {
            // Trimmed first, so a name of only spaces is refused with a field error and sends
            // nothing.
            val text = name.text.toString().trim()
            when {
                text.isEmpty() -> name.error = "Enter name"
                isEdit -> contentViewModel.updateVideoClass(ReqUpdateVideoClass(arrayListOf(batchId), classId!!, text))
                else -> contentViewModel.addVideoClass(
                    ReqCreateVideoClass("", arrayListOf(batchId), text, Prefs.getString("my_organization", "")))
            }
        }
        // One handler serves both the create and the rename answers, so either success ends the
        // screen the same way.
        val done = { message: String? ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            finish()
        }
        contentViewModel.createClassResponse().observe(this) { done(it.message) }
        contentViewModel.updateVideoClassResponse().observe(this) { done(it.message) }
        contentViewModel.contentError().observe(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }
}
