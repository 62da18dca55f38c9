/*
 * Builds the parent's home screen for the student whose id, name and avatar are stored in Prefs,
 * stacking a drawer header above the dashboard in one vertical layout. onCreate registers
 * observers on three activity view models and the injected QuizViewModel, then fires every fetch.
 * Each answer fills one section, and some sections hide when empty. The feature flags saved by
 * ParentDashboardRepository decide which sections and quick actions stay visible. Switching
 * student rewrites Prefs and the Hawk list, then restarts this activity so every fetch runs again.
 */
package com.talnenia.parentmodule.ui.dashboard.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.orhanobut.hawk.Hawk
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel
import com.talnenia.connect.utils.TextUtils
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.parentmodule.ParentModuleBaseActivity
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.databinding.ActivityParentDashboardBinding
import com.talnenia.parentmodule.databinding.DrawerLayoutParentDashboardBinding
import com.talnenia.parentmodule.model.dashboard.RespGetStudentsForParent
import com.talnenia.parentmodule.model.fee.RespFetchStudentFee
import com.talnenia.parentmodule.model.quiz.RespFetchAttemptedQuizzes
import com.talnenia.parentmodule.ui.attendance.activity.ParentAttendanceListActivity
import com.talnenia.parentmodule.ui.attendance.adapter.ParentAttendanceAdapter
import com.talnenia.parentmodule.ui.call.activity.ParentScheduledCallsActivity
import com.talnenia.parentmodule.ui.dashboard.adapter.ParentAnnouncementAdapter
import com.talnenia.parentmodule.ui.dashboard.adapter.SwitchStudentAdapter
import com.talnenia.parentmodule.ui.dashboard.viewmodel.ParentDashboardViewModel
import com.talnenia.parentmodule.ui.fee.activity.FeePaymentActivity
import com.talnenia.parentmodule.ui.fee.activity.ParentUpcomingFeesActivity
import com.talnenia.parentmodule.ui.fee.viewmodel.ParentFeeViewModel
import com.talnenia.parentmodule.ui.homework.activity.ParentHomeworkListActivity
import com.talnenia.parentmodule.ui.homework.adapter.ParentHomeworkAdapter
import com.talnenia.parentmodule.ui.homework.viewmodel.ParentHomeworkViewModel
import com.talnenia.parentmodule.ui.message.activity.ParentMessagesActivity
import com.talnenia.parentmodule.ui.message.activity.ParentReceivedReportsActivity
import com.talnenia.parentmodule.ui.product.activity.ParentProductsListActivity
import com.talnenia.parentmodule.ui.product.adapter.ParentProductAdapter
import com.talnenia.parentmodule.ui.profile.activity.ParentProfilesListActivity
import com.talnenia.parentmodule.ui.quiz.activity.ParentAttemptedQuizzesActivity
import com.talnenia.parentmodule.ui.quiz.activity.ProductsClickListener
import com.talnenia.parentmodule.ui.quiz.activity.TutorsClickListener
import com.talnenia.parentmodule.ui.tutor.adapter.ParentCallTutorAdapter
import com.talnenia.parentmodule.util.LineChartMarkerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The parent's home, for the student chosen in SelectOrgStudentActivity: the drawer part on top
 * (parent, institute, messages, notifications, the student switcher) and the dashboard below
 * (fee reminder, quick actions, announcements, attendance, homework, quiz scores, tutors, recommended
 * courses).
 */
