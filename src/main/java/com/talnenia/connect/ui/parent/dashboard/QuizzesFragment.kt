/*
 * Shows the quizzes of the batch picked elsewhere in the app, split into upcoming, ongoing and
 * completed sections. A BatchEvent arrives over EventBus, which the fragment listens to only
 * between onStart and onStop. The event shows the progress view and asks the view model for that
 * batch's quizzes. The observed result arrives as a batch id with its quizzes and is rebuilt into
 * one QuizzesAdapter per category inside a ConcatAdapter. onResume compares the stored
 * organization with the one read when the view was created and asks for the user's batches again
 * when they differ.
 */
package com.talnenia.connect.ui.parent.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter

import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.data.model.user.Batche
import com.talnenia.connect.quizrevamp.student.activity.QuizInstructionActivity
import com.talnenia.connect.utils.ConnectionLiveData
import com.talnenia.connect.utils.FirebaseHelper
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.connect.utils.ToolbarHelper
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.events.BatchEvent

import kotlinx.android.synthetic.main.fragment_quizzes.*
import org.koin.android.ext.android.inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

class QuizzesFragment : Fragment() {
    private var mAdapter: QuizzesAdapter? = null
    private val toolbarHelper: ToolbarHelper by inject()
    private val practiceViewModel: QuizViewModel by inject()
    private val utils: Utils by inject()
    private var batchList: List<Batche> = mutableListOf()
    private var orgId = ""
    private val connectionLiveData: ConnectionLiveData by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_quizzes, container, false)
        return rootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarHelper.setToolbarInFragment(view, activity as AppCompatActivity, "Quiz", false)
        FirebaseHelper.subscribeUserToNotifications("All Users", "EVERYONE")
        // Returning false leaves every menu click unhandled here.
        toolbar_top.setOnMenuItemClickListener {
            false
        }
        // Remembered so onResume can tell whether the organization changed since the view was
        // built.
        orgId = utils.orgId
        // The chosen batch's quizzes; "Give test" opens the instructions with the batch the quiz is taken in.
        practiceViewModel.batchQuizzes.observe(viewLifecycleOwner) { (batchId, quizzes) ->
            progress.visibility = View.GONE
            // Each quiz goes to the adapter of the type its dates give.
            val now = Date()
            // groupBy keeps the order in which categories first appear. Quizzes [completed A,
            // ongoing B, completed C] yield a completed section with A and C, followed by an
            // ongoing one with B. An empty list gives no sections.
            rvQuizzes.adapter = ConcatAdapter(quizzes.groupBy {
                when {
                    // The start date is tested first, so a quiz starting in the future counts as
                    // upcoming whatever its end date. A date that parses to null fails both tests,
                    // and the quiz counts as ongoing.
                    TimeUtility.parseDate(it.startDate.orEmpty())?.after(now) == true -> "upcoming"
                    TimeUtility.parseDate(it.endDate.orEmpty())?.before(now) == true -> "completed"
                    else -> "ongoing"
                }
            }.map { (type, list) ->
                QuizzesAdapter(ArrayList(list), requireContext(), type, utils) {
                    startActivity(Intent(requireContext(), QuizInstructionActivity::class.java)
                        .putExtra("quiz_id", it.id).putExtra("batchID", batchId))
                }
            })
        }
        practiceViewModel.userBatchesError.observe(viewLifecycleOwner) {
            progress.visibility = View.GONE
            utils.showError(it)
        }
    }


    /**
     * Delivered on the main thread because it touches the progress view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BatchEvent) {
        utils.showProgress(progress)
        practiceViewModel.getAllQuizzesForBatch(event.id)
    }

    override fun onResume() {
        super.onResume()

            // Reload the batches when the selected organization has changed
            if (Prefs.getString("my_organization", "").compareTo(orgId) != 0) {
                progress.visibility = View.GONE
                practiceViewModel.getAllBatchesForUser(utils.orgId)
            }

    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Paired with registration in onStart so the bus holds no reference to a stopped fragment.
        EventBus.getDefault().unregister(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        practiceViewModel.disposeElements()

    }
}
