/*
 * Shows a form for adding a video section to a class, with the class id taken from the launching
 * intent. Tapping the create button checks that the title and description are filled in, then
 * passes a ReqCreateVideoSection to the injected ContentViewModel. The screen then observes that
 * view model's create-section and error streams. A non-null response shows its message and closes
 * the screen.
 */
package com.talnenia.connect.admin.views.content.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.talnenia.connect.admin.model.content.ReqCreateVideoSection
import com.talnenia.connect.admin.views.content.viewmodel.ContentViewModel
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject

class AddVideoSectionActivity : AppCompatActivity() {
    private val contentViewModel : ContentViewModel by inject()
    private val utils : Utils by inject()

    /**
     * Keeps its initial value if the intent has no "class_id" extra, and is sent unchanged in
     * every request.
     */
    private var classID = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_video_section)

        intent.getStringExtra("class_id")?.let {
            classID = it
        }
        setupView()
    }

    private fun setupView() {
        findViewById<View>(R.id.admin_toolbar).findViewById<TextView>(R.id.tvAdminToolbarHeading).text = getString(R.string.add_section)
        // The listener is on the whole toolbar view, so a tap anywhere on it leaves the screen.
        findViewById<View>(R.id.admin_toolbar).setOnClickListener { super.onBackPressed() }

        findViewById<MaterialButton>(R.id.btnCreateSection).setOnClickListener {
            callAddSectionAPI()
        }
    }

    private fun callAddSectionAPI() {
        val title = findViewById<TextInputEditText>(R.id.etSectionTitle).text.toString()
        val description = findViewById<TextInputEditText>(R.id.etSectionDesc).text.toString()

        if (!title.isBlank() && !description.isBlank()) {
            val section = ReqCreateVideoSection(classID,description, title)
            contentViewModel.addVideoSection(section)
            // Old observers are removed before new ones are added, so repeated taps do not stack
            // observers that would each toast or close the screen.
            contentViewModel.createSectionResponse().removeObservers(this)
            contentViewModel.createSectionResponse().observe(this) {
                it?.let {
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                    super.onBackPressed()
                }
            }
            contentViewModel.contentError().removeObservers(this)
            contentViewModel.contentError().observe(this) {
                utils.showError(it)
            }
        } else {
            // Each field is checked on its own, so both errors can show after a single tap.
            if (title.isBlank()) {
                findViewById<TextInputEditText>(R.id.etSectionTitle).error = "Enter name"
            }
            if (description.isBlank()) {
                findViewById<TextInputEditText>(R.id.etSectionDesc).error = "Enter description"
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, including configuration changes such as rotation.
        contentViewModel.disposeElements()
    }
}
