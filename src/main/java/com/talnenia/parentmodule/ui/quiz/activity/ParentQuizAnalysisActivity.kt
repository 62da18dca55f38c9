/*
 * Shows a parent the analysis of one quiz for the student whose ids are stored in Prefs, along
 * with tutor and product suggestions. onCreate reads the quiz id, sets up the toolbar and
 * registers every observer, then starts the fetches. When the list of attempts arrives, the first
 * attempt's id triggers a second request for that attempt's analysis. setStudentData then fills
 * the score counters and the subject pager. Tutor and product results fill their own lists, or
 * hide their containers on error, and onDestroy releases the dashboard view model's elements.
 */
package com.talnenia.parentmodule.ui.quiz.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.parent.RespFetchQuizTopper
import com.talnenia.connect.admin.views.parent.reports.adapter.QuizSubjectAnalysisAdapter
import com.talnenia.connect.customviews.RecyclerViewDivider
import com.talnenia.connect.quizrevamp.model.analysis.RespAttemptWiseQuizAnalysis
import com.talnenia.connect.quizrevamp.model.analysis.Sections
import com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel
import com.talnenia.connect.utils.TextUtils
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.parentmodule.ParentModuleBaseActivity
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.model.products.RespFetchRecommendedProducts
import com.talnenia.parentmodule.model.tutor.AdminFacultyDetails
import com.talnenia.parentmodule.ui.dashboard.viewmodel.ParentDashboardViewModel
import com.talnenia.parentmodule.ui.product.adapter.ParentProductAdapter
import com.talnenia.parentmodule.ui.tutor.adapter.ParentCallTutorAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ParentQuizAnalysisActivity : ParentModuleBaseActivity() {
    /**
     * Taken from the "quiz_id" extra in onCreate; it stays 0 when the extra is missing.
     */
    private var quizId: Long = 0L
    private var attemptId: Long = 0L
    private val dashboardViewModel: ParentDashboardViewModel by viewModel()
    private val quizViewModel: QuizViewModel by inject()
    internal val utils: Utils by inject()
    /**
     * These flags are read once, when the activity object is built, and default to true when a key
     * is absent. They decide both which fetches onCreate starts and whether setupTutorsRV and
     * setupProductsRV show their containers.
     */
    private val isMarketplace = Prefs.getBoolean("is_marketplace_allowed", true)
    private val isZoomCall = Prefs.getBoolean("is_zoom_call_allowed", true)
    private val isPhone = Prefs.getBoolean("is_phone_call_allowed", true)
    private val isWhatsApp = Prefs.getBoolean("is_whatsapp_allowed", true)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_quiz_analysis)

        // A missing extra gives 0L, which is still sent as "quizId" in the attempts request below.
        quizId = intent.getLongExtra("quiz_id", 0L)

        val toolbarIbBack = findViewById<View>(R.id.parent_toolbar)
        toolbarIbBack.findViewById<ImageButton>(R.id.ibBack).setOnClickListener {
            super.onBackPressed()
        }
        val toolbarTvHeading = findViewById<View>(R.id.parent_toolbar)
        toolbarTvHeading.findViewById<TextView>(R.id.tvHeading)
            .setText(getString(com.alvalix.talnenia.R.string.quiz_analytics))

        // Observers are attached before any request is made, so every response below has a handler
        // waiting for it.
        setupObservers()
        // The org and student ids come from Prefs and fall back to empty strings when those keys
        // are not stored.
        quizViewModel.fetchListOfAttempts(
            HashMap<String, Any>(
                mapOf(
                    "quizId" to quizId,
                    "orgId" to Prefs.getString("my_organization", ""),
                    "studentId" to Prefs.getString("student_id", "")
                )
            )
        )
        if(isMarketplace) dashboardViewModel.fetchRecommendedProducts()
        // Tutors are fetched when at least one of the three contact channels is enabled.
        if(isZoomCall || isPhone || isWhatsApp) dashboardViewModel.fetchAllTutors()

    }

    private fun setupObservers() {
        // In both branches the spinner is hidden and the content is shown. With attempts present,
        // only the first one's analysis is requested. With none, the subjects section is hidden
        // and a toast explains why.
        quizViewModel.respFetchListOfAttemptsSuccess().observe(this){ it ->
            if(it.data?.isNotEmpty()!!){
                findViewById<FrameLayout>(R.id.flProgress).visibility=View.GONE
                findViewById<NestedScrollView>(R.id.nsvContainer).visibility=View.VISIBLE

                // If the first attempt has a null id, no analysis request is made, so the counters
                // keep their layout values.
                it.data!![0]?.id?.let { id -> quizViewModel.fetchQuizAnalysis(id) }
            }else{
                findViewById<FrameLayout>(R.id.flProgress).visibility=View.GONE
                findViewById<NestedScrollView>(R.id.nsvContainer).visibility=View.VISIBLE
                findViewById<LinearLayout>(R.id.llSubjectsContainer).visibility=View.GONE
                Toast.makeText(this, "No analysis available", Toast.LENGTH_SHORT).show()

            }

        }
        quizViewModel.respAttemptWiseQuizAnalysisSuccess().observe(this) {
            setStudentData(it)
        }
        // Only the first three tutors are shown, for example 5 tutors become 3 rows.
        dashboardViewModel.allTutorsList.observe(this){
            setupTutorsRV(
                it.take(3)
            )
        }
        // On failure the error is shown and the whole tutors block is hidden rather than left
        // empty.
        dashboardViewModel.fetchTutorsError.observe(this){
            utils.showError(it)
            ViewUtils.hide(findViewById<LinearLayout>(R.id.llTutorsContainer))
        }
        dashboardViewModel.recommendedProductsList.observe(this) {
            setupProductsRV(it)
        }

        dashboardViewModel.fetchProductsError.observe(this) {
            utils.showError(it)
            ViewUtils.hide(findViewById<LinearLayout>(R.id.llRecommendedContainer))
        }
    }



    private fun setupToppersData(data: RespFetchQuizTopper) {
        findViewById<TextView>(R.id.tvQuizName).text = data.quizName
        findViewById<TextView>(R.id.tvTotalMarksScored).text =
            "${TextUtils.removeTrailingZerosAfterDecimal(data.userData?.settings?.totalMarks ?: 0.0)}/" +
                    "${(TextUtils.removeTrailingZerosAfterDecimal(data.quizTotalMarks ?: 0.0))}"
        findViewById<TextView>(R.id.tvUnattemptedQuestions).text =
            "${data.userData?.settings?.totalUnattempted ?: 0}"
        findViewById<TextView>(R.id.tvCorrectAnswers).text =
            "${data.userData?.settings?.totalCorrect ?: 0.0}" +
                    "/${data.totalQuestion ?: 0.0}"
        findViewById<TextView>(R.id.tvIncorrectAnswers).text =
            "${data.userData?.settings?.totalIncorrect ?: 0.0}" +
                    "/${data.totalQuestion ?: 0.0}"


    }

    /**
     * Each counter is written as "value/total". Only marks obtained pass through getDisplayValue,
     * so 12.0 marks out of 20 read "12/20", while 12.5 reads "12.5/20". The sections then go on to
     * the subject pager.
     */
    fun setStudentData(it: RespAttemptWiseQuizAnalysis) {
        findViewById<TextView>(R.id.tvTotalMarksScored).text =
            "${getDisplayValue(it.data?.overview?.marksObtained!!)}/" +
                    "${it.data!!.overview!!.totalMarks}"
        findViewById<TextView>(R.id.tvUnattemptedQuestions).text =
            "${it.data?.overview?.unattemptedCount}" +
                    "/${it.data?.overview?.totalQuestions}"
        findViewById<TextView>(R.id.tvCorrectAnswers).text =
            "${it.data?.overview?.correctCount}" +
                    "/${it.data?.overview?.totalQuestions!!}"
        findViewById<TextView>(R.id.tvIncorrectAnswers).text =
            "${it.data?.overview?.incorrectCount}" +
                    "/${it.data?.overview?.totalQuestions}"
        setupSubjectRV(it.data?.sections)
    }

    /**
     * The container is hidden when there are no sections. PagerSnapHelper makes the list settle on
     * one subject card at a time after a fling.
     */
    private fun setupSubjectRV(list: ArrayList<Sections>?) {
        findViewById<LinearLayout>(R.id.llSubjectsContainer).visibility =
            if (list!!.isEmpty()) View.GONE else View.VISIBLE
        findViewById<RecyclerView>(R.id.rvSections).adapter =
            QuizSubjectAnalysisAdapter(list)
        PagerSnapHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.rvSections))
    }


    /**
     * The block is hidden when there are no tutors or when every contact channel is disabled, even
     * if tutors were returned. Each row's clicks are handled by TutorsClickListener, built from
     * the same list.
     */
    private fun setupTutorsRV(list: List<AdminFacultyDetails>) {
        findViewById<LinearLayout>(R.id.llTutorsContainer).visibility =
            if (list.isEmpty() || (!isZoomCall && !isPhone && !isWhatsApp)) View.GONE else View.VISIBLE
        findViewById<RecyclerView>(R.id.rvTutors).addItemDecoration(
            RecyclerViewDivider(
                0,
                0,
                ContextCompat.getDrawable(this, com.alvalix.talnenia.R.drawable.divider_background)!!
            )
        )
        findViewById<RecyclerView>(R.id.rvTutors).adapter =
            ParentCallTutorAdapter(list,TutorsClickListener(list,this))
    }

    /**
     * Hidden when the list is empty or the marketplace is disabled. Clicks go to
     * ProductsClickListener, which is built from the same list.
     */
    private fun setupProductsRV(list: List<RespFetchRecommendedProducts.Data>) {
        findViewById<LinearLayout>(R.id.llRecommendedContainer).visibility =
            if (list.isEmpty() || !isMarketplace) View.GONE else View.VISIBLE
        findViewById<RecyclerView>(R.id.rvRecommendedProducts).adapter =
            ParentProductAdapter(list,ProductsClickListener(list,this))
    }

    // Drops the fractional part when it consists only of zeros
    fun getDisplayValue(totalScore: Float): String {
        // Set when any character after the decimal point is not '0'. The full float string is then
        // returned instead of the integer part.
        var flag = false
        val strTotalScore = totalScore.toString()
        val index: Int = strTotalScore.indexOf(".")
        // substring(index) starts at the '.', and substring(1) drops it, leaving only the
        // fractional characters. For 12.0f the string "12.0" yields "0", the flag stays false, and
        // the method returns "12".
        val scoreBehindDecimal = strTotalScore.substring(index).substring(1)
        val scoreBeforeDecimal = strTotalScore.substring(0, strTotalScore.indexOf("."))
        // Any non-digit after the point also sets the flag. A value that Float prints in exponent
        // form, such as "1.0E7", is therefore returned whole.
        for (scoreBehindDecimalChar in scoreBehindDecimal.toCharArray()) {
            if (scoreBehindDecimalChar != '0') flag =
                true
        }
        return if (flag) totalScore.toString() else scoreBeforeDecimal
    }


    override fun onDestroy() {
        super.onDestroy()
        // Called after the base class finishes its own teardown. It releases the elements held by
        // the dashboard view model.
        dashboardViewModel.disposeElements()
    }


}