class ParentDashboardActivity : ParentModuleBaseActivity() {
    /**
     * These three come from Koin's viewModel, tied to this activity; the quiz view model below
     * comes from inject instead.
     */
    private val feeViewModel: ParentFeeViewModel by viewModel()
    private val dashboardViewModel: ParentDashboardViewModel by viewModel()
    private val homeworkViewModel: ParentHomeworkViewModel by viewModel()
    private val quizViewModel: QuizViewModel by inject()
    private val utils: Utils by inject()
    /**
     * Both bindings are inflated at the start of onCreate and used by every setup method, so none
     * of those methods may run earlier.
     */
    private lateinit var binding: ActivityParentDashboardBinding
    private lateinit var drawer: DrawerLayoutParentDashboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityParentDashboardBinding.inflate(layoutInflater)
        drawer = DrawerLayoutParentDashboardBinding.inflate(layoutInflater)
        // The drawer takes its own height, and the dashboard, with zero height and weight 1, fills
        // the rest of the screen.
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(drawer.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(binding.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })

        // Read once here and passed to the observers; a student switch recreates the activity, so
        // the name follows the switch.
        val studentName = Prefs.getString("selected_student_name", "")
        binding.tvWelcomeText.text = "Hello ${Prefs.getString("userName", "")}, you are viewing $studentName"
        // Hides the reminder only until the next fee result or restart, since the fee observer
        // shows it again whenever an upcoming fee arrives.
        binding.ivCloseReminder.setOnClickListener { ViewUtils.hide(binding.clFeesReminder) }
        setupDrawer()
        setupNavigation()
        // Observers are attached before the fetches below, so each section is wired before its
        // answer arrives.
        setupObservers(studentName)
        // Writes the feature flags to Prefs; featuresLoaded then re-applies section visibility.
        dashboardViewModel.fetchParentFeatures()
        feeViewModel.fetchAllFeesOfStudent("upcoming")
        dashboardViewModel.fetchAllAttendance()
        homeworkViewModel.fetchAllHomework()
        dashboardViewModel.fetchAnnouncements()
        dashboardViewModel.fetchAllTutors()
        dashboardViewModel.fetchRecommendedProducts()
        // the student's attempted quizzes, asked as the attempted-quizzes screen asks
        quizViewModel.fetchQuizList(hashMapOf<String, Any>("quizState" to "ongoing-completed", "orgId" to Prefs.getString("my_organization", ""),
            "page" to 1, "limit" to 100, "studentId" to Prefs.getString("student_id", "")))
        // The interesting-reads section is always hidden on this screen.
        ViewUtils.hide(binding.llInterestingReads)
    }

    private fun setupDrawer() {
        Glide.with(this).load(Prefs.getString("userImage", "")).into(drawer.civParentAvatar)
        drawer.tvOrgName.text = Prefs.getString("orgName", "")
        drawer.civParentAvatar.setOnClickListener { open(ParentProfilesListActivity::class.java) }
        drawer.ivMessages.setOnClickListener { open(ParentMessagesActivity::class.java) }
        drawer.ivNotifications.setOnClickListener { open(ParentNotificationsListActivity::class.java) }
        // The student list saved in Hawk; with nothing saved, the switcher is empty.
        val students = Hawk.get<List<RespGetStudentsForParent>>("students_list", emptyList())
        drawer.vpStudents.adapter = SwitchStudentAdapter(students)
        // indexOfFirst gives -1 when no student is marked selected, and coerceAtLeast turns that
        // into page 0; false jumps there without animation.
        drawer.vpStudents.setCurrentItem(students.indexOfFirst { it.isSelected }.coerceAtLeast(0), false)
        // Previous on the first page asks for position -1, and next on the last page asks for the
        // list size; switchStudent ignores both.
        drawer.ibPrevious.setOnClickListener { switchStudent(students, drawer.vpStudents.currentItem - 1) }
        drawer.ibNext.setOnClickListener { switchStudent(students, drawer.vpStudents.currentItem + 1) }
        // The add-student chip is always hidden here.
        ViewUtils.hide(drawer.chipAddStudent)
    }

    /** Acts for another of the parent's students from now on, and shows that student's dashboard. */
    private fun switchStudent(students: List<RespGetStudentsForParent>, pos: Int) {
        // getOrNull returns null outside 0 until size, so out-of-range taps change nothing.
        val student = students.getOrNull(pos) ?: return
        // Comparing by identity marks only the tapped entry as selected and clears the flag on
        // every other entry.
        students.forEach { it.isSelected = it === student }
        // Saving the list back keeps the new selection for the next time setupDrawer reads it.
        Hawk.put("students_list", students)
        // The repositories read student_id from Prefs at call time, so this write redirects every
        // later request.
        Prefs.putString("student_id", student.userId)
        Prefs.putString("selected_student_name", student.userName)
        Prefs.putString("selected_student_avatar", student.avatar)
        // A fresh dashboard reruns all fetches for the new student, and finish keeps the old
        // student's dashboard off the back stack.
        startActivity(Intent(this, ParentDashboardActivity::class.java))
        finish()
    }

    private fun setupNavigation() {
        // Maps each tappable view to the screen it opens, and several views share a target; for
        // example, the attendance quick action and its show-all link both open
        // ParentAttendanceListActivity. Each key must be a distinct view, because a repeated key
        // in mapOf keeps only its last screen.
        mapOf(
            binding.tvQaAttendance to ParentAttendanceListActivity::class.java,
            binding.tvShowAllAttendance to ParentAttendanceListActivity::class.java,
            binding.tvQaCalls to ParentScheduledCallsActivity::class.java,
            binding.tvShowAllTutors to ParentScheduledCallsActivity::class.java,
            binding.tvQaFees to ParentUpcomingFeesActivity::class.java,
            binding.tvQaHomework to ParentHomeworkListActivity::class.java,
            binding.tvShowAllHomeworks to ParentHomeworkListActivity::class.java,
            binding.tvQaQuiz to ParentAttemptedQuizzesActivity::class.java,
            binding.tvShowAllQuizzes to ParentAttemptedQuizzesActivity::class.java,
            binding.tvQaReports to ParentReceivedReportsActivity::class.java,
            binding.tvShowAllRecommendedCourses to ParentProductsListActivity::class.java,
            binding.tvShowAllAnnouncements to ParentAnnouncementListActivity::class.java
        ).forEach { (view, screen) -> view.setOnClickListener { open(screen) } }
    }

    /**
     * Starts the given screen with no extras attached.
     */
    private fun open(screen: Class<*>) = startActivity(Intent(this, screen))

    private fun setupObservers(studentName: String) {
        feeViewModel.upcomingFeesLoader.observe(this) {
            // rlProgress follows only the upcoming-fees loader, not the other fetches.
            binding.rlProgress.visibility = if (it) View.VISIBLE else View.GONE
        }
        feeViewModel.upcomingFeesList.observe(this) { fees ->
            val due = fees.firstOrNull { it.status == "upcoming" }
            // Only the first fee whose status is "upcoming" is shown; when there is none, the
            // reminder is hidden.
            if (due == null) ViewUtils.hide(binding.clFeesReminder) else showFeeReminder(due, studentName)
        }
        feeViewModel.feeListError.observe(this) { utils.showError(it) }
        // The emitted value is not used; visibility is read back from the Prefs flags through
        // visibleIf.
        dashboardViewModel.featuresLoaded.observe(this) {
            binding.clAnnouncementContainer.visibility = visibleIf("is_announcements_allowed")
            binding.llAttendanceContainer.visibility = visibleIf("is_attendance_allowed")
            // The attendance and homework flags hide both their section and their quick action.
            // The fees and quiz flags hide only their quick actions here.
            binding.tvQaAttendance.visibility = visibleIf("is_attendance_allowed")
            binding.tvQaFees.visibility = visibleIf("is_fees_allowed")
            binding.llHomeworkContainer.visibility = visibleIf("is_homework_allowed")
            binding.tvQaHomework.visibility = visibleIf("is_homework_allowed")
            binding.tvQaQuiz.visibility = visibleIf("is_quiz_allowed")
            binding.llRecommendedContainer.visibility = visibleIf("is_marketplace_allowed")
        }
        dashboardViewModel.fetchAttendanceResponse.observe(this) {
            // The single attendance response is wrapped in a one-item list for the adapter.
            binding.rvAttendance.adapter = ParentAttendanceAdapter(listOf(it))
        }
        // The dashboard shows at most three homeworks.
        homeworkViewModel.allHomeworkList.observe(this) { binding.rvHomeworks.adapter = ParentHomeworkAdapter(it.take(3)) }
        dashboardViewModel.announcements.observe(this) {
            val list = it.announcements ?: emptyList()
            binding.tvNoAnnouncements.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            binding.rvAnnouncements.adapter = ParentAnnouncementAdapter(list, true)
        }
        dashboardViewModel.allTutorsList.observe(this) {
            binding.llTutorsContainer.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            // Only three tutors are shown, but the click listener gets the full list. Its first
            // three positions match the rows, so a tapped row finds its own tutor.
            binding.rvTutors.adapter = ParentCallTutorAdapter(it.take(3), TutorsClickListener(it, this))
        }
        // Each quiz in the list response becomes a name and percentage pair. Null entries are
        // dropped, and an empty result hides the chart section.
        quizViewModel.respQuizListSuccess().observe(this) { res ->
            val scores = res.data.orEmpty().filterNotNull().map { RespFetchAttemptedQuizzes.QuizData(it.name, it.percentage) }
            binding.llQuizContainer.visibility = if (scores.isEmpty()) View.GONE else View.VISIBLE
            // Entries sit at half steps: the first quiz is plotted at x 0.5 and the second at 1.5.
            // A null percentage plots at 0.
            binding.lcQuiz.data = LineData(listOf(LineDataSet(scores.mapIndexed { i, q -> Entry(i + 0.5f, (q.percentage ?: 0.0).toFloat()) }, getString(R.string.score))))
            // The marker receives the same scores list, in the same order as the entries.
            binding.lcQuiz.marker = LineChartMarkerView(this, scores)
        }
        dashboardViewModel.recommendedProductsList.observe(this) {
            // Products are shown in full, unlike the three-item sections, and the listener gets
            // the same list.
            binding.rvRecommendedProducts.adapter = ParentProductAdapter(it, ProductsClickListener(it, this))
        }
    }

    /**
     * A flag that was never written counts as allowed, matching the repository's rule of treating
     * null as true.
     */
    private fun visibleIf(feature: String) = if (Prefs.getBoolean(feature, true)) View.VISIBLE else View.GONE

    private fun showFeeReminder(fee: RespFetchStudentFee, studentName: String) {
        binding.tvNameReminder.text = studentName
        // A missing amount is formatted as 0.0, and a missing description leaves the text starting
        // with the colon.
        binding.tvFeesReminder.text =
            "${fee.description.orEmpty()}: ₹${TextUtils.getIndianCurrencyFormat(fee.amount ?: 0.0)} to pay"
        binding.tvDueDateReminder.text = "Due on ${TimeUtility.getDateText(fee.paymentDate ?: "")}"
        binding.btnPayNowReminder.setOnClickListener {
            // Pay now hands this fee's id to FeePaymentActivity as student_fee_id.
            startActivity(Intent(this, FeePaymentActivity::class.java).putExtra("student_fee_id", fee._id))
        }
        ViewUtils.show(binding.clFeesReminder)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_parent_dashboard, menu)
        return true
    }

    /**
     * Handled items return true; any other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_fees -> open(ParentUpcomingFeesActivity::class.java)
            R.id.item_logout -> logoutParent()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls disposeElements on the fee, dashboard and homework view models. This also runs on
        // rotation, and onCreate then starts every fetch again.
        feeViewModel.disposeElements()
        dashboardViewModel.disposeElements()
        homeworkViewModel.disposeElements()
    }
}
