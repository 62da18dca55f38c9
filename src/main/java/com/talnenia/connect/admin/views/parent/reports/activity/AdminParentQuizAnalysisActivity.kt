/*
 * Shows one parent's quiz result screen: the user's score summary, the top two rankers and a
 * per-subject analysis. onCreate reads the attempt and quiz ids from the launching intent,
 * registers LiveData observers on the Koin-provided reports view model, then starts both fetches.
 * The toppers response fills the summary and rank cards. The subject response fills a snapping
 * horizontal list. Only the subject fetch's loader toggles the progress overlay, and errors from
 * either fetch go to the shared Utils error display.
 */
package com.talnenia.connect.admin.views.parent.reports.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.talnenia.connect.admin.model.parent.RespFetchQuizSubjectAnalysis
import com.talnenia.connect.admin.model.parent.RespFetchQuizTopper
import com.talnenia.connect.admin.views.parent.reports.adapter.QuizSubjectAnalysisAdapter
import com.talnenia.connect.admin.views.parent.reports.viewmodel.AdminReportsViewModel
import com.talnenia.connect.utils.TextUtils
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AdminParentQuizAnalysisActivity : AppCompatActivity() {

    /**
     * Resolved lazily through Koin's viewModel delegate, so the same instance is kept across
     * configuration changes.
     */
    private val reportsViewModel by viewModel<AdminReportsViewModel>()
    private val utils by inject<Utils>()

    /**
     * Both ids are set once in onCreate, before either fetch is issued, and are passed unchanged
     * to the view model.
     */
    private var attemptId = ""
    private var quizId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_parent_quiz_analysis)

        // A missing extra becomes an empty string rather than null, and the fetches below are
        // still made with it.
        attemptId = intent.getStringExtra("attempt_id") ?: ""
        quizId = intent.getStringExtra("quiz_id") ?: ""

        findViewById<View>(R.id.admin_parent_toolbar)
            .findViewById<ImageButton>(R.id.ibBack).setOnClickListener { super.onBackPressed() }

        findViewById<View>(R.id.admin_parent_toolbar)
            .findViewById<TextView>(R.id.tvHeading)
            .text = getString(R.string.quiz_analytics)


        // Observers are registered before the fetches, so each result is delivered to this
        // screen's handlers.
        setupObservers()
        reportsViewModel.fetchQuizToppers(quizId = quizId, attemptId = attemptId)
        reportsViewModel.fetchQuizSubjectAnalysis(attemptId = attemptId, quizId = quizId)
    }

    private fun setupObservers() {
        reportsViewModel.run {
            quizToppersData.observe(this@AdminParentQuizAnalysisActivity){
                setupToppersData(it)
            }
            quizToppersDataError.observe(this@AdminParentQuizAnalysisActivity){
                utils.showError(it)
            }
            quizSubjectAnalysis.observe(this@AdminParentQuizAnalysisActivity){
                // A null subject list is treated as empty, which hides the subjects container in
                // setupSubjectRV.
                setupSubjectRV(it ?: emptyList())
            }
            quizSubjectAnalysisLoader.observe(this@AdminParentQuizAnalysisActivity){
                // The progress frame and the scroll container are always set opposite to each
                // other, so while the subject analysis loads the whole content area is hidden,
                // toppers data included.
                findViewById<FrameLayout>(R.id.flProgress).visibility = if (it) View.VISIBLE else View.GONE
                findViewById<NestedScrollView>(R.id.nsvContainer).visibility = if (it) View.GONE else View.VISIBLE
            }
            quizSubjectAnalysisError.observe(this@AdminParentQuizAnalysisActivity){
                utils.showError(it)
            }
        }
    }

    private fun setupToppersData(data : RespFetchQuizTopper) {
        findViewById<TextView>(R.id.tvQuizName).text = data.quizName
        // Scored marks over quiz total marks, with a missing value on either side shown as 0.
        findViewById<TextView>(R.id.tvTotalMarksScored)
            .text = "${TextUtils.removeTrailingZerosAfterDecimal(data.userData?.settings?.totalMarks ?: 0.0)}/${
                TextUtils.removeTrailingZerosAfterDecimal(
                    data.quizTotalMarks ?: 0.0
                )
            }"
        findViewById<TextView>(R.id.tvUnattemptedQuestions)
            .text = (data.userData?.settings?.totalUnattempted ?: 0).toString()

        // These counts skip TextUtils formatting, so each is shown as its raw value and falls back
        // to the literal 0.0 when missing.
        findViewById<TextView>(R.id.tvCorrectAnswers)
            .text = "${data.userData?.settings?.totalCorrect ?: 0.0}/${data.totalQuestion ?: 0.0}"


        findViewById<TextView>(R.id.tvIncorrectAnswers)
            .text = "${data.userData?.settings?.totalIncorrect ?: 0.0}/${data.totalQuestion ?: 0.0}"

         // Both rank cards are hidden only when the toppers list is null or empty. Otherwise
         // first() below cannot fail. With a single topper, the rank 2 card is hidden.
         if (data.toppersData?.users.isNullOrEmpty()) {
            ViewUtils.hide(findViewById<LinearLayout>(R.id.llRank1Container))
            ViewUtils.hide(findViewById<LinearLayout>(R.id.llRank2Container))
        } else {
            // 1st Ranked
            findViewById<TextView>(R.id.tvRank1TotalMarks)
                .text = "${
                    TextUtils.removeTrailingZerosAfterDecimal( data.toppersData?.users?.first()?.attemptId?.settings?.totalMarks ?: 0.0)
                }/${TextUtils.removeTrailingZerosAfterDecimal( data.quizTotalMarks ?: 0.0)}"

            findViewById<TextView>(R.id.tvRank1CorrectAnswers)
                .text = "${data.toppersData?.users?.first()?.attemptId?.settings?.totalCorrect ?: 0}/${data.totalQuestion ?: 0}"

            // The percentage is scored marks times 100 over total marks, rounded to a whole
            // number. For example, 43 out of 60 gives 4300 / 60 = 71.67, which rounds to 72. The
            // progress ring then gets 72 as an Int.
            val percent1 = kotlin.math.round(((data.toppersData?.users?.first()?.attemptId?.settings?.totalMarks ?: 0.0) * 100) / (data.quizTotalMarks ?: 0.0))
            findViewById<TextView>(R.id.tvPercentRank1)
                .text = "${TextUtils.removeTrailingZerosAfterDecimal(percent1)}%"
            findViewById<CircularProgressIndicator>(R.id.cpiRank1).setProgress(percent1.toInt())

            // 2nd Ranked
            findViewById<LinearLayout>(R.id.llRank2Container).visibility =
                if ((data.toppersData?.users?.size ?: 0) > 1) View.VISIBLE else View.GONE
            // The rank 2 views are filled even when the card is hidden, and getOrNull(1) makes
            // those values fall back to zeros.
            findViewById<TextView>(R.id.tvRank2TotalMarks)
                .text = "${
                    TextUtils.removeTrailingZerosAfterDecimal( data.toppersData?.users?.getOrNull(1)?.attemptId?.settings?.totalMarks ?: 0.0)
                }/${TextUtils.removeTrailingZerosAfterDecimal( data.quizTotalMarks ?: 0.0)}"

            findViewById<TextView>(R.id.tvRank2CorrectAnswers)
                .text = "${data.toppersData?.users?.getOrNull(1)?.attemptId?.settings?.totalCorrect ?: 0}/${data.totalQuestion ?: 0}"

            // Computed the same way as percent1, but for the second topper, whose missing marks
            // count as 0.0.
            val percent2 = kotlin.math.round(((data.toppersData?.users?.getOrNull(1)?.attemptId?.settings?.totalMarks ?: 0.0) * 100) / (data.quizTotalMarks ?: 0.0))
            findViewById<TextView>(R.id.tvPercentRank2)
                .text = "${TextUtils.removeTrailingZerosAfterDecimal(percent2)}%"
            findViewById<CircularProgressIndicator>(R.id.cpiRank2).setProgress(percent2.toInt())


        }
    }

    private fun setupSubjectRV(list: List<RespFetchQuizSubjectAnalysis>) {
        // An empty list hides the subjects section, but an adapter is still attached to the list.
        findViewById<LinearLayout>(R.id.llSubjectsContainer).visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        // Each emission builds a new adapter over an ArrayList copy of the received list.
        findViewById<RecyclerView>(R.id.rvSections).adapter = QuizSubjectAnalysisAdapter(ArrayList(list))
        // Snapping makes the list stop on one subject page at a time after a fling.
        PagerSnapHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.rvSections))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called on every destroy of this activity, after the framework teardown in
        // super.onDestroy.
        reportsViewModel.disposeElements()
    }
}
