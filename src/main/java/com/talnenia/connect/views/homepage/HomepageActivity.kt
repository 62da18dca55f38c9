/*
 * Runs the student home screen: a navigation drawer, a bottom bar of up to five tabs backed by a
 * ViewPager, and a series of pop-ups driven by server responses. onCreate reads visibility flags
 * from Prefs to build four parallel lists (fragment, inactive icon, active icon, name) that share
 * one index per tab, binds that many bottom slots, and keeps the bar and the pager in step through
 * showSelected, showDeselected and the lastImg/lastTv/lastPos fields. Notification extras reach
 * manageRoute both at launch and through onNewIntent. onResume refreshes the profile, rights, fee
 * reminder, cart badge and update check. The activity listens on EventBus only between onStart and
 * onStop.
 */
package com.talnenia.connect.views.homepage

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.DialogStudentBannerBinding
import com.alvalix.talnenia.databinding.StudentHomepageDrawerLayoutBinding
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.orhanobut.hawk.Hawk
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.UserRightsCallback
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.feedback.activity.AdminFeedbackDialog
import com.talnenia.connect.admin.views.feedback.viewmodel.FeedbackViewModel
import com.talnenia.connect.admin.views.tutorpayment.activity.RewardActivity
import com.talnenia.connect.admin.views.tutorpayment.fragment.TutorPaymentDialog
import com.talnenia.connect.data.route.RouteManager
import com.talnenia.connect.firebase.NotificationBroadcastReceiver
import com.talnenia.connect.model.dashboard.RespVerifyEmailExistence
import com.talnenia.connect.model.fees.ReqStudentFees
import com.talnenia.connect.model.fees.RespStudentFees
import com.talnenia.connect.model.marketplace.RespCart
import com.talnenia.connect.model.userrights.ReqUserRights
import com.talnenia.connect.model.whatsnew.RespFetchPIP
import com.talnenia.connect.persistance.dao.ApplicationDao
import com.talnenia.connect.ui.StateSelectionBottomSheetFragment
import com.talnenia.connect.ui.login.AuthActivity
import com.talnenia.connect.ui.parent.dashboard.QuizViewModel
import com.talnenia.connect.ui.parent.practice.PracticeFragment
import com.talnenia.connect.ui.parent.profile.ProfileViewModel
import com.talnenia.connect.ui.settings.SettingsActivity
import com.talnenia.connect.utils.Constants
import com.talnenia.connect.utils.FirebaseHelper
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.connect.utils.events.DismissEvent
import com.talnenia.connect.utils.events.PaymentResult
import com.talnenia.connect.utils.featuremodule.ModuleNavigationHelper
import com.talnenia.connect.views.chat.ChatPeopleListActivity
import com.talnenia.connect.views.content.videolib.activity.DownloadedVideosActivity
import com.talnenia.connect.views.dashboard.DashBoardNewFragment
import com.talnenia.connect.views.doubt.DoubtsActivity
import com.talnenia.connect.views.events.EventsActivity
import com.talnenia.connect.views.fee.activity.PaymentHistoryActivity
import com.talnenia.connect.views.follow.FindFollowers
import com.talnenia.connect.views.follow.MyPendingRequestActivity
import com.talnenia.connect.views.homepage.marketplace.BooksFragment
import com.talnenia.connect.views.homepage.marketplace.MarketplaceFragment
import com.talnenia.connect.views.marketplace.StoreCartActivity
import com.talnenia.connect.views.notification.NotificationsListActivity
import com.talnenia.connect.views.notification.activity.ReceivedNotificationsActivity
import com.talnenia.connect.views.profile.MyInstituteActivity
import com.talnenia.connect.views.quiz.QuizNewFragment
import com.talnenia.connect.views.selfonboarding.RegistrationWebViewActivity
import com.talnenia.connect.views.whatsnew.activity.PIPDialogFragment
import com.talnenia.connect.views.whatsnew.activity.WhatsNewActivity

import me.relex.circleindicator.CircleIndicator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.koin.android.ext.android.inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Tab state lives in the parallel lists below. Entry i of fList, deselectedList, selectedList and
 * nameList, together with imgList[i] and tvList[i], all describe the same bottom slot, so any code
 * that adds or removes a tab must change every list at the same index.
 */
class HomepageActivity : BaseActivity() {

    /**
     * Index of the Book Store tab inside fList, set only when that tab is added and left at -1
     * otherwise. For example, with Dashboard, Quiz and Online Store already added, the book tab
     * lands at index 3.
     */
    var bookPosition = -1
    /**
     * Copied from the "productid" intent extra. When it is not blank, onCreate opens
     * StoreCartActivity straight away.
     */
    var productid: String  = ""
    private var indicator: CircleIndicator? = null
    /**
     * Request code passed to startUpdateFlowForResult in onResume and matched again in
     * onActivityResult.
     */
    private val APP_UPDATE_REQUEST_CODE = 1991
    /**
     * Created in onCreate, which always runs before onResume uses it for the update check.
     */
    lateinit var appUpdateManager: AppUpdateManager
    /**
     * Holds only the slider adapter of the banner dialog. The local val of the same name in
     * onCreate is a separate adapter for the tab pager.
     */
    private lateinit var viewPagerAdapter: ImageSliderAdapter

    /**
     * Set by displayWhatsNew. onDestroy detaches it only while the "firstvisit" preference is
     * true.
     */
    var postListener: ValueEventListener? = null

    /**
     * Filled in onCreate in the fixed tab order. The order of a list decides which bottom slot and
     * which pager page each entry belongs to.
     */
    lateinit var fList: MutableList<Fragment>
    lateinit var deselectedList: MutableList<Int>
    lateinit var selectedList: MutableList<Int>
    lateinit var nameList: MutableList<String>
    lateinit var imgList: MutableList<ImageView>
    lateinit var tvList: MutableList<TextView>

    /**
     * Koin resolves each dependency lazily, on the first access to the property.
     */
    private val utils: Utils by inject()
    private val applicationDao: ApplicationDao by inject()
    private val routeManager: RouteManager by inject()
    private val profileViewModel: ProfileViewModel by inject()
    private val practiceViewModel: QuizViewModel by inject()
    private val feedbackViewModel: FeedbackViewModel by inject()

    /**
     * Remembers the tab currently painted as selected so onPageSelected can repaint it as
     * inactive. The first showSelected call in onCreate sets these fields, so they stay
     * uninitialised when no tab is enabled.
     */
    lateinit var lastImg: ImageView
    lateinit var lastTv: TextView
    var lastPos = 0
    /**
     * Nulled in onDestroy. Retrofit callbacks and observers that finish later reach the views
     * through safe calls so they do nothing once it is null.
     */
    private var binding: StudentHomepageDrawerLayoutBinding? = null
    private var isForceUpdate = false
    /**
     * Stops a second fee-reminder dialog from opening while one is shown. The dialog's
     * EventListeners callback clears the flag.
     */
    var isShowing = false
    private var doubleBackToExitPressedOnce = false
    /**
     * Stops a second copy of the state-selection sheet, because the profile observer fires again
     * on every onResume. onDismissEvent clears the flag.
     */
    private var isStateSelectionFragmentAdded = false

