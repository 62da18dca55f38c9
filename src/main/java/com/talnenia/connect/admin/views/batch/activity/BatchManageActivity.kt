/*
 * Shows and manages one batch. onCreate reads the batch id, the deleted flag and the batch object
 * from the intent, then wires the toolbar and option buttons and registers the view-model
 * observers. onResume asks for the batch's students and the organisation's courses. The students
 * observer filters users by their entry for this organisation, then requests faculty. The faculty
 * observer filters those users, stores both lists in userList and rebuilds the Student/Faculty
 * pager. The courses observer shows the batch's linked courses as up to two chips plus a "More"
 * count, and an edit result re-runs setupUI and the course fetch.
 */
package com.talnenia.connect.admin.views.batch.activity

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.alvalix.talnenia.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.batch.ReqRestoreBatch
import com.talnenia.connect.admin.model.batch.ReqStudentsInBatch
import com.talnenia.connect.admin.model.batch.RespBatchesInOrganisation
import com.talnenia.connect.admin.model.batch.RespStudentsInBatch
import com.talnenia.connect.admin.model.enquiry.CourseOfferedItem
import com.talnenia.connect.admin.model.enquiry.ReqFetchOrgCourses
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.assignment.activity.AssignmentActivity
import com.talnenia.connect.admin.views.batch.adapter.UserListViewpagerAdapter
import com.talnenia.connect.admin.views.batch.fragment.AddFacultyBottomSheet
import com.talnenia.connect.admin.views.batch.fragment.CourseBottomFragment
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import com.talnenia.connect.admin.views.feesrevamp.activity.CreateFeeActivity
import com.talnenia.connect.admin.views.main.dialog.PermanentDeleteDialog
import com.talnenia.connect.admin.views.main.fragment.AdminDeleteConfirmationFragment
import com.talnenia.connect.admin.views.notification.activity.CreateNotificationActivity
import com.talnenia.connect.utils.Utils

import org.koin.android.ext.android.inject

class BatchManageActivity : AppCompatActivity() {

    /**
     * Read from the "is_deleted" extra; setupUI uses it to choose between the restore and archive
     * behaviour of the same button.
     */
    private var isDeleted = false
    /**
     * Whether the lower options container is shown; flipped after each tap on the expand button.
     */
    private var isExpanded = false
    /**
     * Stays empty unless the intent or an edit result supplies an id; every request and launched
     * screen is keyed by it.
     */
    private var batchId: String = ""
    private var currentBatch: RespBatchesInOrganisation.Batche? = null
    /**
     * Read once when the activity is constructed; both observers compare each organisation's orgId
     * against this value.
     */
    private val orgID = Prefs.getString("my_organization", "")
    /**
     * Reused across responses and cleared only when a response carries at least one user.
     */
    private var studentsList: ArrayList<RespStudentsInBatch.User> = ArrayList()
    private var filteredList: ArrayList<RespStudentsInBatch.User> = ArrayList()
    /**
     * Holds the organisation's courses from the last non-empty response; an empty response leaves
     * the previous contents in place.
     */
    private val courseList = ArrayList<CourseOfferedItem>()

    private val batchViewModel by inject<BatchViewModel>()
    private val utils by inject<Utils>()

    /**
     * The mediator labels the tab at position 0 "Student" and the tab at position 1 "Faculty".
     */
    private val tabTitles = listOf<String>("Student", "Faculty")
    private var sList = ArrayList<RespStudentsInBatch.User>()
    private var fList = ArrayList<RespStudentsInBatch.User>()
    /**
     * Passed to the pager adapter; its student and faculty lists are replaced through its setters
     * when responses arrive.
     */
    private val userList: UserList = UserList(sList, fList)
    /**
     * Kept so the previous mediator can be detached before a new one is attached to the same
     * pager.
     */
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Remembers the listener this screen put into the shared companion field, so onDestroy resets
     * that field only while it still holds this screen's listener.
     */
    private var ownListener: EventListeners? = null

