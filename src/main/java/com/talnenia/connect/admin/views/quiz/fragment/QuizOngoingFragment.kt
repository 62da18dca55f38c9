/*
 * Shows the ongoing quizzes for the organization and batch saved in Prefs. onResume and each
 * BatchEvent build the same request map and call fetchQuizList. The success LiveData, observed
 * from onViewCreated, passes each response to setRv, which rebuilds the adapter. EventBus
 * registration lasts from onStart to onStop, so batch changes are only handled while the fragment
 * is started. Tapping a row's options icon opens a bottom sheet with one action.
 */
package com.talnenia.connect.admin.views.quiz.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.quiz.adapter.AdminQuizAdapter
import com.talnenia.connect.admin.views.quiz.viewmodel.AdminQuizViewModel
import com.talnenia.connect.data.route.RouteManager
import com.talnenia.connect.model.ActionItems
import com.talnenia.connect.quizrevamp.model.display.DataItem
import com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel
import com.talnenia.connect.utils.ActionsBottomSheet
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.events.BatchEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class QuizOngoingFragment : Fragment() {

    private val utils by inject<Utils>()
    private val routeManager by inject<RouteManager>()
    private val adminQuizViewModel by inject<AdminQuizViewModel>()
    /**
     * Replaced with a new instance on every quiz list response.
     */
    var adminQuizAdapter: AdminQuizAdapter? = null
    /**
     * Sent as the page parameter, and reset to 1 only by onMessageEvent.
     */
    var currentPage = 1
    var maxLimit = false
    var list: ArrayList<DataItem> = ArrayList()
    private val quizViewModel by inject<QuizViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_quiz_ongoing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed.
        // Null entries are removed before the rows are bound.
        quizViewModel.respQuizListSuccess().observe(viewLifecycleOwner) {
            setRv(it.data?.filterNotNull())
        }

    }

    /**
     * The list is requested again on every resume, so it refreshes when the user returns to this
     * screen.
     */
    override fun onResume() {
        super.onResume()
        val map = HashMap<String, Any>()
        map["quizState"] = "ongoing"
        // The organization id comes from Prefs and defaults to an empty string.
        map["orgId"] = Prefs.getString("my_organization", "")
        // A batch id of "1" means no specific batch is selected
        if (Prefs.getString("current_batch_id", "") != "1") {
            val currentBatchId = Prefs.getString("current_batch_id", "")
            map["batchId"] = currentBatchId
        }
        map["page"] = currentPage
        // Up to 100 quizzes are requested per page.
        map["limit"] = 100
        quizViewModel.fetchQuizList(map)
    }

    /**
     * Runs on the main thread when a BatchEvent is posted. It sends the same request as onResume,
     * but first resets the page to 1 so the new batch starts from its first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BatchEvent) {
        val map = HashMap<String, Any>()
        currentPage = 1
        map["quizState"] = "ongoing"
        map["orgId"] = Prefs.getString("my_organization", "")
        if (Prefs.getString("current_batch_id", "") != "1") {
            val currentBatchId = Prefs.getString("current_batch_id", "")
            map["batchId"] = currentBatchId
        }
        map["page"] = currentPage
        map["limit"] = 100
        quizViewModel.fetchQuizList(map)
    }

    /**
     * Each call hides the progress bar and shows the empty-state layout only when the list is
     * empty. It then attaches a new layout manager and a new adapter to the RecyclerView.
     */
    fun setRv(it: List<DataItem>?) {
        view!!.findViewById<ProgressBar>(R.id.pbQuizOngoing).visibility = View.GONE
        if (it!!.isEmpty()) {
            view!!.findViewById<LinearLayout>(R.id.llNoOngoingQuiz).visibility =
                View.VISIBLE
        } else {
            view!!.findViewById<LinearLayout>(R.id.llNoOngoingQuiz).visibility = View.GONE
        }

        val llm = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rvQuiz).layoutManager = llm
        // The adapter is built only when the fragment has a context, otherwise null is set. The
        // cast requires the incoming list to be an ArrayList.
        adminQuizAdapter = context?.let { ctx ->

            AdminQuizAdapter(ctx, it as ArrayList<DataItem>, "ongoing", object : EventListeners {
                override fun click(pos: Int) {
                    // pos indexes into the same list the adapter displays, so it matches the
                    // tapped row.
                    val item = it[pos]
                    val quizID = item.id
                    val list = ArrayList<ActionItems>()

                    // "Allow to resume" is the only action offered for an ongoing quiz.
                    val item1 = ActionItems(R.drawable.ic_quiz_resume, "Allow to resume", "#22B01F")
                    list.add(item1)


                    val bottomSheet = ActionsBottomSheet(
                        context!!, "Quiz Action", list,
                        object : EventListeners {
                            override fun click(pos: Int) {
                            }
                        }
                    )


                    // Shown with the activity's fragment manager under the tag "Actions".
                    bottomSheet.show(requireActivity().supportFragmentManager, "Actions")


                }
            })
        }
        view!!.findViewById<RecyclerView>(R.id.rvQuiz).adapter = adminQuizAdapter
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so each start/stop cycle registers exactly once.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)

    }

}
