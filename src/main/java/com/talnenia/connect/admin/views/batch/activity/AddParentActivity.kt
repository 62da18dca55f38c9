/*
 * Form screen that adds a parent relation (name, phone, relation type) to one student through
 * BatchViewModel. onCreate reads the student id from the intent, wires the button and then the
 * observers. A button tap reads the fields and calls addParentRelation. The success LiveData shows
 * a message and closes the screen, the loader LiveData swaps the button for a progress bar, and
 * the error LiveData shows the error. onDestroy calls disposeElements on the view model.
 */
package com.talnenia.connect.admin.views.batch.activity

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddParentActivity : AppCompatActivity() {

    private val batchViewModel: BatchViewModel by viewModel<BatchViewModel>()
    private val utils: Utils by inject()

    private var studentID = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_parent)

        // If the "student_id" extra is absent, studentID stays an empty string, and that empty id
        // is what addParentRelation receives.
        intent.getStringExtra("student_id")?.let { studentID = it }

        setupUI()
        setupObservers()
    }

    private fun setupUI() {
        findViewById<MaterialButton>(R.id.btnAddParent).setOnClickListener {
            val name = findViewById<TextInputEditText>(R.id.etName).text.toString()
            val phone = findViewById<TextInputEditText>(R.id.etNumber).text.toString()
            // Relation type: 1 = father (default), 2 = mother, 3 = guardian
            val type = when (findViewById<RadioGroup>(R.id.rgRelation).checkedRadioButtonId) {
                R.id.rbMother -> 2
                R.id.rbGuardian -> 3
                else -> 1
            }
            batchViewModel.addParentRelation(name, phone, type, studentID)
        }
    }

    private fun setupObservers() {
        batchViewModel.addParentRelationResponse().observe(this) {
            utils.showMessage("Parent added successfully")
            onBackPressed()
        }

        batchViewModel.batchLoader().observe(this) { loading ->
            findViewById<ProgressBar>(R.id.pb).visibility = if (loading) View.VISIBLE else View.GONE
            findViewById<MaterialButton>(R.id.btnAddParent).visibility = if (loading) View.GONE else View.VISIBLE
        }

        batchViewModel.batchError().observe(this) { utils.showError(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        batchViewModel.disposeElements()
    }
}