    /**
     * The order of steps matters. The tab lists must be complete before the slot views are
     * collected, and the first showSelected must set lastImg before any page change can reach
     * onPageSelected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = StudentHomepageDrawerLayoutBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Reports the dashboard-open event through the shared Utils helper, with no metadata map.
        utils.sendDataToSegment(null, "Student - Dashboard Opened After Fee Revamp",this)

        // A marketing notification launches with TARGET_ACTIVITY. The notification is removed from
        // the tray, and a non-blank value opens the marketing bottom sheet built from this
        // intent's extras.
        val targetActivity = intent.getStringExtra("TARGET_ACTIVITY")
        targetActivity?.let {
            val notificationId = intent.getIntExtra("notificationId", -1)
            // -1 is the default used when the extra is missing, so the tray is left alone in that
            // case.
            if (notificationId != -1) {
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(notificationId)
            }
            if (targetActivity.isNotBlank()) {
                showMarketingBottomSheet()
            }
        }

        // These lists must exist before the visibility checks below add to them and before the
        // slot views are collected.
        fList = ArrayList<Fragment>()
        deselectedList = ArrayList<Int>()
        selectedList = ArrayList<Int>()
        nameList = ArrayList<String>()
        imgList = ArrayList<ImageView>()
        tvList = ArrayList<TextView>()
        imgList = ArrayList<ImageView>()
        tvList = ArrayList<TextView>()

        // Reading the extra twice keeps the empty default when the extra is missing.
        if (intent.getStringExtra("productid") != null) {
            productid = intent.getStringExtra("productid")!!
        }

        // Fires on each profile emission, and onResume requests a new profile every time. The
        // drawer name, the cached "userName" and the avatar are therefore refreshed on each
        // resume.
        profileViewModel.profileData().observe(this, Observer {
            binding?.studentDrawerLayout?.tvStudentNameDrawer?.text = it.name
            Prefs.putString("userName", it.name)
            // A null or blank avatar value falls back to the default image, so the drawer avatar
            // is never left without an image.
            binding?.studentDrawerLayout?.ciwProfileStudent?.let { it1 ->
                it.extras.avatar?.let { it2 ->
                    if (it2.isNotBlank()) {
                        Glide.with(this).load(it2).into(
                            it1
                        )
                    } else
                        Glide.with(this)
                            .load("https://files.example/default-avatar.png")
                            .into(
                                it1
                            )
                } ?: Glide.with(this)
                    .load("https://files.example/default-avatar.png")
                    .into(
                        it1
                    )
            }

            // An empty, null, blank or "Select State" value counts as no state chosen. The sheet
            // is built non-cancelable, so the user must pick a state before leaving it.
            if (it.extras.state == "" || it.extras.state == "Select State" || it.extras.state.isNullOrBlank()) {
                val stateSelectionBts = StateSelectionBottomSheetFragment.newInstance()
                stateSelectionBts.isCancelable = false
                // The flag is set before show() so a later profile emission in the same session
                // cannot add a second sheet.
                if (!isStateSelectionFragmentAdded) {
                    isStateSelectionFragmentAdded = true
                    stateSelectionBts.show(supportFragmentManager, "State Selection")
                }
            }
        })
        checkAndRouteToMarketplace()

        // Runs once per creation, asynchronously. Its result can only open a dialog and never
        // blocks this method.
        verifyEmail()
        // INVISIBLE hides the events entry but keeps its space in the drawer layout.
        if (!Prefs.getBoolean("EVENTSVISIBLITY", true)) {
            binding?.studentDrawerLayout?.llEvents?.visibility = View.INVISIBLE

        }

        // Each drawer entry below starts its screen and then closes the drawer, so the drawer is
        // shut when the user comes back.
        binding?.studentDrawerLayout?.llViewProfileDrawer?.setOnClickListener {
            startActivity(Intent(this, ProfileViewActivity::class.java))
            binding?.drawerStudent?.closeDrawer(GravityCompat.START)
        }

        // The cart screen lives in the "marketPlace" feature module. ModuleNavigationHelper is
        // handed the fully qualified class name and an empty extras bundle.
        binding?.activityHomepage?.btBookCart?.setOnClickListener {
            val map = Bundle()
            ModuleNavigationHelper.installAndLaunchModule(
                this,
                "marketPlace",
                "com.talnenia.marketplace.ui.books.activity.BooksCartActivity",
                map
            )
        }

        binding?.studentDrawerLayout?.llFindFriends?.setOnClickListener {
            startActivity(Intent(this, FindFollowers::class.java))
            binding?.drawerStudent?.closeDrawer(GravityCompat.START)
        }

        binding?.studentDrawerLayout?.llFollowRequest?.setOnClickListener {
            startActivity(Intent(this, MyPendingRequestActivity::class.java))
            binding?.drawerStudent?.closeDrawer(GravityCompat.START)
        }

        binding?.studentDrawerLayout?.llEvents?.setOnClickListener {
            startActivity(Intent(this, EventsActivity::class.java))
            binding?.drawerStudent?.closeDrawer(GravityCompat.START)
        }

        binding?.studentDrawerLayout?.llChallenges?.setOnClickListener {
            startActivity(Intent(this, MyPendingRequestActivity::class.java))
            binding?.drawerStudent?.closeDrawer(GravityCompat.START)
        }

        binding?.studentDrawerLayout?.llMyInstitute?.setOnClickListener {
            startActivity(Intent(this, MyInstituteActivity::class.java))
            binding?.drawerStudent?.closeDrawer(GravityCompat.START)
        }

        // isFromHomepage tells the purchased-courses screen in the feature module where it was
        // opened from.
        binding?.studentDrawerLayout?.llPurchasedCourses?.setOnClickListener {
            val map = Bundle()
            map.putBoolean("isFromHomepage", true)
            ModuleNavigationHelper.installAndLaunchModule(
                this,
                "marketPlace",
                "com.talnenia.marketplace.ui.mycourses.MyPurchasedCoursesActivity",
                map
            )
            binding?.drawerStudent?.closeDrawer(GravityCompat.START)
        }


        binding?.studentDrawerLayout?.llDownloadedVideos?.setOnClickListener {
            startActivity(Intent(this, DownloadedVideosActivity::class.java))
            binding?.drawerStudent?.closeDrawer(GravityCompat.START)
        }

        binding?.studentDrawerLayout?.llWhatsNew?.setOnClickListener {

            startActivity(Intent(this, WhatsNewActivity::class.java))
            binding?.drawerStudent?.closeDrawer(GravityCompat.START)
        }

        binding?.studentDrawerLayout?.llSettings?.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
            binding?.drawerStudent?.closeDrawer(GravityCompat.START)
        }

        binding?.studentDrawerLayout?.llPayments?.setOnClickListener {
            startActivity(Intent(this, PaymentHistoryActivity::class.java))
            binding?.drawerStudent?.closeDrawer(GravityCompat.START)
        }
        binding?.studentDrawerLayout?.llEvents?.setOnClickListener {
            startActivity(Intent(this, EventsActivity::class.java))
            binding?.drawerStudent?.closeDrawer(GravityCompat.START)
        }
        // logoutUser finishes this activity on success, so closing the drawer afterwards only
        // affects a screen that is going away.
        binding?.studentDrawerLayout?.llLogoutStudent?.setOnClickListener {
            logoutUser()
            binding?.drawerStudent?.closeDrawer(GravityCompat.START)
        }
        binding?.studentDrawerLayout?.llRewards?.setOnClickListener {
            startActivity(Intent(this, RewardActivity::class.java))
            binding?.drawerStudent?.closeDrawer(GravityCompat.START)
        }

        binding?.drawerStudent?.setOnClickListener {
        }

        // Placeholder only. The first showSelected call in the tab loop overwrites the heading
        // with the first tab's name.
        binding?.activityHomepage?.tvToolbarHeadingStudent?.text = "Dashboard"

        // The flag is cleared after the first visit, and onDestroy reads it to decide whether to
        // detach postListener.
        if (Prefs.getBoolean("firstvisit", false))
            Prefs.putBoolean("firstvisit", false)

        if (!Prefs.getBoolean("chatvisiblity", true)) {
        }

        // The zoom lecture preference defaults to true. Only an explicit false removes the
        // live-lecture button.
        if (!Prefs.getBoolean("zoomlecturevisiblity", true)) {

            binding?.activityHomepage?.btLiveLeacture?.visibility = View.GONE

        }
        if (Prefs.getBoolean("zoomlecturevisiblity", true)) {
        }

        // The same "storevisiblity" flag also decides below whether the Online Store tab exists.
        if (!Prefs.getBoolean("storevisiblity", true)) {
            binding?.studentDrawerLayout?.llPurchasedCourses?.visibility = View.GONE

        }
        if (!Prefs.getBoolean("DOUBTSVISIBLITY", true)) {
            binding?.studentDrawerLayout?.llDoubts?.visibility = View.GONE
        }

        binding?.activityHomepage?.ibNotifications?.setOnClickListener {
            startActivity(Intent(this, ReceivedNotificationsActivity::class.java))
        }

        binding?.activityHomepage?.btNotify?.setOnClickListener {
            startActivity(Intent(this, NotificationsListActivity::class.java))
        }
        binding?.activityHomepage?.btLiveLeacture?.setOnClickListener { startActivity(Intent(this, com.talnenia.connect.views.liveclass.activity.LiveClassesActivity::class.java)) }
        // The batch id comes from "current_batch_id" in Prefs. When that is empty, it falls back
        // to the first batch in the latest batch result, and then to an empty string.
        findViewById<View>(R.id.llContentLibrary).setOnClickListener {
            startActivity(Intent(this, com.talnenia.connect.views.content.videolib.activity.StudentContentLibraryActivity::class.java)
                .putExtra("batchID", Prefs.getString("current_batch_id", "").ifEmpty { practiceViewModel.userBatchesResult().value?.firstOrNull()?.id.orEmpty() }))
        }
        findViewById<View>(R.id.llLinks).setOnClickListener { startActivity(Intent(this, com.talnenia.connect.admin.views.links.activity.LinksListActivity::class.java)) }
        findViewById<View>(R.id.llHomework).setOnClickListener { startActivity(Intent(this, com.talnenia.connect.views.assignment.activity.StudentAssignmentsActivity::class.java)) }


        binding?.studentDrawerLayout?.llDoubts?.setOnClickListener {
            startActivity(Intent(this, DoubtsActivity::class.java))
        }

        // Tabs are added in a fixed order: Dashboard, Quiz, Online Store, Book Store, Practice.
        // Each flag defaults to true, and the two store tabs are skipped for dummy users. With
        // every flag true a regular user gets five tabs, while a dummy user gets three, with
        // Practice at index 2.
        if (Prefs.getBoolean("DASHBOADVISIBLITY", true)) {
            fList.add(DashBoardNewFragment())
            deselectedList.add(R.drawable.ic_dashboard_inactive)
            selectedList.add(R.drawable.ic_dashboard_active)
            nameList.add("Dashboard")
        }

        if (Prefs.getBoolean("QUIZVISIBLITY", true)) {
            fList.add(QuizNewFragment())
            deselectedList.add(R.drawable.ic_quiz_inactive)
            selectedList.add(R.drawable.ic_quiz_active)
            nameList.add("Quiz")
            // Enabling the quiz tab resets the stored current batch name on every creation.
            Prefs.putString("current_batch", "")
        }



        if (Prefs.getBoolean("storevisiblity", true)) {
            if(!Prefs.getBoolean("is_dummy_user" , false)) {
                fList.add(MarketplaceFragment())
                deselectedList.add(R.drawable.ic_store_inactive)
                selectedList.add(R.drawable.ic_store_active)
                nameList.add("Online Store")
            }
        }

        if (Prefs.getBoolean("BOOKVISIBLITY", true)) {
            if(!Prefs.getBoolean("is_dummy_user" , false)) {
                fList.add(BooksFragment())
                nameList.add("Book Store")
                deselectedList.add(R.drawable.ic_book_inactive)
                selectedList.add(R.drawable.ic_book_active)
                // Taken right after the add, so it is the book tab's final index; only the
                // Practice tab can still come after it.
                bookPosition = (fList.size) - 1
            }
        }


        if (Prefs.getBoolean("PRACTICEVISIBLITY", true)) {
            fList.add(PracticeFragment())
            deselectedList.add(R.drawable.ic_practice_inactive)
            selectedList.add(R.drawable.ic_practice_active)
            nameList.add("Practice")
        }
        // Collect the bottom tab views that match the number of visible tabs
        when (fList.size) {
            // Each case adds the first N slot views in order, so imgList and tvList end up the
            // same length as fList. No case matches zero or more than five tabs.
            1 -> {
                binding?.activityHomepage?.imgOne?.let { imgList.add(it) }
                binding?.activityHomepage?.tvOne?.let { tvList.add(it) }
            }

            2 -> {
                binding?.activityHomepage?.imgOne?.let { imgList.add(it) }
                binding?.activityHomepage?.imgTwo?.let { imgList.add(it) }
                binding?.activityHomepage?.tvOne?.let { tvList.add(it) }
                binding?.activityHomepage?.tvTwo?.let { tvList.add(it) }
            }

            3 -> {
                binding?.activityHomepage?.imgOne?.let { imgList.add(it) }
                binding?.activityHomepage?.imgTwo?.let { imgList.add(it) }
                binding?.activityHomepage?.imgThree?.let { imgList.add(it) }
                binding?.activityHomepage?.tvOne?.let { tvList.add(it) }
                binding?.activityHomepage?.tvTwo?.let { tvList.add(it) }
                binding?.activityHomepage?.tvThree?.let { tvList.add(it) }
            }

            4 -> {
                binding?.activityHomepage?.imgOne?.let { imgList.add(it) }
                binding?.activityHomepage?.imgTwo?.let { imgList.add(it) }
                binding?.activityHomepage?.imgThree?.let { imgList.add(it) }
                binding?.activityHomepage?.imgFour?.let { imgList.add(it) }
                binding?.activityHomepage?.tvOne?.let { tvList.add(it) }
                binding?.activityHomepage?.tvTwo?.let { tvList.add(it) }
                binding?.activityHomepage?.tvThree?.let { tvList.add(it) }
                binding?.activityHomepage?.tvFour?.let { tvList.add(it) }
            }

            5 -> {
                binding?.activityHomepage?.imgOne?.let { imgList.add(it) }
                binding?.activityHomepage?.imgTwo?.let { imgList.add(it) }
                binding?.activityHomepage?.imgThree?.let { imgList.add(it) }
                binding?.activityHomepage?.imgFour?.let { imgList.add(it) }
                binding?.activityHomepage?.imgFive?.let { imgList.add(it) }
                binding?.activityHomepage?.tvOne?.let { tvList.add(it) }
                binding?.activityHomepage?.tvTwo?.let { tvList.add(it) }
                binding?.activityHomepage?.tvThree?.let { tvList.add(it) }
                binding?.activityHomepage?.tvFour?.let { tvList.add(it) }
                binding?.activityHomepage?.tvFive?.let { tvList.add(it) }
            }
        }
        // Sets the row's total weight to the number of tabs, to match the slots made visible in
        // the loop below.
        binding?.activityHomepage?.ll?.weightSum = fList.size.toFloat()

        // Reveals one slot per tab. Slot 0 is painted as selected, which also sets the heading and
        // the last* fields, and every other slot is painted as inactive. Slots past fList.size
        // keep the visibility they have in the layout.
        for (i in 0 until fList.size) {
            when (i) {
                0 -> {
                    binding?.activityHomepage?.one?.setVisibility(View.VISIBLE)
                    binding?.activityHomepage?.let { binding ->
                        binding.imgOne?.let { imgOne ->
                            binding.tvOne?.let { tvOne ->
                                showSelected(
                                    imgOne,
                                    selectedList.get(i),
                                    nameList.get(i),
                                    tvOne,
                                    i
                                )
                            }
                        }
                    }
                }

                1 -> {
                    binding?.activityHomepage?.two?.setVisibility(View.VISIBLE)
                    binding?.activityHomepage?.let { binding ->
                        binding.imgTwo?.let { imgTwo ->
                            binding.tvTwo?.let { tvTwo ->
                                showDeselected(
                                    imgTwo,
                                    deselectedList.get(i),
                                    nameList.get(i),
                                    tvTwo
                                )
                            }
                        }
                    }

                }

                2 -> {
                    binding?.activityHomepage?.three?.setVisibility(View.VISIBLE)
                    binding?.activityHomepage?.let { binding ->
                        binding.imgThree?.let { imgThree ->
                            binding.tvThree?.let { tvThree ->
                                showDeselected(
                                    imgThree,
                                    deselectedList.get(i),
                                    nameList.get(i),
                                    tvThree
                                )
                            }
                        }
                    }

                }

                3 -> {
                    binding?.activityHomepage?.four?.setVisibility(View.VISIBLE)
                    binding?.activityHomepage?.let { binding ->
                        binding.imgFour?.let { imgFour ->
                            binding.tvFour?.let { tvFour ->
                                showDeselected(
                                    imgFour,
                                    deselectedList.get(i),
                                    nameList.get(i),
                                    tvFour
                                )
                            }
                        }
                    }

                }

                4 -> {
                    binding?.activityHomepage?.five?.setVisibility(View.VISIBLE)
                    binding?.activityHomepage?.let { binding ->
                        binding.imgFive?.let { imgFive ->
                            binding.tvFive?.let { tvFive ->
                                showDeselected(
                                    imgFive,
                                    deselectedList.get(i),
                                    nameList.get(i),
                                    tvFive
                                )
                            }
                        }
                    }

                }
            }
        }

        // Each slot click sets the toolbar buttons from the tab name, repaints every slot so only
        // the clicked one is selected, and moves the pager. showSelected sets the toolbar buttons
        // again from nameList, so the buttons end up in the state it chooses.
        binding?.activityHomepage?.one?.setOnClickListener{
            if(nameList[0] == "Dashboard"){
                binding?.activityHomepage?.ibNotifications?.setVisibility(View.VISIBLE)
                binding?.activityHomepage?.btBookCart?.setVisibility(View.GONE)
            }else if(nameList[0] == "Book Store"){
                binding?.activityHomepage?.ibNotifications?.setVisibility(View.GONE)
                binding?.activityHomepage?.btBookCart?.setVisibility(View.VISIBLE)
            }else{
                binding?.activityHomepage?.ibNotifications?.setVisibility(View.GONE)
                binding?.activityHomepage?.btBookCart?.setVisibility(View.GONE)
            }
            for (i in 0 until fList.size) {
                when (i) {
                    0 -> {
                        showSelected(imgList[i], selectedList[i], nameList[i], tvList[i], i)
                    }

                    else -> {
                        showDeselected(imgList[i], deselectedList[i], nameList[i], tvList[i])
                    }
                }
            }
            binding?.activityHomepage?.vp?.setCurrentItem(0)

        }
        // The same handler as slot one, for index 1. nameList[1] exists only when at least two
        // tabs were added, and the slot is only visible in that case.
        binding?.activityHomepage?.two?.setOnClickListener {
            if(nameList[1] == "Dashboard"){
                binding?.activityHomepage?.ibNotifications?.setVisibility(View.GONE)
            }else if(nameList[1] == "Book Store"){
                binding?.activityHomepage?.ibNotifications?.setVisibility(View.GONE)
                binding?.activityHomepage?.btBookCart?.setVisibility(View.VISIBLE)
            }else{
                binding?.activityHomepage?.ibNotifications?.setVisibility(View.GONE)
                binding?.activityHomepage?.btBookCart?.setVisibility(View.GONE)
            }
            for (i in 0 until fList.size) {
                when (i) {
                    1 -> {
                        showSelected(imgList[i], selectedList[i], nameList[i], tvList[i], i)
                    }

                    else -> {
                        showDeselected(imgList[i], deselectedList[i], nameList[i], tvList[i])
                    }
                }
            }
            binding?.activityHomepage?.vp?.setCurrentItem(1)
        }

        // The same handler for index 2.
        binding?.activityHomepage?.three?.setOnClickListener {
            if(nameList[2] == "Dashboard"){
                binding?.activityHomepage?.ibNotifications?.setVisibility(View.GONE)
            }else if(nameList[2] == "Book Store"){
                binding?.activityHomepage?.ibNotifications?.setVisibility(View.GONE)
                binding?.activityHomepage?.btBookCart?.setVisibility(View.VISIBLE)
            }else{
                binding?.activityHomepage?.ibNotifications?.setVisibility(View.GONE)
                binding?.activityHomepage?.btBookCart?.setVisibility(View.GONE)
            }
            for (i in 0 until fList.size) {
                when (i) {
                    2 -> {
                        showSelected(imgList[i], selectedList[i], nameList[i], tvList[i], i)
                    }

                    else -> {
                        showDeselected(imgList[i], deselectedList[i], nameList[i], tvList[i])
                    }
                }
            }
            binding?.activityHomepage?.vp?.setCurrentItem(2)
        }

        // The same handler for index 3.
        binding?.activityHomepage?.four?.setOnClickListener {
            if(nameList[3] == "Dashboard"){
                binding?.activityHomepage?.ibNotifications?.setVisibility(View.GONE)
            }else if(nameList[3] == "Book Store"){
                binding?.activityHomepage?.ibNotifications?.setVisibility(View.GONE)
                binding?.activityHomepage?.btBookCart?.setVisibility(View.VISIBLE)
            }else{
                binding?.activityHomepage?.ibNotifications?.setVisibility(View.GONE)
                binding?.activityHomepage?.btBookCart?.setVisibility(View.GONE)
            }
            for (i in 0 until fList.size) {
                when (i) {
                    3 -> {
                        showSelected(imgList[i], selectedList[i], nameList[i], tvList[i], i)
                    }

                    else -> {
                        showDeselected(imgList[i], deselectedList[i], nameList[i], tvList[i])
                    }
                }
            }
            binding?.activityHomepage?.vp?.setCurrentItem(3)
        }

        // The same handler for index 4, present only when all five tabs are enabled.
        binding?.activityHomepage?.five?.setOnClickListener {
            if(nameList[4] == "Dashboard"){
                binding?.activityHomepage?.ibNotifications?.setVisibility(View.GONE)
            }else if(nameList[4] == "Book Store"){
                binding?.activityHomepage?.ibNotifications?.setVisibility(View.GONE)
                binding?.activityHomepage?.btBookCart?.setVisibility(View.VISIBLE)
            }else{
                binding?.activityHomepage?.ibNotifications?.setVisibility(View.GONE)
                binding?.activityHomepage?.btBookCart?.setVisibility(View.GONE)
            }
            for (i in 0 until fList.size) {
                when (i) {
                    4 -> {
                        showSelected(imgList[i], selectedList[i], nameList[i], tvList[i], i)
                    }

                    else -> {
                        showDeselected(imgList[i], deselectedList[i], nameList[i], tvList[i])

                    }
                }
            }

            binding?.activityHomepage?.vp?.setCurrentItem(4)

        }

        // The adapter receives the same fList instance used for the slot lists, so page i is the
        // fragment of slot i.
        val fm: FragmentManager = supportFragmentManager
        val viewPagerAdapter = HomepagePagerAdapter(fm, fList)
        binding?.activityHomepage?.vp?.adapter = viewPagerAdapter
        // Keeps every tab fragment alive beside the current one. Five tabs give a limit of 4. With
        // a single tab the value is 0, which ViewPager raises to its minimum of 1.
        binding?.activityHomepage?.vp?.offscreenPageLimit = fList.size - 1
        binding?.activityHomepage?.vp?.addOnPageChangeListener(object :
            androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Triggered by swipes and by setCurrentItem calls. It repaints the previous tab
            // (lastImg/lastPos) as inactive and the new one as selected. The slot views are taken
            // with !!, so this must not run after binding is nulled.
            override fun onPageSelected(position: Int) {

                when (position) {
                    0 -> {
                        val image = binding?.activityHomepage?.imgOne!!
                        val tv = binding?.activityHomepage?.tvOne!!
                        // The heading is read before showSelected rewrites it, so this compares
                        // against the heading of the tab being left.
                        if (binding?.activityHomepage?.tvToolbarHeadingStudent?.text == "Profile")
                            binding?.activityHomepage?.btSearchUser?.visibility = View.VISIBLE
                        else
                            binding?.activityHomepage?.btSearchUser?.visibility = View.GONE
                        showDeselected(
                            lastImg,
                            deselectedList[lastPos],
                            nameList[lastPos],
                            lastTv
                        )
                        showSelected(image, selectedList[position], nameList[position], tv, position)
                    }

                    1 -> {
                        val image = binding?.activityHomepage?.imgTwo!!
                        val tv = binding?.activityHomepage?.tvTwo!!
                        if (binding?.activityHomepage?.tvToolbarHeadingStudent?.text == "Profile")
                            binding?.activityHomepage?.btSearchUser?.visibility = View.VISIBLE
                        else
                            binding?.activityHomepage?.btSearchUser?.visibility = View.GONE
                        showDeselected(
                            lastImg,
                            deselectedList[lastPos],
                            nameList[lastPos],
                            lastTv
                        )

                        showSelected(image, selectedList[position], nameList[position], tv, position)
                    }

                    2 -> {
                        val image = binding?.activityHomepage?.imgThree!!
                        val tv = binding?.activityHomepage?.tvThree!!
                        if (binding?.activityHomepage?.tvToolbarHeadingStudent?.text == "Profile")
                            binding?.activityHomepage?.btSearchUser?.visibility = View.VISIBLE
                        else
                            binding?.activityHomepage?.btSearchUser?.visibility = View.GONE
                        showDeselected(
                            lastImg,
                            deselectedList[lastPos],
                            nameList[lastPos],
                            lastTv
                        )
                        showSelected(
                            image,
                            selectedList[position],
                            nameList[position],
                            tv,
                            position
                        )
                    }

                    3 -> {
                        val image = binding?.activityHomepage?.imgFour!!
                        val tv = binding?.activityHomepage?.tvFour!!
                        if (binding?.activityHomepage?.tvToolbarHeadingStudent?.text == "Profile")
                            binding?.activityHomepage?.btSearchUser?.visibility = View.VISIBLE
                        else
                            binding?.activityHomepage?.btSearchUser?.visibility = View.GONE
                        showDeselected(
                            lastImg,
                            deselectedList[lastPos],
                            nameList[lastPos],
                            lastTv
                        )
                        showSelected(
                            image,
                            selectedList[position],
                            nameList[position],
                            tv,
                            position
                        )
                    }

                    4 -> {
                        val image = binding?.activityHomepage?.imgFive!!
                        val tv = binding?.activityHomepage?.tvFive!!
                        if (binding?.activityHomepage?.tvToolbarHeadingStudent?.text == "Profile")
                            binding?.activityHomepage?.btSearchUser?.visibility = View.VISIBLE
                        else
                            binding?.activityHomepage?.btSearchUser?.visibility = View.GONE
                        showDeselected(
                            lastImg,
                            deselectedList[lastPos],
                            nameList[lastPos],
                            lastTv
                        )
                        showSelected(
                            image,
                            selectedList[position],
                            nameList[position],
                            tv,
                            position
                        )
                    }
                }

            }


            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        // Chat opens through the Utils helper, with no extras.
        binding?.activityHomepage?.btChat?.setOnClickListener {
            utils.startNewActivity(this, null, ChatPeopleListActivity::class.java)
        }

        // The factory is bound to this activity's context. onResume queries it for updates.
        appUpdateManager = AppUpdateManagerFactory.create(this)



        // The dashboard showcase is marked as seen the first time this screen is created.
        if (!Prefs.getBoolean("dashboardshowcase", false))
            Prefs.putBoolean("dashboardshowcase", true)

        // Requests the user's batches for the current org. Each emitted list subscribes the device
        // to one "Batch" notification topic per batch id, and an empty or null list subscribes to
        // nothing.
        practiceViewModel.getAllBatchesForUser(utils.getOrgId())
        practiceViewModel.userBatchesResult().observe(this, Observer { it ->
            if (it != null) {
                Log.i("batchlist", it.toString())
                if (it.isNotEmpty()) {
                    for (i in it) {
                        FirebaseHelper.subscribeUserToNotifications("Batch", i.id)
                    }
                }
            }
        })

        binding?.activityHomepage?.navDrawerStudent?.setOnClickListener {
            binding?.drawerStudent?.openDrawer(GravityCompat.START)
        }

        binding?.activityHomepage?.btSearchUser?.setOnClickListener {
            utils.startNewActivity(this, null, FindFollowers::class.java)
        }


        // Opens the cart on top of the home screen as soon as setup is done, when a product id
        // came with the intent.
        if (productid.isNotBlank()){
            startActivity(Intent(this, StoreCartActivity::class.java))
        }

        // Notification deep links carry DEEPLINK. The tray entry is cancelled, and a non-blank
        // value routes through manageRoute using this launch intent's extras.
        val targetActivity1 = intent.getStringExtra("DEEPLINK")
        targetActivity1?.let {
            val notificationId = intent.getIntExtra("notificationId", -1)
            if (notificationId != -1) {
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(notificationId)
            }
            if (targetActivity1.isNotBlank()) {
                manageRoute()
            }
        }

        // onStart requests the survey. A non-empty question list opens the feedback dialog, which
        // cannot be dismissed by the user.
        feedbackViewModel.respFetchSurveyQuestion().observe(this, Observer {
            if (!it.data.surveyquestions.isNullOrEmpty()){
                val feedbackDialog =
                    AdminFeedbackDialog(this, feedbackQuestion = it)
                feedbackDialog.show(supportFragmentManager, "Feedback")
                feedbackDialog.isCancelable = false
            }
        })

        // Runs once per creation. A successful response opens the PIP dialog.
        callPIPApi()

        // The org id selected in Prefs scopes which banner is fetched.
        val selectedOrgId = Prefs.getString("my_organization" ,"")

        profileViewModel.fetchStudentBanner(selectedOrgId)

        // Builds a fresh dialog on each banner emission. The local binding here is the dialog's
        // own view binding and shadows the activity binding inside this lambda.
        profileViewModel.bannerSuccess().observe(this, { banner ->
            val url = banner.data?.redirectConfig?.redirectUrl
            val dialog = AlertDialog.Builder(this).create()
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            val binding = DialogStudentBannerBinding.inflate(layoutInflater)
            dialog.setView(binding.root)

            binding.tvTitle.text = banner.data?.popupTitle

            // Without image templates the observer returns before show(), so no banner dialog
            // appears at all.
            this.viewPagerAdapter = banner.data?.imageTemplates?.let { templates -> ImageSliderAdapter(this, templates) } ?: return@observe
            binding.img.adapter = this.viewPagerAdapter
            binding.indicator.setViewPager(binding.img)

            if (banner.data?.popupDescription.isNullOrEmpty())
                ViewUtils.hide(binding.description)
            else {
                ViewUtils.show(binding.description)
                binding.description.text = banner.data?.popupDescription
            }

            // The call-to-action button needs both a target and a label
            if (!banner.data?.redirectConfig?.redirectUrl.isNullOrEmpty() && !banner.data?.redirectConfig?.ctaText.isNullOrEmpty()) {
                // The button is shown only when both conditions above hold, and its label is the
                // CTA text.
                ViewUtils.show(binding.btNext)
                binding.btNext.text = banner.data?.redirectConfig?.ctaText
            } else {
                ViewUtils.hide(binding.btNext)

            }

            // Closing reports the banner id with the currently selected org id to
            // updateStudentBanner, then dismisses. When the data or its id is null, the dialog is
            // only dismissed.
            binding.imgClose.setOnClickListener {
                banner.data?.let { dataClass ->
                    dataClass.id?.let { dataId ->
                        val selectedOrgId1 = Prefs.getString("my_organization" ,"")
                        profileViewModel.updateStudentBanner(dataId, selectedOrgId1)
                    }
                }
                dialog.dismiss()

            }

            // Opens the redirect URL in the registration web view. The dialog is left open behind
            // it.
            binding.btNext.setOnClickListener {
                val webviewIntent = Intent(this, RegistrationWebViewActivity::class.java)
                webviewIntent.putExtra("url", banner.data?.redirectConfig?.redirectUrl)
                startActivity(webviewIntent)
            }


            // Touching outside the dialog does not close it, so the close button is the on-screen
            // way out.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        })
    }

    /**
     * Delivers a new notification intent to an activity that already exists. getIntent still
     * returns the first launch intent, so the new extras are passed to manageRoute explicitly.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d("Notification Test", "onNewIntent: Notification Intent ${intent!!.getStringExtra("DEEPLINK")}")
        val targetActivity1 = intent.getStringExtra("DEEPLINK")
        targetActivity1?.let {
            val notificationId = intent.getIntExtra("notificationId", -1)
            if (notificationId != -1) {
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(notificationId)
            }
            if (targetActivity1.isNotBlank()) {
                manageRoute(intent.extras)
            }
        }
    }

    private fun showLiveButton(isVisibile: Boolean) {
        if (Prefs.getBoolean("zoomlecturevisiblity", true)) {
        }
    }

    private fun checkLiveAvailablity() {
    }

    /**
     * Paints a slot as active: the active icon, the selected text color, the tab name, and the
     * name in the toolbar heading. It records the slot in lastImg/lastTv/lastPos and sets the
     * toolbar buttons from nameList[pos]. For example, "Dashboard" shows notifications and hides
     * the cart, "Book Store" does the opposite, and any other tab hides both.
     */
    fun showSelected(img: ImageView, res: Int, name: String, tv: TextView, pos: Int) {
        img.setBackgroundResource(res)
        img.visibility = View.VISIBLE
        tv.setTextColor(Color.parseColor("#0088FF"))
        tv.text = name
        binding?.activityHomepage?.tvToolbarHeadingStudent?.text = name
        tv.visibility = View.VISIBLE
        lastImg = img
        lastTv = tv
        lastPos = pos
        if(nameList[pos] == "Dashboard"){
            binding?.activityHomepage?.ibNotifications?.setVisibility(View.VISIBLE)
            binding?.activityHomepage?.btBookCart?.setVisibility(View.GONE)
        }else if(nameList[pos] == "Book Store"){
            binding?.activityHomepage?.ibNotifications?.setVisibility(View.GONE)
            binding?.activityHomepage?.btBookCart?.setVisibility(View.VISIBLE)
        }else{
            binding?.activityHomepage?.ibNotifications?.setVisibility(View.GONE)
            binding?.activityHomepage?.btBookCart?.setVisibility(View.GONE)
        }
    }