    companion object {
        // Set in the archive and permanent-delete click handlers, so it stays uninitialized until
        // one is tapped; being in the companion, the last screen to set it wins, and that screen
        // swaps in a no-op listener when it is destroyed.
        lateinit var eventListenerInterface: EventListeners
        /**
         * Request code for the edit screen, matched in onActivityResult.
         */
        val EDIT_BATCH_CODE = 1020
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_manage)

        isDeleted = intent.getBooleanExtra("is_deleted", false)
        intent.getStringExtra("batchID")?.let {
            batchId = it
        }
        intent.getParcelableExtra<RespBatchesInOrganisation.Batche>("current_batch")
            ?.let {
                currentBatch = it
            }

        setupUI()

        batchViewModel.batchLoader().observe(this) { }

        batchViewModel.batchError().observe(this) { }

        // Fires after each students fetch; this observer is the only place that requests faculty.
        batchViewModel.getStudentsInBatch().observe(this) {
            if (it != null && it.users != null) {
                if (it.users.isNotEmpty()) {
                    studentsList.clear()
                    for (user in it.users) {
                        if (user != null) {
                            // The last entry for this organisation decides whether the user is listed
                            var isActiveStudent = false
                            // Each non-null user must carry an organisations list, because the !!
                            // throws when it is null.
                            for (organisation in user.users?.organisations!!) {
                                if (organisation?.orgId == orgID) {
                                    // A user is listed only if the entry is active and not
                                    // self-registered. Both flags must be non-null or the !!
                                    // throws. Example: entries for this org [active, not
                                    // self-registered] then [inactive] give false.
                                    isActiveStudent = organisation!!.active!!
                                            && !organisation.isSelfRegistered!!
                                }
                            }
                            if (isActiveStudent) studentsList.add(user)
                        }
                    }
                }
                // When the response has users, the filtered list replaces the stored students even
                // if it is empty; when it has none, the stored students are cleared.
                if (it.users.isNotEmpty()) userList.setStudentList(studentsList)

                if (it.users.isEmpty()) {
                    userList.getStudentList().clear()
                }

                // Faculty are fetched only after students arrive, so the pager is rebuilt once
                // both lists are current.
                batchViewModel.fetchFacultyInBatch(ReqStudentsInBatch(batchId))
            }
        }

