/*
 * Shows a bottom sheet where a parent of a student is picked and a quiz-attempt report with
 * remarks is sent to them. newInstance stores the attempt, quiz and student ids as arguments, and
 * onCreate reads them back. onViewCreated attaches observers and then asks the view model for the
 * student's parents. The returned list fills a spinner, and the spinner's selection sets the
 * parent id used by the send button. The loader state swaps the progress bar and the button, and
 * any send response shows its message and closes the sheet.
 */
package com.talnenia.connect.admin.views.parent.reports.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.core.os.bundleOf
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.talnenia.connect.admin.model.parent.RespFetchAllParentsOfStudent
import com.talnenia.connect.admin.views.parent.reports.viewmodel.AdminReportsViewModel
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SendStudentReportFragment : BottomSheetDialogFragment() {
    private val reportsViewModel: AdminReportsViewModel by viewModel()
    private val utils: Utils by inject()

    private var attemptId = ""
    private var quizId = ""
    private var studentId = ""
    /**
     * Stays empty until the spinner reports a selection, and a parent whose parentId is null also
     * leaves it empty, so sending stays blocked.
     */
    private var selectedParentId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty string rather than null, so the view model receives
        // "" when the fragment was not built through newInstance.
        attemptId = arguments?.getString(ATTEMPT_ID).orEmpty()
        quizId = arguments?.getString(QUIZ_ID).orEmpty()
        studentId = arguments?.getString(STUDENT_ID).orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_send_student_report, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupObservers()

        //Api call to fetch parents List
        reportsViewModel.fetchParents(studentId)

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {dismiss() }
        requireView().findViewById<MaterialButton>(R.id.btnSendReport).setOnClickListener {
            val remarks= requireView().findViewById<EditText>(R.id.etRemarks).text.toString()
            // Checks run in order: the parent first, then the remarks. Remarks made only of
            // whitespace set an error on the field instead of sending.
            if (selectedParentId.isEmpty()) utils.showMessage("Select a parent")
            else if (remarks.isNotBlank())
                reportsViewModel.sendStudentReport(attemptId, remarks, quizId, selectedParentId, studentId)
            else requireView().findViewById<EditText>(R.id.etRemarks).error="Enter remarks"
        }
    }

    private fun setupObservers() {
        reportsViewModel.sendReportResponse.observe(viewLifecycleOwner){msg->
            utils.showMessage(msg.message ?: "")
            // Closes the sheet on every response, and a null message is shown as an empty string.
            dismiss()
        }
        reportsViewModel.sendReportLoader.observe(viewLifecycleOwner){
            // While loading, the button is hidden, so it cannot be tapped again until the loader
            // turns false.
            requireView().findViewById<ProgressBar>(R.id.pbReport).visibility = if(it) View.VISIBLE else View.GONE
            requireView().findViewById<MaterialButton>(R.id.btnSendReport).visibility = if(it) View.GONE else View.VISIBLE
        }
        reportsViewModel.sendReportError.observe(viewLifecycleOwner){e->
            utils.showError(e)
        }

        reportsViewModel.parentList.observe(viewLifecycleOwner){list->
            setupSpinner(list ?: emptyList())
        }

        reportsViewModel.parentListError.observe(viewLifecycleOwner){
            utils.showError(it)
        }
    }

    private fun setupSpinner(list: List<RespFetchAllParentsOfStudent>) {
        val names = list.map { it.parentName }

        val adapter =ArrayAdapter(requireContext(),android.R.layout.simple_spinner_item, names)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        //assign adapter
        requireView().findViewById<Spinner>(R.id.spParent).adapter=adapter

        requireView().findViewById<Spinner>(R.id.spParent).onItemSelectedListener=
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    p0: AdapterView<*>?,
                    p1: View?,
                    pos: Int,
                    p3: Long
                ) {
                    // pos indexes the same list the names were mapped from, in the same order. For
                    // example, names [A, B] with pos 1 picks B's id.
                    selectedParentId = list[pos].parentId ?: ""
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not on each view teardown.
        reportsViewModel.disposeElements()
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    companion object{
        private const val ATTEMPT_ID = "attempt_id"
        private const val QUIZ_ID = "quiz_id"
        private const val STUDENT_ID = "student_id"

        /**
         * The ids travel in the fragment arguments, so they come back when the system recreates
         * the fragment.
         */
        fun newInstance(attemptId: String, quizId: String, studentId: String): SendStudentReportFragment {
            val fragment = SendStudentReportFragment()
            fragment.arguments= bundleOf(
                ATTEMPT_ID to attemptId,
                QUIZ_ID to quizId,
                STUDENT_ID to studentId
            )
            return fragment
        }
    }
}