    /**
     * Paints a slot as inactive: the inactive icon and grey text. The toolbar heading and the
     * last* fields are left unchanged.
     */
    fun showDeselected(img: ImageView, res: Int, name: String, tv: TextView) {
        img.setBackgroundResource(res)
        tv.setTextColor(Color.parseColor("#9F9F9F"))
        img.visibility = View.VISIBLE
        tv.visibility = View.VISIBLE
        tv.text = name
    }

    /**
     * Runs on every return to the screen. It refreshes the profile, which re-fires the observer
     * set up in onCreate, and reloads user rights, the fee reminder and the cart badge. It also
     * starts an immediate in-app update when Play reports one that allows that type.
     */
    override fun onResume() {
        super.onResume()
        profileViewModel.getUserProfile()
        callUserRightsApi()
        callStudentPaymentDetail()
        fetchCartDetails()
        // The update flow starts only when the update is available and the IMMEDIATE type is
        // allowed. Any SendIntentException is printed and otherwise ignored.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                    IMMEDIATE
                )
            ) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        IMMEDIATE,
                        this,
                        APP_UPDATE_REQUEST_CODE
                    )
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }
        // The question-of-the-day flag is reset on every resume.
        Prefs.putBoolean(Constants.IS_QOD, false)
        // Stores the app name with its spaces removed, so a two-word app name is saved as one
        // word.
        Prefs.putString(
            "flavourname",
            Prefs.getString("app_name", "").replace(" ", "", true)
        )
        utils.getAppVersionCode().toInt()
        Prefs.getInt("curr_version", -1)
        // Both "what's new" dots are hidden on every resume.
        binding?.activityHomepage?.ivNewDot?.visibility = View.GONE
        binding?.studentDrawerLayout?.ivWhatsNewDot?.visibility = View.GONE
    }

    /**
     * Attaches a realtime listener to the what's-new database. Each data change copies the child
     * values into a local list, but only while the running version is above the stored
     * "previousversion", which defaults to 0. The versionName must parse as a float, such as
     * "3.2".
     */
    fun displayWhatsNew() {
        val ver = getCurrentVersion().toFloat()
        val prev = Prefs.getFloat("previousversion", 0f)
        var l = ArrayList<Any?>()
        postListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (ver > prev) {
                    l = ArrayList()
                    for (child in dataSnapshot.children) {
                        l.add(child.value)
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
            }
        }
        val ref: DatabaseReference = FirebaseDatabase.getInstance("https://whatsnew-db.example").reference
        ref.addValueEventListener(postListener!!)
    }

    /**
     * Reads versionName for this app's own package from the PackageManager.
     */
    private fun getCurrentVersion(): String {
        val pm = packageManager
        var pInfo: PackageInfo? = null

        try {
            pInfo = pm.getPackageInfo(packageName, 0)

        } catch (e1: PackageManager.NameNotFoundException) {
            e1.printStackTrace()
        }

        val currentVersion = pInfo!!.versionName
        return currentVersion
    }

    /**
     * Handles only the update request code. The result code is always shown in a toast, and a
     * second toast follows when it is not RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            APP_UPDATE_REQUEST_CODE -> {
                Toast.makeText(
                    this,
                    "tried starting inapp update resultcode= $resultCode",
                    Toast.LENGTH_LONG
                ).show()
                if (resultCode != Activity.RESULT_OK) {
                    Toast.makeText(
                        this,
                        "Update flow failed resultcode= $resultCode",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Clearing the binding lets late callbacks fall through their safe calls instead of touching
     * destroyed views.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (Prefs.getBoolean("firstvisit", false)) {
            if (postListener != null) {
                val ref: DatabaseReference = FirebaseHelper.getRef()
                ref.removeEventListener(postListener!!)
            }
        }
        binding = null
    }

    override fun onStart() {
        super.onStart()
        if (utils.getToken().isBlank()) {
            logoutUser()
        } else {
            feedbackViewModel.fetchSurveyQuestion()
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Pairs with the registration in onStart, so events are handled only while the screen is
     * visible.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Asks the server whether the user's email is verified. A 200 response for an account
     * registered by email but not yet verified opens a cancelable verification dialog with that
     * email. Other status codes and failures are ignored.
     */
    fun verifyEmail() {
        val token = "Bearer " + Prefs.getString("token", " ")
        val call = getUserService().verifyEmailExistence(token, Prefs.getString("user_id" , ""))
        call.enqueue(object : Callback<RespVerifyEmailExistence?> {
            override fun onFailure(call: Call<RespVerifyEmailExistence?>, t: Throwable) {

            }

            override fun onResponse(
                call: Call<RespVerifyEmailExistence?>,
                response: Response<RespVerifyEmailExistence?>
            ) {
                if (response.code() == 200) {
                    val response = response.body()
                    if (response!!.registeredViaEmail!! && !response.emailVerified!!) {
                        val emailverify = EmailVerificationAlertDialog(this@HomepageActivity, response.email!!)
                        emailverify.show(supportFragmentManager, "Email Verification")
                        emailverify.isCancelable  = true
                    }
                }
            }
        })

    }

    /**
     * Only the first fee record is used. When dateComparison holds for its reminder date but not
     * for its payment date, dialog type 1 opens. Otherwise, when it holds for the payment date,
     * type 2 opens. delayDays is the number of dates getDates returns between device time and the
     * payment date. A 403 logs the user out.
     */
    fun callStudentPaymentDetail() {
        val token = "Bearer " + Prefs.getString("token", " ")
        val data = ReqStudentFees()
        data.orgId = Prefs.getString("my_organization", "")
        val call = getUserService().fetchStudentPayment(token, data)
        call.enqueue(object : Callback<List<RespStudentFees>?> {
            override fun onResponse(
                call: Call<List<RespStudentFees>?>,
                response: Response<List<RespStudentFees>?>
            ) {
                if (response.isSuccessful) {
                    val data = response.body()!!

                    if (data.isNotEmpty()) {
                        if (TimeUtility.dateComparison(data[0].reminderDate!!)&&!TimeUtility.dateComparison(data[0].paymentDate!!)) {

                            val delayDays = TimeUtility.getDates(
                                TimeUtility.getCurrentDeviceTime(),
                                data[0].paymentDate!!
                            ).size
                            // onResume calls this each time, so the flag keeps a reminder already
                            // on screen from being stacked again.
                            if(!isShowing){
                                isShowing = true
                                val payment = TutorPaymentDialog(
                                    data[0].id!!,
                                    1,
                                    "student",
                                    delayDays,
                                    data[0].amount!!,
                                    data[0].description!!,
                                    data[0].paymentDate!! ,
                                    this@HomepageActivity,
                                    object : EventListeners {
                                        override fun onEvent() {
                                            isShowing = false
                                        }
                                    },
                                    isStudentPayable =  data[0].isStudentPayable
                                )
                                payment.show(supportFragmentManager, "Payment fragment")
                                payment.isCancelable = false
                            }

                        } else if(TimeUtility.dateComparison(data[0].paymentDate!!)) {

                            val delayDays = TimeUtility.getDates(
                                TimeUtility.getCurrentDeviceTime(),
                                data[0].paymentDate!!
                            ).size
                            if(!isShowing){
                                isShowing = true
                                val payment = TutorPaymentDialog(
                                    data[0].id!!,
                                    2,
                                    "student",
                                    delayDays,
                                    data[0].amount!!,
                                    data[0].description!!,
                                    data[0].paymentDate!! ,
                                    this@HomepageActivity,
                                    object : EventListeners {
                                        override fun onEvent() {
                                            isShowing = false
                                        }
                                    },
                                    isStudentPayable =  data[0].isStudentPayable
                                )
                                payment.show(supportFragmentManager, "Payment fragment")
                                payment.isCancelable = false
                            }

                        }
                    }

                } else if (response.code() == 403) {
                    logoutUser()
                }


            }

            override fun onFailure(call: Call<List<RespStudentFees>?>, t: Throwable) {
            }
        })
    }

    /**
     * Shows the cart badge with the number of items when the response succeeds and inventory_count
     * is not 0. A failed request or a zero count hides the badge.
     */
    fun fetchCartDetails() {
        val token = "Bearer " + Prefs.getString("token", " ")
        val call =
            getUserService().fetchCartDetails(token, Prefs.getString("my_organization", ""))
        call.enqueue(object : Callback<RespCart?> {
            override fun onResponse(call: Call<RespCart?>, response: Response<RespCart?>) {
                if (response.isSuccessful && response.body()!!.data.inventory_count != 0) {
                    binding?.activityHomepage?.tvCartItemCount?.text =
                        response.body()!!.data.items.size.toString()
                    binding?.activityHomepage?.tvCartItemCount?.visibility = View.VISIBLE
                } else {
                    binding?.activityHomepage?.tvCartItemCount?.visibility = View.GONE
                }
            }

            override fun onFailure(call: Call<RespCart?>, t: Throwable) {
                binding?.activityHomepage?.tvCartItemCount?.visibility = View.GONE
            }
        })
    }

    /**
     * Requests rights for role 1 on the "mobile" platform in the selected org. UserRightsCallback
     * handles the result, and nothing here waits for it.
     */
    fun callUserRightsApi() {
        val token = "Bearer " + Prefs.getString("token", " ")
        val data = ReqUserRights()
        data.orgId = Prefs.getString("my_organization", "")
        data.platform = "mobile"
        data.role = 1
        getUserService().fetchUserRights(token, data).enqueue(UserRightsCallback())
    }

    /**
     * Sends the stored user role (default 1) and org id. Any 200 response with a body opens the
     * PIP dialog, and failures are ignored.
     */
    private fun callPIPApi() {
        val token = "Bearer " + Prefs.getString("token", " ")
        val call = getUserService().fetchPIPDetails(
            token,
            Prefs.getInt("user_role", 1),
            Prefs.getString("my_organization", "")
        )
        call.enqueue(object : Callback<RespFetchPIP> {
            override fun onResponse(call: Call<RespFetchPIP>, response: Response<RespFetchPIP>) {
                if (response.code() == 200) {
                    val response = response.body()
                    response?.let {
                        val dialogFragment =
                            PIPDialogFragment(it)
                        dialogFragment.show(supportFragmentManager, "PIPDialogFragment")
                    }
                }
            }

            override fun onFailure(call: Call<RespFetchPIP>, t: Throwable) {
            }
        })
    }

    /**
     * The Firebase token and the charges value are read before the wipe and written back after it,
     * so they survive logout. The showcase flags are set back to true. AuthActivity then starts in
     * a cleared task, so back cannot return here.
     */
    private fun logoutUser() {
        val firebaseToken = Prefs.getString("firebase_token", "")
        val charges = Prefs.getDouble("charges", 2.95)
        val isCleared = clearAppData()
        if (isCleared) {
            Prefs.putString("firebase_token", firebaseToken)
            Prefs.putDouble("charges", charges)
            Prefs.putBoolean("dashboardshowcase", true)
            Prefs.putBoolean("quizshowcase", true)
            Prefs.putBoolean("practiceshowcase", true)
            Prefs.putBoolean("askdoubtshowcase", true)
            Prefs.putBoolean("publicstorevisible", true)
            utils.showMessage("Logged out")
            val intent = Intent(this, AuthActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            this@HomepageActivity.finish()
        } else {
            utils.showError("Error while logging out")
        }
    }

    /**
     * Wipes Prefs, Hawk storage and the local database in that order, then returns true.
     */
    private fun clearAppData(): Boolean {
        Prefs.clear()
        Hawk.deleteAll()
        applicationDao.deleteAllData()

        return true
    }

    /**
     * A payment result moves the pager to index 1 with a smooth scroll. Index 1 is whichever tab
     * was added second.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PaymentResult) {
        binding?.activityHomepage?.vp?.setCurrentItem(1, true)
    }

    /**
     * Called when the state sheet is dismissed. Clearing the flag lets a later profile emission
     * show the sheet again if the state is still missing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissEvent(event: DismissEvent) {
        if (isStateSelectionFragmentAdded) {
            isStateSelectionFragmentAdded = false
        }
    }

    /**
     * Jumps to the Practice tab. indexOf gives -1 when that tab is off, and ViewPager clamps
     * negative items to page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DashBoardNewFragment.AskDoubtClickEvent) {
        binding?.activityHomepage?.vp?.setCurrentItem(nameList.indexOf("Practice"), true)
    }

    /**
     * Nothing opens when the launch intent has no extras.
     */
    private fun showMarketingBottomSheet() {
        intent.extras?.let {
            MarketingNotificationFragment(this, it).show(supportFragmentManager, "marketing")
        }
    }

    /**
     * Routes a notification tap. Every call sends the analytics event, and a non-blank slackModule
     * also fires the endpoint broadcast. With no screen, or this activity as screen, the "tab"
     * value picks the page: "quiz", "online_store", "practice" and "ask_doubt" map to their tab
     * names, and anything else goes to 0. Any other screen launches through the marketplace
     * feature module or by class name for module "app". Other module values do nothing.
     */
    private fun manageRoute(newBundle: Bundle? = null) {
        // Extras of the launching intent are used when no bundle is passed
        var bundle = newBundle
        if (bundle == null) intent.extras?.let {
            bundle = it
        }
        sendNotificationDataToSegment(bundle)
        val slackModule = bundle?.getString("slackModule") ?: ""
        if (slackModule.isNotBlank()) {
            callEndpointBR(bundle)
        }
        // A missing "screen" key and a null bundle both resolve to this activity, so the tab
        // branch is the default.
        val screen = bundle?.getString("screen", "com.talnenia.connect.views.homepage.HomepageActivity")
            ?: "com.talnenia.connect.views.homepage.HomepageActivity"
        if (screen == "com.talnenia.connect.views.homepage.HomepageActivity") {
            binding?.activityHomepage?.vp?.apply {
                val tab = bundle?.getString("tab") ?: "dashboard"
                // For example, tab "ask_doubt" with tabs Dashboard, Quiz, Practice resolves to
                // index 2. A tab that was not added yields -1, which the pager clamps to 0.
                val c = when(tab) {
                    "quiz" -> nameList.indexOf("Quiz")
                    "online_store" -> nameList.indexOf("Online Store")
                    "practice" -> nameList.indexOf("Practice")
                    "ask_doubt" -> nameList.indexOf("Practice")
                    else -> 0
                }
                setCurrentItem(c)
            }
        } else {
            when (bundle?.getString("module")) {
                "marketplace" -> {
                    ModuleNavigationHelper.installAndLaunchModule(
                        this,
                        "marketPlace",
                        screen,
                        bundle!!
                    )
                }
                "app" -> try {
                    // The screen string is resolved with Class.forName. A class that is not found
                    // is printed and the route is dropped.
                    routeManager.startRoute(
                        this, bundle,
                        Class.forName(screen)
                    )
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Sends an analytics event for the opened notification. Each missing bundle key is sent as an
     * empty string, and the org id comes from Prefs.
     */
    fun sendNotificationDataToSegment(bundle: Bundle? = null) {
        val metaData = HashMap<String, String>()
        metaData["messageGroupId"] = bundle?.getString("messageGroupId") ?: ""
        metaData["title"] = bundle?.getString("title") ?: ""
        metaData["text"] = bundle?.getString("text") ?: ""
        metaData["screen"] = bundle?.getString("screen") ?: ""
        metaData["module"] = bundle?.getString("module") ?: ""
        metaData["orgId"] = Prefs.getString("my_organization" , "")
        utils.sendDataToSegment(metaData, "Notification opened (App)",this)
    }

    /**
     * Asks NotificationBroadcastReceiver to POST the notification's slackModule, title, text and
     * org id to the relative endpoint path. The HashMap travels in the intent as a Serializable
     * extra.
     */
    private fun callEndpointBR(bundle: Bundle? = null) {
        val bodyData = HashMap<String, String>()
        bodyData["slackModule"] = bundle?.getString("slackModule") ?: ""
        bodyData["title"] = bundle?.getString("title") ?: ""
        bodyData["text"] = bundle?.getString("text") ?: ""
        bodyData["orgId"] = Prefs.getString("my_organization" , "")
        val intent = Intent(this, NotificationBroadcastReceiver::class.java).apply {
            action = "call_endpoint"
            putExtra("URL", "parent-relation/notification/request")
            putExtra("BODY", bodyData)
            putExtra("requestType", "POST")
        }
        sendBroadcast(intent)
    }

    private fun checkAndRouteToMarketplace(){
    }

    /**
     * On the first tab, a second back press within 2000 ms exits, and the delayed reset clears the
     * flag once that window ends. On any other tab, back returns to the first tab.
     */
    override fun onBackPressed() {
        if (binding?.activityHomepage?.vp?.currentItem == 0) {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed()
                return
            }
            doubleBackToExitPressedOnce = true
            utils.showMessage("Please click BACK again to exit")
            Handler().postDelayed({
                doubleBackToExitPressedOnce = false
            }, 2000)
        } else
            binding?.activityHomepage?.vp?.setCurrentItem(0)

    }


}
