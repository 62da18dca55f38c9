/*
 * Hosts QuizzesFragment in a child container, with a spinner above it listing the user's batches,
 * loaded through QuizViewModel. Choosing a batch stores its id in Prefs under current_batch_id and
 * posts a BatchEvent on the default EventBus. The post is how the choice reaches anything that
 * listens for it.
 */
package com.talnenia.connect.views.quiz

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.ui.parent.dashboard.QuizViewModel
import com.talnenia.connect.ui.parent.dashboard.QuizzesFragment
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.events.BatchEvent
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

/** The quiz tab of the home screen: a choice of the student's batches, and that batch's quizzes (QuizzesFragment). */
class QuizNewFragment : Fragment(R.layout.fragment_quiz_new) {

    private val quizViewModel: QuizViewModel by inject()
    private val utils: Utils by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child fragment is added only on first creation. After recreation the child fragment
        // manager restores it, so adding it again would create a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.flQuizzes, QuizzesFragment()).commit()
        }
        val spinner = view.findViewById<Spinner>(R.id.spQuizBatch)
        quizViewModel.userBatchesResult().observe(viewLifecycleOwner) { batches ->
            val list = batches.orEmpty()
            view.findViewById<TextView>(R.id.tvQuizNoBatch).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            // The spinner shows names only; the selected position indexes back into the same list
            // to get the id.
            spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, list.map { it.name })
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                    // The id is stored before the event is posted, so a listener that reads Prefs
                    // sees the new batch.
                    Prefs.putString("current_batch_id", list[position].id)
                    EventBus.getDefault().post(BatchEvent(list[position].id))
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
        quizViewModel.userBatchesError.observe(viewLifecycleOwner) {
            // An error reuses the no-batch text view to show its message.
            view.findViewById<TextView>(R.id.tvQuizNoBatch).apply { text = it; visibility = View.VISIBLE }
        }
        // The request starts after both observers are attached, for the organisation in
        // utils.orgId.
        quizViewModel.getAllBatchesForUser(utils.orgId)
    }
}
