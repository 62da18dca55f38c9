/*
 * Inflates the quiz tab and wires a create button to QuizCreateInfoActivity. A store button swaps
 * in AdminStoreFragment, and the tab hosts QuizOngoingFragment in flAdminQuizList.
 */
package com.talnenia.connect.admin.views.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.quiz.fragment.QuizOngoingFragment
import com.talnenia.connect.quizrevamp.create.activity.QuizCreateInfoActivity
import com.talnenia.connect.utils.FragmentGenerator

/** The admin home's quiz tab. */
class AdminQuizFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_admin_quiz, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Creating a quiz starts with its details.
        view.findViewById<View>(R.id.btAdminCreateQuiz).setOnClickListener {
            startActivity(android.content.Intent(requireContext(), QuizCreateInfoActivity::class.java))
        }
        // The store shares this tab's place in the bottom bar.
        view.findViewById<View>(R.id.btAdminStore).setOnClickListener {
            // The transaction comes from parentFragmentManager, so the change happens in the host
            // and is not nested inside this tab.
            FragmentGenerator.loadAdminHomepageFragment(parentFragmentManager.beginTransaction(), AdminStoreFragment())
        }
        // The org's ongoing quizzes.
        if (savedInstanceState == null) {
            // Runs only on first creation. After re-creation the child manager restores the list
            // fragment itself, and replacing it again would discard the restored one and build a
            // new one.
            childFragmentManager.beginTransaction().replace(R.id.flAdminQuizList, QuizOngoingFragment()).commit()
        }
    }
}
