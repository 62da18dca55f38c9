/*
 * A bottom sheet that asks for one homework's submissions when its view is created and lists the
 * returned attachements. Its observers are tied to viewLifecycleOwner and are registered before
 * the fetch starts. The homework id comes from the arguments that newInstance sets.
 */
package com.talnenia.parentmodule.ui.homework.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.utils.Utils
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.ui.homework.adapter.ParentHomeworkSubmissionsAdapter
import com.talnenia.parentmodule.ui.homework.viewmodel.ParentHomeworkViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Bottom sheet listing the files the student handed in for a homework; Download opens a file. */
class ParentHomeworkSubmissionsFragment : BottomSheetDialogFragment() {
    /**
     * Koin's viewModel() scopes this to the sheet itself, so its state is separate from other
     * screens' ParentHomeworkViewModel.
     */
    private val homeworkViewModel: ParentHomeworkViewModel by viewModel()
    private val utils: Utils by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_homework_submissions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        homeworkViewModel.submissionsLoader.observe(viewLifecycleOwner) {
            view.findViewById<ProgressBar>(R.id.pbSubmission).visibility = if (it) View.VISIBLE else View.GONE
        }
        homeworkViewModel.submissionsError.observe(viewLifecycleOwner) { utils.showError(it) }
        homeworkViewModel.submissions.observe(viewLifecycleOwner) { resp ->
            val files = resp.attachements ?: emptyList()
            // A null attachements list is treated as empty, so the sheet shows no rows. The click
            // reads the same files list the adapter received, so positions line up.
            view.findViewById<RecyclerView>(R.id.rvSubmissions).adapter =
                ParentHomeworkSubmissionsAdapter(files, object : EventListeners {
                    override fun click(pos: Int) {
                        // The url is handed to whichever app handles ACTION_VIEW for it.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(files[pos].url)))
                    }
                })
        }
        // requireArguments() throws if the sheet was built without arguments, so create it through
        // newInstance. A missing id key gives "".
        homeworkViewModel.fetchHomeworkSubmissions(requireArguments().getString(HOMEWORK_ID, ""))
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    companion object {
        private const val HOMEWORK_ID = "homework_id"

        fun newInstance(homeworkId: String) = ParentHomeworkSubmissionsFragment().apply {
            arguments = bundleOf(HOMEWORK_ID to homeworkId)
        }
    }
}