        batchViewModel.getLinkedCoursesInOrganisation().observe(this) {
            if (it != null) {
                // courseOffered must be non-null here; an empty list keeps the previously stored
                // courses.
                if (it.courseOffered!!.isNotEmpty()) {
                    courseList.clear()
                    for (course in it.courseOffered!!) {
                        if (course != null) {
                            courseList.add(course)
                        }
                    }
                }

                // Collects, in the organisation's order, the courses whose _id appears in the
                // batch's courseOffered ids.
                var batchList = ArrayList<CourseOfferedItem>()
                // When a batch is present, its courseOffered must be non-null, because the !!
                // throws otherwise.
                if (currentBatch != null && currentBatch?.courseOffered!!.isNotEmpty()) {

                    for (list in courseList) {
                        if (currentBatch?.courseOffered!!.contains(list._id)) {
                            batchList.add(list)
                        }
                    }

                    // With 0 matches the container is hidden, with 1 or 2 the chips are filled,
                    // and above 2 "More" shows the remainder (5 matches gives "3 More"). Chips are
                    // only ever shown here, so onActivityResult hides them before a refetch.
                    if (batchList.isEmpty()) {
                        findViewById<LinearLayout>(R.id.llBatchContainer).visibility = View.GONE
                    } else if (batchList.size == 1) {
                        findViewById<LinearLayout>(R.id.llBatchContainer).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvBatchOne).text = batchList[0].name
                        findViewById<LinearLayout>(R.id.llBatchOne).visibility = View.VISIBLE
                    } else if (batchList.size == 2) {
                        findViewById<LinearLayout>(R.id.llBatchContainer).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvBatchOne).text = batchList[0].name
                        findViewById<LinearLayout>(R.id.llBatchOne).visibility = View.VISIBLE

                        findViewById<TextView>(R.id.tvBatchTwo).text = batchList[1].name
                        findViewById<LinearLayout>(R.id.llBatchTwo).visibility = View.VISIBLE
                    } else if (batchList.size > 2) {
                        findViewById<LinearLayout>(R.id.llBatchContainer).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvBatchOne).text = batchList[0].name
                        findViewById<LinearLayout>(R.id.llBatchOne).visibility = View.VISIBLE

                        findViewById<TextView>(R.id.tvBatchTwo).text = batchList[1].name
                        findViewById<LinearLayout>(R.id.llBatchTwo).visibility = View.VISIBLE

                        findViewById<TextView>(R.id.tvMore).text = (batchList.size - 2).toString() + " More"

                        findViewById<TextView>(R.id.tvMore).visibility = View.VISIBLE

                        findViewById<TextView>(R.id.tvMore).setOnClickListener {
                            // Opens a bottom sheet with the full matched list, including the
                            // courses beyond the first two.
                            val fragment = CourseBottomFragment(currentBatch?.name, batchList, this)
                            fragment.show(supportFragmentManager, "Course List")
                        }
                    }
                }
            }
        }

        // Each restore response shows its message and then leaves the screen.
        batchViewModel.restoreBatchResponse().observe(this) {
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            super.onBackPressed()
        }

        // Runs once per faculty response. Faculty are kept when an entry for this organisation has
        // active == true, so a null active counts as inactive. The pager is rebuilt even when the
        // resulting list is empty.
        batchViewModel.respFaculty.observe(this) {
            var facultyList = ArrayList<RespStudentsInBatch.User>()
            if (it != null) {
                if (!it.users.isNullOrEmpty()) {
                    for (faculty in it.users) {
                        if (!faculty?.users?.organisations.isNullOrEmpty()) {
                            for (organisation in faculty?.users?.organisations!!) {
                                if (organisation!!.orgId == orgID) {
                                    if (organisation.active == true) facultyList.add(faculty)
                                }
                            }
                        }
                    }
                }
                userList.setFacultyList(facultyList)
                setupViewPager(userList)
            }
        }
    }

    /**
     * Called from onCreate and again after an edit; reassigning each click listener replaces the
     * old one, and the title is taken from the current batch.
     */
    private fun setupUI() {
        findViewById<View>(R.id.admin_toolbar).findViewById<TextView>(R.id.tvAdminToolbarHeading)
            .text = getString(R.string.manage_batch)

        findViewById<View>(R.id.admin_toolbar).findViewById<TextView>(R.id.tvAdminToolbarHeading)
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)

        findViewById<LinearLayout>(R.id.llBack).setOnClickListener {
            super.onBackPressed()
        }

        findViewById<View>(R.id.admin_toolbar).findViewById<ImageView>(R.id.imgDelete).visibility = View.GONE
        findViewById<View>(R.id.admin_toolbar).findViewById<ImageView>(R.id.imgEdit).visibility = View.VISIBLE
        // Opens the batch screen in edit mode; the edited batch and id come back through
        // onActivityResult.
        findViewById<View>(R.id.admin_toolbar).findViewById<ImageView>(R.id.imgEdit).setOnClickListener {
            val intent = Intent(this, CreateBatchActivity::class.java)
            intent.putExtra("current_batch", currentBatch)
            intent.putExtra("mode", "edit")
            startActivityForResult(intent, EDIT_BATCH_CODE)
        }

        findViewById<TextView>(R.id.tvBatchTitle).text = currentBatch?.name

        findViewById<MaterialButton>(R.id.btnExpandOptions).setOnClickListener {
            if (isExpanded) {
                findViewById<ConstraintLayout>(R.id.clOptionsContainerBottom).visibility = View.GONE
                findViewById<MaterialButton>(R.id.btnExpandOptions).text = getString(R.string.see_more)
            } else {
                findViewById<ConstraintLayout>(R.id.clOptionsContainerBottom).visibility = View.VISIBLE
                findViewById<MaterialButton>(R.id.btnExpandOptions).text = getString(R.string.see_less)
            }
            isExpanded = !isExpanded
        }

        findViewById<ImageView>(R.id.ivAnnounce).setOnClickListener {
            val intent = Intent(this, BatchAnnouncementActivity::class.java)
            intent.putExtra("batchID", batchId)
            startActivity(intent)
        }

        findViewById<ImageView>(R.id.ivFees).setOnClickListener {
            val intent = Intent(this, CreateFeeActivity::class.java)
            startActivity(intent)
        }

        findViewById<MaterialCardView>(R.id.cardView).setOnClickListener {
            val intent = Intent(this, BatchAddStudentsActivity::class.java)
            intent.putExtra("batchID", batchId)
            intent.putExtra("course_batch_name", currentBatch?.name)
            startActivity(intent)
        }

        // The tag check stops rapid taps from stacking two sheets. showNow commits synchronously,
        // so the tag can be found on the next tap.
        findViewById<MaterialCardView>(R.id.cardViewFac).setOnClickListener {
            val fragment = AddFacultyBottomSheet.newInstance(batchId)
            if (supportFragmentManager.findFragmentByTag("Add Faculty") == null) {
                fragment.showNow(supportFragmentManager, "Add Faculty")
            }
        }

        findViewById<ImageView>(R.id.ivDuplicateBatch).setOnClickListener {
            val intent = Intent(this, BatchDuplicateActivity::class.java)
            intent.putExtra("batchID", batchId)
            startActivity(intent)
        }

        findViewById<ImageView>(R.id.ivPendingRequests).setOnClickListener {
            utils.showMessage("This has been moved to the dashboard")
        }

        findViewById<ImageView>(R.id.imgActiveDevice).setOnClickListener {
            val intent = Intent(this, ActiveDevicesActivity::class.java)
            intent.putExtra("batchID", batchId)
            startActivity(intent)
        }

        findViewById<ImageView>(R.id.ivNotifications).setOnClickListener {
            val intent = Intent(this, CreateNotificationActivity::class.java)
            intent.putExtra("mode", "mode_create_batch")
            intent.putExtra("batchID", batchId)
            startActivity(intent)
        }

        // A deleted batch turns the archive button into restore and reveals permanent delete;
        // otherwise that row is made INVISIBLE, which keeps its space in the layout.
        if (isDeleted) {
            findViewById<ImageView>(R.id.ivArchiveBatch)
                .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_restore))
            findViewById<TextView>(R.id.textView11).text = getString(R.string.restore_batch)
            findViewById<ImageView>(R.id.ivArchiveBatch).setOnClickListener {
                callRestoreBatchAPI()
            }

            findViewById<LinearLayout>(R.id.delete_permanently).visibility = View.VISIBLE

        } else {
            findViewById<LinearLayout>(R.id.delete_permanently).visibility = View.INVISIBLE

            findViewById<ImageView>(R.id.ivArchiveBatch).setOnClickListener {
                val mov = AdminDeleteConfirmationFragment(batchId, this)
                mov.show(supportFragmentManager, "Delete Batch")
                // The listener placed in the shared field finishes this screen when its click is
                // invoked; ownListener records it for the check in onDestroy.
                eventListenerInterface = object : EventListeners {
                    override fun click(pos: Int) {
                        finish()
                    }
                }
                ownListener = eventListenerInterface
            }

        }

        findViewById<ImageView>(R.id.iv_delete_permanently).setOnClickListener {
            val dialog = PermanentDeleteDialog(this, batchId, "", "batch")
            dialog.show(supportFragmentManager, "Delete Confirmation")
            // Same pattern as archive: the shared listener closes this screen when clicked.
            eventListenerInterface = object : EventListeners {
                override fun click(pos: Int) {
                    finish()
                }
            }
            ownListener = eventListenerInterface
        }

        findViewById<ImageView>(R.id.ivHomework).setOnClickListener {
            val intent = Intent(this, AssignmentActivity::class.java)
            intent.putExtra("batchID", batchId)
            intent.putExtra("batch_flag", true)
            startActivity(intent)
        }
    }

    /**
     * The result reaches the students observer, which in turn triggers the faculty fetch and the
     * pager rebuild.
     */
    private fun callFetchStudentsAPI() {
        val reqBatch = ReqStudentsInBatch(batchId)
        batchViewModel.fetchStudentsInBatch(reqBatch)
    }

    private fun callRestoreBatchAPI() {
        val reqRestore = ReqRestoreBatch(listOf<String>(batchId))
        batchViewModel.restoreBatch(reqRestore)
    }

    private fun callLinkedCoursesAPI() {
        // Reads the organisation id from Prefs again instead of using orgID.
        val reqLinkedCourses = ReqFetchOrgCourses(Prefs.getString("my_organization", ""))
        batchViewModel.fetchLinkedCoursesInOrg(reqLinkedCourses)
    }

    /**
     * The current tab is saved before the adapter is replaced, and restored without animation
     * afterwards. A refresh while on Faculty (position 1) therefore stays on Faculty.
     */
    private fun setupViewPager(list: UserList) {
        val currentTab = findViewById<ViewPager2>(R.id.viewPagerUserList).currentItem
        // The old mediator is detached so that only one mediator drives this pager and tab layout.
        tabMediator?.detach()
        findViewById<ViewPager2>(R.id.viewPagerUserList).adapter = UserListViewpagerAdapter(this, list, batchId)
        val tabLayout = findViewById<TabLayout>(R.id.tabLayoutUserList)

        val viewPager2 = findViewById<ViewPager2>(R.id.viewPagerUserList)

        tabMediator = TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
            tab.text = tabTitles[position]

        }
        tabMediator?.attach()
        viewPager2.setCurrentItem(currentTab, false)
    }

    /**
     * Handles only a successful edit. The chips are hidden first because the courses observer
     * never hides chips it has already shown. The returned batch and id then replace the current
     * ones, setupUI re-binds the views and the courses are fetched again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == EDIT_BATCH_CODE && resultCode == RESULT_OK) {
            findViewById<LinearLayout>(R.id.llBatchContainer).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llBatchOne).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llBatchTwo).visibility = View.GONE
            findViewById<TextView>(R.id.tvMore).visibility = View.GONE

            currentBatch = data?.getParcelableExtra("current_batch")
            batchId = data?.getStringExtra("batchID").toString()
            setupUI()
            callLinkedCoursesAPI()
        }

    }

    /**
     * The dismiss callback is set on every attached faculty sheet, including sheets the fragment
     * manager recreates. Dismissing a sheet refetches students, which chains to faculty, so newly
     * added faculty appear.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)

        when (fragment) {
            is AddFacultyBottomSheet -> {
                fragment.setDismissCallback(object : AddFacultyBottomSheet.SheetDismissCallBack {
                    override fun onDismiss() {
                        callFetchStudentsAPI()
                    }
                })
            }
        }
    }

    /**
     * Refreshes the student, faculty and course data each time the screen comes back to the
     * foreground, including after returning from the screens it launched.
     */
    override fun onResume() {
        super.onResume()
        callFetchStudentsAPI()
        callLinkedCoursesAPI()
    }

    override fun onDestroy() {
        super.onDestroy()
        batchViewModel.disposeElements()
        // The null check on ownListener comes first. ownListener is set only after the lateinit
        // field has been assigned, so reading that field cannot fail. The field is reset only
        // while it still holds this screen's listener, so a listener installed by a later screen
        // is left in place.
        if (ownListener != null && eventListenerInterface === ownListener) {
            eventListenerInterface = object : EventListeners {
                override fun click(pos: Int) {}
            }
        }
    }
}
