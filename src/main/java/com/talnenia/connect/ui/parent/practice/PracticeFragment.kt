/*
 * Shows a loading state, then asks the profile view model for the subjects of the organisation in
 * utils.orgId. Once either LiveData fires, it replaces the loading state with one row per subject
 * or with a failure. Both observers are registered before getSubjectsForUser, so its result
 * reaches them. They are tied to viewLifecycleOwner, so they stop when the view is destroyed.
 */
package com.talnenia.connect.ui.parent.practice

import android.os.Bundle
import android.view.View
import com.alvalix.talnenia.R
import com.talnenia.connect.ui.parent.practice.fullcourse.FullCourseActivity
import com.talnenia.connect.ui.parent.profile.ProfileViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.HomeTabFragment
import com.talnenia.connect.views.homepage.HomeTabRowsAdapter
import org.koin.android.ext.android.inject

/** The practice tab of the home screen: the subjects of the student's courses; a tap opens its chapters. */
class PracticeFragment : HomeTabFragment(R.string.practice_tab_description) {

    private val profileViewModel: ProfileViewModel by inject()
    private val utils: Utils by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        profileViewModel.subjectList().observe(viewLifecycleOwner) { subjects ->
            showItems(HomeTabRowsAdapter(subjects.map { it.name.orEmpty() to "" }) { i ->
                utils.startNewActivity(requireContext(), Bundle().apply {
                    // Index i matches the subjects list because the rows were built from it in the
                    // same order. A null name shows as an empty row label but is passed on
                    // unchanged.
                    putString("name", subjects[i].name)
                    putString("_id", subjects[i].id)
                }, FullCourseActivity::class.java)
            })
        }
        profileViewModel.profileError().observe(viewLifecycleOwner) { showFailure(it) }
        profileViewModel.getSubjectsForUser(hashMapOf("orgId" to utils.orgId))
    }
}
