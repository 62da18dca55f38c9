/*
 * Bottom sheet that loads the parents of one student and lets the user start a message thread with
 * one of them or add a parent. The student id and name arrive through the fragment arguments and
 * are read once in onCreate. The sheet observes the view model's parent list and error values,
 * then asks the view model to fetch parents on every resume. Because onViewCreated runs before
 * onResume, the observers are in place before the first fetch. Each list emission rebuilds the
 * adapter, and a tap on a row or the add button starts an activity and then dismisses the sheet.
 */
package com.talnenia.connect.admin.views.parent.messages.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.talnenia.connect.admin.model.parent.RespFetchAllParentsOfStudent
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.batch.activity.AddParentActivity
import com.talnenia.connect.admin.views.parent.messages.activity.ParentMessageThreadActivity
import com.talnenia.connect.admin.views.parent.messages.adapter.ParentFetchAdapter
import com.talnenia.connect.admin.views.parent.reports.viewmodel.AdminReportsViewModel
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet that lists the parents linked to the selected student.
 * Selecting a parent opens a new message thread with that parent; a parent
 * can also be added manually from here.
 */
class SelectParentMessageFragment : BottomSheetDialogFragment() {

    /**
     * Supplies parentList and parentListError, which fetchParents fills.
     */
    private val reportsViewModel: AdminReportsViewModel by viewModel()
    private val utils: Utils by inject()

    /**
     * Stays empty when the argument is missing, and fetchParents is then called with an empty id.
     */
    private var studentId: String = ""
    private var studentName: String = ""

    companion object {
        private const val STUDENT_ID = "student_id"
        private const val STUDENT_NAME = "student_name"

        /**
         * The values go into arguments rather than fields, so Android restores them if it
         * recreates the fragment.
         */
        fun newInstance(studentId: String, studentName: String) =
            SelectParentMessageFragment().apply {
                arguments = bundleOf(
                    STUDENT_ID to studentId,
                    STUDENT_NAME to studentName
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is read in onCreate so the id is set before onResume triggers the fetch.
        studentId = arguments?.getString(STUDENT_ID) ?: ""
        studentName = arguments?.getString(STUDENT_NAME) ?: ""
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_select_parent_message, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        requireView().findViewById<MaterialButton>(R.id.btnAddParent).setOnClickListener {
            val intent = Intent(context, AddParentActivity::class.java).apply {
                // This reuses the argument key constants as extra names, so AddParentActivity must
                // read exactly these keys.
                putExtra(STUDENT_ID, studentId)
                putExtra(STUDENT_NAME, studentName)
            }
            startActivity(intent)
            dismiss()
        }
    }

    private fun setupObservers() {
        // Observing with viewLifecycleOwner drops the observers when the view is destroyed, which
        // avoids duplicates when it is recreated. A null list is treated as empty.
        reportsViewModel.parentList.observe(viewLifecycleOwner) { list ->
            setupRV(list ?: emptyList())
        }
        reportsViewModel.parentListError.observe(viewLifecycleOwner) { error ->
            utils.showError(error)
        }
    }

    private fun setupRV(list: List<RespFetchAllParentsOfStudent>) {
        val noParentContainer = requireView().findViewById<LinearLayout>(R.id.llNoParentContainer)
        // With zero parents, the placeholder is shown instead of an empty list.
        noParentContainer.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE

        // A new adapter replaces the old one on every emission rather than updating it.
        requireView().findViewById<RecyclerView>(R.id.rvParents).adapter =
            ParentFetchAdapter(list, object : EventListeners {
                override fun click(pos: Int) {
                    val intent = Intent(context, ParentMessageThreadActivity::class.java).apply {
                        // pos indexes the list captured for this adapter, so tapping position 1
                        // sends the second parent's id and name.
                        putExtra("receiver_id", list[pos].parentId)
                        putExtra("receiver_name", list[pos].parentName)
                        putExtra("is_new_conversation", true)
                    }
                    startActivity(intent)
                    dismiss()
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // The fetch runs on every resume, so reopening the sheet reloads the parents.
        reportsViewModel.fetchParents(studentId)
    }
}
