/*
 * Runs the admin home screen: a side drawer of account links and a bottom bar of five tabs. Each
 * tab swaps its fragment into one container through FragmentGenerator, and tabPosition records
 * which tab is shown, so a back press returns to the dashboard before it leaves the screen.
 * onCreate wires every click listener and LiveData observer, loads the dashboard, and starts
 * one-off requests: carousel, profile, an optional Firebase feature lookup and PIP details.
 * onStart re-fetches feedback and survey questions, and onResume re-fetches tutor payment and
 * dashboard progress and checks for an immediate Play update. Notification taps reach manageRoute
 * from the launching intent in onCreate or from onNewIntent, and it picks a tab, a feature module
 * or an activity from the extras.
 */
package com.talnenia.connect.admin.views.main.activity

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.Color
import android.app.NotificationManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.Glide
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.AdminHomepageDrawerLayoutBinding
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.orhanobut.hawk.Hawk
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.main.ReqCarousel
import com.talnenia.connect.admin.model.main.RespTutorPayment
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.faq.activity.FaqActivity
import com.talnenia.connect.admin.views.feedback.activity.AdminFeedbackDialog
import com.talnenia.connect.admin.views.feedback.viewmodel.FeedbackViewModel
import com.talnenia.connect.admin.views.main.fragment.AdminBatchFragment
import com.talnenia.connect.admin.views.main.fragment.AdminChatFragment
import com.talnenia.connect.admin.views.main.fragment.AdminContentFragment
import com.talnenia.connect.admin.views.main.fragment.AdminDashboardFragment
import com.talnenia.connect.admin.views.main.fragment.AdminQuizFragment
import com.talnenia.connect.admin.views.main.fragment.CrossSellingMarketingFragment
import com.talnenia.connect.admin.views.main.viewmodel.MainViewModel
import com.talnenia.connect.admin.views.notification.activity.AdminReceivedNotificationsActivity
import com.talnenia.connect.admin.views.support.activity.SupportActivity
import com.talnenia.connect.admin.views.tutorpayment.fragment.TutorPaymentDialog
import com.talnenia.connect.data.route.RouteManager
import com.talnenia.connect.firebase.NotificationBroadcastReceiver
import com.talnenia.connect.model.userrights.ReqUserRights
import com.talnenia.connect.model.userrights.RespUserRights
import com.talnenia.connect.model.whatsnew.RespFetchPIP
import com.talnenia.connect.persistance.dao.ApplicationDao
import com.talnenia.connect.ui.parent.profile.ProfileViewModel
import com.talnenia.connect.utils.FragmentGenerator
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.connect.utils.featuremodule.ModuleNavigationHelper
import com.talnenia.connect.views.homepage.BaseActivity
import com.talnenia.connect.views.whatsnew.activity.PIPDialogFragment
import com.talnenia.connect.views.whatsnew.activity.WhatsNewActivity
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The tab-highlighting pattern is copied into each tab click handler, each manageRoute tab case
 * and onBackPressed, so adding or reordering a tab means updating every one of those blocks and
 * the tabPosition numbering together.
 */
class AdminHomePageActivity : BaseActivity() {

    /**
     * True while a TutorPaymentDialog opened here is showing. It is set before show and cleared
     * only by the dialog's EventListeners callback, so the repeated tutorFeesSuccess emissions
     * caused by each onResume cannot stack a second dialog.
     */
    var isShowing: Boolean = false
    /**
     * Index of the shown bottom tab: 0 dashboard, 1 batch, 2 quiz, 3 content, 4 chat. The default
     * 0 matches the dashboard fragment that onCreate loads first, and onBackPressed leaves the
     * screen only at 0.
     */
    var tabPosition=0
    /**
     * Nullable so onDestroy can drop it; every access goes through safe calls, so callbacks that
     * arrive after destruction touch no views.
     */
    private var binding : AdminHomepageDrawerLayoutBinding? = null
    /**
     * Assigned in onCreate before onResume reads appUpdateInfo; any read before that assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * These Koin delegates are lazy, so each dependency is resolved on first access rather than at
     * construction.
     */
    private val routeManager: RouteManager by inject()
    private val mainViewModel: MainViewModel by inject()
    private val profileViewModel: ProfileViewModel by inject()
    private val utils: Utils by inject()
    private val applicationDao by inject<ApplicationDao>()

    private var isForceUpdate : Boolean = false
    /**
     * Passed to startUpdateFlowForResult so the result of the in-app update flow can be told apart
     * from other activity results.
     */
    private val APP_UPDATE_REQUEST_CODE = 1991

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //create a Binding instance
        binding = AdminHomepageDrawerLayoutBinding.inflate(layoutInflater).apply {
            // setContentView runs inside apply so the root is attached before any view in the
            // binding is touched below.
            setContentView(this.root)
        }
        // Sent on every onCreate, including recreation after a configuration change, not only on
        // first launch.
        utils.sendDataToSegment(null,"Admin - Dashboard Opened After Fee Revamp",this)
        // An empty listener still makes the drawer root clickable, so taps on its empty area are
        // consumed by it instead of falling through to the home content behind the drawer.
        binding?.adminDrawerLayout?.root?.setOnClickListener {  }
        mainViewModel.adminDashboardProgressSuccess().observe(this){

        }
        // A 403 status from the dashboard progress request ends the session through
        // expireUserToken; other status codes are ignored here.
        mainViewModel.adminDashboardProgressFailure().observe(this){statusCode->
            if(statusCode == 403){
                expireUserToken()
            }
        }
        // Requests carousels for the saved role (2 when unset) and organization (empty when
        // unset), limited to the "Mobile" platform and the "marketing-poster" type.
        mainViewModel.fetchAppCarousel(
            ReqCarousel(
                Prefs.getInt("user_role", 2),
                Prefs.getString("my_organization", ""),
                "Mobile",
                "marketing-poster"
            )
        )
        mainViewModel.carouselsList.observe(this){list->
            if(list.isNotEmpty()){
                // Only the first carousel in the list becomes the full-screen banner; an empty
                // list leaves the banner container as the layout declares it.
                list.first().apply {
                    binding?.clFullScreenBanner?.let { ViewUtils.show(it) }

                    // Glide is bound to this activity, so the load is cancelled if the activity is
                    // destroyed first.
                    binding?.ivFullScreenBanner?.let { Glide.with(this@AdminHomePageActivity).load(imageUrl).into(it) }

                    binding?.ivRemoveBanner?.setOnClickListener {
                        // Reports the dismissal with the carousel id, or an empty string when id
                        // is null, then hides the banner; it shows again only if the list is
                        // emitted again.
                        mainViewModel.updateAppCarousel(id.orEmpty())
                        binding?.clFullScreenBanner?.let { ViewUtils.hide(it) }
                    }
                }
            }
        }
        feedbackViewModel.respFetchAdminFeedbackV2().observe(this){ respFetchAdminFeedbackV2 ->
            respFetchAdminFeedbackV2.questions?.isEmpty()
        }
        // Shows the survey dialog only when surveyquestions is non-null and holds at least one
        // entry; a null or empty list shows nothing.
        feedbackViewModel.respFetchSurveyQuestion().observe(this){
            val list = it.data.surveyquestions
            if(list != null){
                if (list.isNotEmpty()){
                    val feedbackDialog = AdminFeedbackDialog(this,it)
                    feedbackDialog.show(supportFragmentManager,"Feedback")
                    // Blocks dismissal by back press or outside tap, so the dialog has to close
                    // itself.
                    feedbackDialog.isCancelable = false
                }
            }
        }
        // getUserProfile starts the fetch, and the observer then fills the drawer name, the
        // institution name from the "orgname" preference (empty when unset) and the avatar.
        profileViewModel.apply {
            getUserProfile()
            profileData().observe(this@AdminHomePageActivity){

                binding?.adminDrawerLayout?.tvTutorName?.text=it.name
                binding?.activityAdminHomePage?.tvInstName?.text= Prefs.getString("orgname", "")
                with(it.extras){
                    // A null or blank avatar falls through to the else branch and loads a fixed
                    // default image instead.
                    if(this.avatar?.isNotBlank() == true){
                        binding?.adminDrawerLayout?.ciwProfile?.let { imageView ->
                            Glide.with(this@AdminHomePageActivity).load(
                                this.avatar).into(imageView)
                        }
                    }else{
                        binding?.adminDrawerLayout?.ciwProfile?.let { imageView ->
                            Glide.with(this@AdminHomePageActivity).load(
                                "https://files.example/1553536502721.png").into(imageView)
                        }
                    }
                }

            }
        }


        // Role 3 hides the fourth tab (batches), the order-history drawer entry and the new label;
        // an unset role reads as 2 and keeps them visible.
        if(Prefs.getInt("user_role", 2)==3){
            binding?.activityAdminHomePage?.rlFour?.visibility= View.GONE
            binding?.adminDrawerLayout?.llOrderHistory?.visibility= View.GONE
            binding?.activityAdminHomePage?.tvNewLabel?.visibility = View.GONE
        }
        // Created here so that onResume, which always runs after onCreate, can query it.
        appUpdateManager = AppUpdateManagerFactory.create(this)

        val transaction : FragmentTransaction = supportFragmentManager.beginTransaction()
        // The initial fragment is the dashboard, which agrees with tabPosition starting at 0.
        FragmentGenerator.loadAdminHomepageFragment(transaction, AdminDashboardFragment())

        // My Courses appears only when the isCrossSelling preference is true; an unset preference
        // reads as false and hides it.
        if (!Prefs.getBoolean("isCrossSelling", false)) {
            binding?.adminDrawerLayout?.llMyCourses?.visibility = View.GONE
        }
        binding?.adminDrawerLayout?.llOrderHistory?.setOnClickListener {
            HashMap<String, String>().also {
                // The "My Finance" event is sent with an empty property map before the finance
                // dashboard opens.
                utils.sendDataToSegment(it, "My Finance", this@AdminHomePageActivity)
            }
            startActivity(Intent(this, MyFinanceDashboardActivity::class.java))
            binding?.dlAdmin?.closeDrawer(Gravity.START)
        }

        binding?.adminDrawerLayout?.llDeviceLimit?.setOnClickListener {
            startActivity(Intent(this, DeviceLimitActivity::class.java))
            binding?.dlAdmin?.closeDrawer(Gravity.START)
        }

        binding?.adminDrawerLayout?.llWhatsNew?.setOnClickListener {
            startActivity(Intent(this, WhatsNewActivity::class.java))
            binding?.dlAdmin?.closeDrawer(Gravity.START)
        }


        binding?.adminDrawerLayout?.llIntercom?.setOnClickListener {
            // The llIntercom drawer entry opens FaqActivity.
            startActivity(Intent(this, FaqActivity::class.java))
            binding?.dlAdmin?.closeDrawer(Gravity.START)
        }

        binding?.adminDrawerLayout?.llLogout?.setOnClickListener {
            // Logging out from the drawer uses the same expireUserToken path as a 403 response.
            expireUserToken()
        }
        binding?.activityAdminHomePage?.ibNotifications?.setOnClickListener {
            routeManager.startRoute(this, null, AdminReceivedNotificationsActivity::class.java)
        }

        binding?.activityAdminHomePage?.imgStudentSearch?.setOnClickListener {
            routeManager.startRoute(this, null, AdminSearchActivity::class.java)
        }

        binding?.adminDrawerLayout?.llMyCourses?.setOnClickListener {
            // The target activity lives in the "crossselling" feature module and is named by its
            // fully qualified class name string, so ModuleNavigationHelper handles installing the
            // module and launching it.
            ModuleNavigationHelper.installAndLaunchModule(
                this,
                "crossselling",
                "com.talnenia.crossselling.product.activity.MyCoursesActivity",
            )
        }

        // Content tab: loads AdminContentFragment, highlights only the content icon and label, and
        // sets tabPosition to 3. The other four tab handlers follow the same steps with their own
        // fragment, selected drawable and index.
        binding?.activityAdminHomePage?.rlOne?.setOnClickListener {
            val transaction : FragmentTransaction = supportFragmentManager.beginTransaction()
            FragmentGenerator.loadAdminHomepageFragment(transaction, AdminContentFragment())
            showSelected(
                binding?.activityAdminHomePage?.imgContent,
                R.drawable.ic_content_selected, binding?.activityAdminHomePage?.tvContent,
                binding?.activityAdminHomePage?.vwOne
            )
            showDeselected(
                binding?.activityAdminHomePage?.imgChat,
                R.drawable.ic_chat_deselected,
                binding?.activityAdminHomePage?.tvChat,
                binding?.activityAdminHomePage?.vwTwo
            )
            showDeselected(
                binding?.activityAdminHomePage?.imgHome,
                R.drawable.ic_dashboard_inactive,
                binding?.activityAdminHomePage?.tvHome,
                binding?.activityAdminHomePage?.vwThree
            )
            showDeselected(
                binding?.activityAdminHomePage?.imgBatch,
                R.drawable.ic_batches_deselected, binding?.activityAdminHomePage?.tvBatch,
                binding?.activityAdminHomePage?.vwFour
            )
            showDeselected(
                binding?.activityAdminHomePage?.imgStore,
                R.drawable.ic_quiz_inactive, binding?.activityAdminHomePage?.tvStore,
                binding?.activityAdminHomePage?.vwFive
            )
            tabPosition=3
        }

        // Chat tab: AdminChatFragment with index 4.
        binding?.activityAdminHomePage?.rlTwo?.setOnClickListener {
            val transaction : FragmentTransaction = supportFragmentManager.beginTransaction()
            FragmentGenerator.loadAdminHomepageFragment(transaction, AdminChatFragment())
            showDeselected(
                binding?.activityAdminHomePage?.imgContent,
                R.drawable.ic_content_deselected, binding?.activityAdminHomePage?.tvContent,
                binding?.activityAdminHomePage?.vwOne
            )
            showSelected(
                binding?.activityAdminHomePage?.imgChat,
                R.drawable.ic_chat_selected,
                binding?.activityAdminHomePage?.tvChat,
                binding?.activityAdminHomePage?.vwTwo
            )
            showDeselected(
                binding?.activityAdminHomePage?.imgHome,
                R.drawable.ic_dashboard_inactive,
                binding?.activityAdminHomePage?.tvHome,
                binding?.activityAdminHomePage?.vwThree
            )
            showDeselected(
                binding?.activityAdminHomePage?.imgBatch,
                R.drawable.ic_batches_deselected, binding?.activityAdminHomePage?.tvBatch,
                binding?.activityAdminHomePage?.vwFour
            )
            showDeselected(
                binding?.activityAdminHomePage?.imgStore,
                R.drawable.ic_quiz_inactive, binding?.activityAdminHomePage?.tvStore,
                binding?.activityAdminHomePage?.vwFive
            )
            tabPosition=4
        }
        // Dashboard tab: index 0, the same state that onBackPressed restores.
        binding?.activityAdminHomePage?.rlThree?.setOnClickListener {
            val transaction : FragmentTransaction = supportFragmentManager.beginTransaction()
            FragmentGenerator.loadAdminHomepageFragment(transaction, AdminDashboardFragment())
            showDeselected(
                binding?.activityAdminHomePage?.imgContent,
                R.drawable.ic_content_deselected, binding?.activityAdminHomePage?.tvContent,
                binding?.activityAdminHomePage?.vwOne
            )
            showDeselected(
                binding?.activityAdminHomePage?.imgChat,
                R.drawable.ic_chat_deselected,
                binding?.activityAdminHomePage?.tvChat,
                binding?.activityAdminHomePage?.vwTwo
            )
            showSelected(
                binding?.activityAdminHomePage?.imgHome,
                R.drawable.ic_dashboard_active,
                binding?.activityAdminHomePage?.tvHome,
                binding?.activityAdminHomePage?.vwThree
            )
            showDeselected(
                binding?.activityAdminHomePage?.imgBatch,
                R.drawable.ic_batches_deselected, binding?.activityAdminHomePage?.tvBatch,
                binding?.activityAdminHomePage?.vwFour
            )
            showDeselected(
                binding?.activityAdminHomePage?.imgStore,
                R.drawable.ic_quiz_inactive, binding?.activityAdminHomePage?.tvStore,
                binding?.activityAdminHomePage?.vwFive
            )
            tabPosition=0
        }

        // Batch tab: index 1. For role 3 this bar item is hidden, so it cannot be clicked.
        binding?.activityAdminHomePage?.rlFour?.setOnClickListener {
            val transaction : FragmentTransaction = supportFragmentManager.beginTransaction()
            FragmentGenerator.loadAdminHomepageFragment(transaction, AdminBatchFragment())
            showDeselected(
                binding?.activityAdminHomePage?.imgContent,
                R.drawable.ic_content_deselected, binding?.activityAdminHomePage?.tvContent,
                binding?.activityAdminHomePage?.vwOne
            )
            showDeselected(
                binding?.activityAdminHomePage?.imgChat,
                R.drawable.ic_chat_deselected,
                binding?.activityAdminHomePage?.tvChat,
                binding?.activityAdminHomePage?.vwTwo
            )
            showDeselected(
                binding?.activityAdminHomePage?.imgHome,
                R.drawable.ic_dashboard_inactive,
                binding?.activityAdminHomePage?.tvHome,
                binding?.activityAdminHomePage?.vwThree
            )
            showSelected(
                binding?.activityAdminHomePage?.imgBatch,
                R.drawable.ic_batches_selected, binding?.activityAdminHomePage?.tvBatch,
                binding?.activityAdminHomePage?.vwFour
            )
            showDeselected(
                binding?.activityAdminHomePage?.imgStore,
                R.drawable.ic_quiz_inactive, binding?.activityAdminHomePage?.tvStore,
                binding?.activityAdminHomePage?.vwFive
            )
            tabPosition=1
        }
        // Quiz tab, drawn with the Store views: index 2. manageRoute has no tab case that reaches
        // it.
        binding?.activityAdminHomePage?.rlFive?.setOnClickListener {
            val transaction : FragmentTransaction = supportFragmentManager.beginTransaction()
            FragmentGenerator.loadAdminHomepageFragment(transaction, AdminQuizFragment())
            showDeselected(
                binding?.activityAdminHomePage?.imgContent,
                R.drawable.ic_content_deselected, binding?.activityAdminHomePage?.tvContent,
                binding?.activityAdminHomePage?.vwOne
            )
            showDeselected(
                binding?.activityAdminHomePage?.imgChat,
                R.drawable.ic_chat_deselected,
                binding?.activityAdminHomePage?.tvChat,
                binding?.activityAdminHomePage?.vwTwo
            )
            showDeselected(
                binding?.activityAdminHomePage?.imgHome,
                R.drawable.ic_dashboard_inactive,
                binding?.activityAdminHomePage?.tvHome,
                binding?.activityAdminHomePage?.vwThree
            )
            showDeselected(
                binding?.activityAdminHomePage?.imgBatch,
                R.drawable.ic_batches_deselected, binding?.activityAdminHomePage?.tvBatch,
                binding?.activityAdminHomePage?.vwFour
            )
            showSelected(
                binding?.activityAdminHomePage?.imgStore,
                R.drawable.ic_quiz_active, binding?.activityAdminHomePage?.tvStore,
                binding?.activityAdminHomePage?.vwFive
            )
            tabPosition=2
        }






        binding?.activityAdminHomePage?.imgNav?.setOnClickListener {
            // Each drawer entry closes the drawer from the same START edge after it launches its
            // screen.
            binding?.dlAdmin?.openDrawer(Gravity.START)
        }
        binding?.adminDrawerLayout?.llProfile?.setOnClickListener {
            routeManager.startRoute(
                this,
                null,
                ProfileDetailsActivity::class.java
            )
            binding?.dlAdmin?.closeDrawer(Gravity.START)
        }

        binding?.adminDrawerLayout?.llSupport?.setOnClickListener {
            routeManager.startRoute(this, null, SupportActivity::class.java)
            binding?.dlAdmin?.closeDrawer(Gravity.START)
        }

        // send a payment dialog



        mainViewModel.tutorFeesSuccess().observe(this, { tutorFessData: List<RespTutorPayment> ->
            if (tutorFessData.isNotEmpty()) {
                // Only the first payment record is used. Mode 1 is chosen when
                // TimeUtility.dateComparison passes for reminderDate but fails for paymentDate;
                // mode 2 is chosen whenever it passes for paymentDate; when it fails for both, no
                // dialog shows. Fields read on a branch are force-unwrapped, so a null id, date,
                // amount or description there throws NullPointerException.
                if (TimeUtility.dateComparison(tutorFessData[0].reminderDate!!) && !TimeUtility.dateComparison(
                        tutorFessData[0].paymentDate!!
                    )
                ) {
                    // Skips a new dialog while one is still up, because every resume re-emits this
                    // data.
                    if (!isShowing) {
                        isShowing = true

                        // Arguments: record id, mode 1, "tutor", the size of the list
                        // TimeUtility.getDates returns from the current device time to
                        // paymentDate, amount, description, paymentDate, this activity, and a
                        // listener that clears isShowing.
                        val tutorPaymentDialog = TutorPaymentDialog(
                            tutorFessData[0].id!!, 1, "tutor",
                            TimeUtility.getDates(TimeUtility.currentDeviceTime, tutorFessData[0].paymentDate!!).size,
                            tutorFessData[0].amount!!, tutorFessData[0].description!!,
                            tutorFessData[0].paymentDate!!, this,
                            object : EventListeners {
                                override fun onEvent() {
                                    isShowing = false
                                }
                            }
                        )
                        tutorPaymentDialog.show(supportFragmentManager, "Payment fragment")
                        // Because the dialog cannot be cancelled, isShowing is reset only by its
                        // onEvent callback; if that never fires, no further payment dialog appears
                        // while this activity instance lives.
                        tutorPaymentDialog.isCancelable = false
                    }

                } else if (TimeUtility.dateComparison(tutorFessData[0].paymentDate!!)) {
                    if (!isShowing) {
                        isShowing = true
                        // Same dialog in mode 2. A passing check on paymentDate alone makes the
                        // first condition false, so this branch wins whenever that check passes,
                        // whatever reminderDate holds.
                        val tutorPaymentDialog = TutorPaymentDialog(
                            tutorFessData[0].id!!, 2, "tutor",
                            TimeUtility.getDates(TimeUtility.currentDeviceTime, tutorFessData[0].paymentDate!!).size,
                            tutorFessData[0].amount!!,
                            tutorFessData[0].description!!,
                            tutorFessData[0].paymentDate!!, this,
                            object : EventListeners {
                                override fun onEvent() {
                                    isShowing = false
                                }
                            }
                        )
                        tutorPaymentDialog.show(supportFragmentManager, "Payment fragment")
                        tutorPaymentDialog.isCancelable = false
                    }

                }
            }
        })
        mainViewModel.adminDashboardProgressSuccess().observe(this, { adminDashboardProgress ->

        })

        mainViewModel.adminDashboardProgressFailure().observe(this, { statusCode ->
            if (statusCode == 403) {
                expireUserToken()
            }
        })

        feedbackViewModel.checkAdminFeedbackResponse().observe(this, {

        })

        /**
         * Cancel the tapped notification and
         * route to the respective screen once a notification has been clicked
         * */
        intent.getStringExtra("DEEPLINK")?.let {
            // -1 marks a missing id; otherwise the tapped notification is removed from the tray
            // before routing. A blank DEEPLINK still cancels the notification but does not route,
            // and a missing DEEPLINK skips both steps.
            val notificationId  = intent.getIntExtra("notificationId",-1)
            if(notificationId!=-1){
                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).run {
                    cancel(notificationId)
                }
            }
            if (it.isNotBlank()) {
                // With no argument, manageRoute reads the launching intent's extras.
                manageRoute()
            }
        }

        // The Firebase feature lookup runs only for role 2 with cross-selling enabled; both checks
        // use the defaults 2 and false when unset.
        if(
            Prefs.getInt("user_role", 2) == 2
            && Prefs.getBoolean("isCrossSelling", false)
        ) {
            fetchFeaturesFromFirebaseDB()
        }

        //PIP API
        callPIPApi()


    }

    /**
     * Wipes the Prefs store, all Hawk entries and the local database through ApplicationDao, and
     * always returns true.
     */
    private fun clearAppData(): Boolean {
        Prefs.clear()
        Hawk.deleteAll()
        applicationDao.deleteAllData()
        return true
    }

    override fun onResume() {
        super.onResume()
        // Payment and dashboard progress are requested again on every resume, so their observers
        // in onCreate fire again after the user returns from another screen.
        mainViewModel.getTutorPayment()
        mainViewModel.getAdminDashboardProgress()
        // The check is asynchronous and has no failure listener. Only an available update whose
        // IMMEDIATE type is allowed starts the full-screen update flow; an update allowed only as
        // flexible, or a failed lookup, leaves the screen as it is.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { infoResult ->
            if (infoResult.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && infoResult.isUpdateTypeAllowed(
                    AppUpdateType.IMMEDIATE
                )
            ) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                        infoResult,
                        AppUpdateType.IMMEDIATE,
                        this,
                        APP_UPDATE_REQUEST_CODE
                    )
                } catch (e: IntentSender.SendIntentException) {
                    // If the update flow intent cannot be sent, the trace is printed and the home
                    // screen stays usable.
                    e.printStackTrace()
                }
            }
        }

        val buildVersion: Int = utils.appVersionCode.toInt()
        val currentVersion: Int = Prefs.getInt("curr_version", -1)

        // Both "new" indicator dots are hidden on every resume.
        binding?.activityAdminHomePage?.ivNewDot?.visibility = View.GONE
        binding?.adminDrawerLayout?.ivWhatsNewDot?.visibility = View.GONE


    }



    /**
     * Marks a tab as active: sets the drawable passed in and the selected text color. A null view
     * skips only its own step.
     */
    fun showSelected(imgHome: ImageView?, selected: Int, tvHome: TextView?, vw: View?) {
        imgHome?.setImageResource(selected)
        tvHome?.setTextColor(Color.parseColor("#0088ff"))

    }

    /**
     * Marks a tab as inactive: the parameter named selected carries the inactive drawable here,
     * and the label gets the inactive text color.
     */
    fun showDeselected(imgHome: ImageView?, selected: Int, tvHome: TextView?, vw: View?) {
        imgHome?.setImageResource(selected)
        tvHome?.setTextColor(Color.parseColor("#8A8A8A"))

    }

    /**
     * Requests user rights for the saved organization with platform "mobile" and role 1, sending
     * the saved token as a bearer header (a single space when none is saved).
     */
    fun callUserRightsApi(){
        this.getUserService()
            .fetchUserRights("Bearer " +
                    Prefs.getString("token", " "),
                ReqUserRights().apply {
                    this.orgId = Prefs.getString("my_organization", "")
                    this.platform = "mobile"
                    this.role = 1
                })
            .enqueue(object : Callback<RespUserRights> {
                override fun onResponse(call: Call<RespUserRights>, response: Response<RespUserRights>) {
                }

                override fun onFailure(call: Call<RespUserRights>, t: Throwable) {
                }
            })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the view binding so the destroyed view hierarchy is not retained; later
        // asynchronous callbacks then find null and their safe calls do nothing.
        binding = null
    }

    override fun onNewIntent(intent: Intent?) {
        // super.onNewIntent does not replace getIntent(), so this intent's extras are passed to
        // manageRoute explicitly. Calling it with no argument would route from the intent that
        // first created the activity.
        super.onNewIntent(intent)
        intent?.apply {
            // apply is inline, so this return leaves onNewIntent entirely when the DEEPLINK extra
            // is absent, and nothing is cancelled or routed.
            val DEEPLINK = getStringExtra("DEEPLINK") ?: return

            val notificationId  = getIntExtra("notificationId",-1)
            if(notificationId!=-1){
                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).run {
                    cancel(notificationId)
                }
            }
            if (DEEPLINK.isNotBlank())
                manageRoute(extras)
        }
    }


    // Routes to the screen or tab named in the notification extras
    private fun manageRoute(bundle: Bundle? = null) {
        // An explicit bundle takes precedence; with none, the extras of the launching intent are
        // used.
        val notificationBundle = bundle ?: intent.extras
        sendNotificationDataToSegment(notificationBundle)
        // A non-blank slackModule also fires the endpoint broadcast, independently of whichever
        // route is chosen below.
        if ((notificationBundle?.getString("slackModule") ?: "").isNotBlank()) {
            callEndpointBR(notificationBundle)
        }
        // A missing screen defaults to this activity's class name, which selects tab routing. For
        // example, extras with no screen and tab "chat" load AdminChatFragment, highlight chat and
        // set tabPosition to 4.
        val screen = notificationBundle?.getString("screen") ?: this::class.java.name
        if (screen == this::class.java.name) {
            // A missing tab means "dashboard". Any other unlisted string, such as one for the quiz
            // tab, matches no case and leaves the current tab unchanged.
            when (notificationBundle?.getString("tab") ?: "dashboard") {
                "dashboard" -> {

                    val transaction : FragmentTransaction = supportFragmentManager.beginTransaction()
                    FragmentGenerator.loadAdminHomepageFragment(transaction, AdminDashboardFragment())
                    showDeselected(
                        binding?.activityAdminHomePage?.imgContent,
                        R.drawable.ic_content_deselected, binding?.activityAdminHomePage?.tvContent,
                        binding?.activityAdminHomePage?.vwOne
                    )
                    showDeselected(
                        binding?.activityAdminHomePage?.imgChat,
                        R.drawable.ic_chat_deselected,
                        binding?.activityAdminHomePage?.tvChat,
                        binding?.activityAdminHomePage?.vwTwo
                    )
                    showSelected(
                        binding?.activityAdminHomePage?.imgHome,
                        R.drawable.ic_dashboard_active,
                        binding?.activityAdminHomePage?.tvHome,
                        binding?.activityAdminHomePage?.vwThree
                    )
                    showDeselected(
                        binding?.activityAdminHomePage?.imgBatch,
                        R.drawable.ic_batches_deselected, binding?.activityAdminHomePage?.tvBatch,
                        binding?.activityAdminHomePage?.vwFour
                    )
                    showDeselected(
                        binding?.activityAdminHomePage?.imgStore,
                        R.drawable.ic_quiz_inactive, binding?.activityAdminHomePage?.tvStore,
                        binding?.activityAdminHomePage?.vwFive
                    )
                    tabPosition=0

                }
                "batch" -> {

                    val transaction : FragmentTransaction = supportFragmentManager.beginTransaction()
                    FragmentGenerator.loadAdminHomepageFragment(transaction, AdminBatchFragment())
                    showDeselected(
                        binding?.activityAdminHomePage?.imgContent,
                        R.drawable.ic_content_deselected, binding?.activityAdminHomePage?.tvContent,
                        binding?.activityAdminHomePage?.vwOne
                    )
                    showDeselected(
                        binding?.activityAdminHomePage?.imgChat,
                        R.drawable.ic_chat_deselected,
                        binding?.activityAdminHomePage?.tvChat,
                        binding?.activityAdminHomePage?.vwTwo
                    )
                    showDeselected(
                        binding?.activityAdminHomePage?.imgHome,
                        R.drawable.ic_dashboard_inactive,
                        binding?.activityAdminHomePage?.tvHome,
                        binding?.activityAdminHomePage?.vwThree
                    )
                    showSelected(
                        binding?.activityAdminHomePage?.imgBatch,
                        R.drawable.ic_batches_selected, binding?.activityAdminHomePage?.tvBatch,
                        binding?.activityAdminHomePage?.vwFour
                    )
                    showDeselected(
                        binding?.activityAdminHomePage?.imgStore,
                        R.drawable.ic_quiz_inactive, binding?.activityAdminHomePage?.tvStore,
                        binding?.activityAdminHomePage?.vwFive
                    )
                    tabPosition=1
                }

                "content" -> {
                    val transaction : FragmentTransaction = supportFragmentManager.beginTransaction()
                    FragmentGenerator.loadAdminHomepageFragment(transaction, AdminContentFragment())
                    showSelected(
                        binding?.activityAdminHomePage?.imgContent,
                        R.drawable.ic_content_selected, binding?.activityAdminHomePage?.tvContent,
                        binding?.activityAdminHomePage?.vwOne
                    )
                    showDeselected(
                        binding?.activityAdminHomePage?.imgChat,
                        R.drawable.ic_chat_deselected,
                        binding?.activityAdminHomePage?.tvChat,
                        binding?.activityAdminHomePage?.vwTwo
                    )
                    showDeselected(
                        binding?.activityAdminHomePage?.imgHome,
                        R.drawable.ic_dashboard_inactive,
                        binding?.activityAdminHomePage?.tvHome,
                        binding?.activityAdminHomePage?.vwThree
                    )
                    showDeselected(
                        binding?.activityAdminHomePage?.imgBatch,
                        R.drawable.ic_batches_deselected, binding?.activityAdminHomePage?.tvBatch,
                        binding?.activityAdminHomePage?.vwFour
                    )
                    showDeselected(
                        binding?.activityAdminHomePage?.imgStore,
                        R.drawable.ic_quiz_inactive, binding?.activityAdminHomePage?.tvStore,
                        binding?.activityAdminHomePage?.vwFive
                    )
                    tabPosition=3
                }
                "chat" -> {

                    val transaction : FragmentTransaction = supportFragmentManager.beginTransaction()
                    FragmentGenerator.loadAdminHomepageFragment(transaction, AdminChatFragment())
                    showDeselected(
                        binding?.activityAdminHomePage?.imgContent,
                        R.drawable.ic_content_deselected, binding?.activityAdminHomePage?.tvContent,
                        binding?.activityAdminHomePage?.vwOne
                    )
                    showSelected(
                        binding?.activityAdminHomePage?.imgChat,
                        R.drawable.ic_chat_selected,
                        binding?.activityAdminHomePage?.tvChat,
                        binding?.activityAdminHomePage?.vwTwo
                    )
                    showDeselected(
                        binding?.activityAdminHomePage?.imgHome,
                        R.drawable.ic_dashboard_inactive,
                        binding?.activityAdminHomePage?.tvHome,
                        binding?.activityAdminHomePage?.vwThree
                    )
                    showDeselected(
                        binding?.activityAdminHomePage?.imgBatch,
                        R.drawable.ic_batches_deselected, binding?.activityAdminHomePage?.tvBatch,
                        binding?.activityAdminHomePage?.vwFour
                    )
                    showDeselected(
                        binding?.activityAdminHomePage?.imgStore,
                        R.drawable.ic_quiz_inactive, binding?.activityAdminHomePage?.tvStore,
                        binding?.activityAdminHomePage?.vwFive
                    )
                    tabPosition=4
                }
            }

        } else {
            // For another screen, "marketplace" installs and launches the "marketPlace" feature
            // module with the screen class name and the bundle. "app" loads the class by name and
            // routes to it with the bundle. Any other or missing module does nothing.
            when (notificationBundle?.getString("module")) {
                "marketplace" -> ModuleNavigationHelper.installAndLaunchModule(
                    this, "marketPlace", screen, notificationBundle
                )
                "app" -> try {
                    routeManager.startRoute(this, notificationBundle, Class.forName(screen))
                } catch (e: ClassNotFoundException) {
                    // A screen name that is not on the classpath prints the trace and opens
                    // nothing.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Sends the notification opened event to Segment
     * */
    private fun sendNotificationDataToSegment(bundle: Bundle? = null){
        // Missing extras become empty strings, so the "Notification opened (App)" event always
        // carries the same six keys, with the organization taken from preferences.
        val properties = HashMap<String, String>().apply {
            this["messageGroupId"] = bundle?.getString("messageGroupId") ?: ""
            this["title"] = bundle?.getString("title") ?: ""
            this["text"] = bundle?.getString("text") ?: ""
            this["screen"] = bundle?.getString("screen") ?: ""
            this["module"] = bundle?.getString("module") ?: ""
            this["orgId"] = Prefs.getString("my_organization", "")
        }
         utils.sendDataToSegment(properties,"Notification opened (App)",this)
    }


    /**
     * Passes the notification's slackModule, title and text to NotificationBroadcastReceiver as an
     * explicit broadcast with action "call_endpoint". The relative path, the body map and the POST
     * method travel as extras.
     */
    private fun callEndpointBR(bundle: Bundle? = null){
        val map = HashMap<String, String>().apply {
            this["slackModule"] = bundle?.getString("slackModule") ?: ""
            this["title"] = bundle?.getString("title") ?: ""
            this["text"] = bundle?.getString("text") ?: ""
            this["orgId"] = Prefs.getString("my_organization", "")
        }
        val intent = Intent(this, NotificationBroadcastReceiver::class.java)
        intent.action = "call_endpoint"
        intent.putExtra("URL", "parent-relation/notification/request")
        // HashMap is Serializable, so putExtra stores the map through its Serializable overload.
        intent.putExtra("BODY", map)
        intent.putExtra("requestType", "POST")
        sendBroadcast(intent)
    }

    private fun fetchFeaturesFromFirebaseDB(){
        val orgId = Prefs.getString("my_organization", "")
        // The database is opened by its URL, and a single-value read is made, so the lookup runs
        // once per onCreate and does not keep listening.
        val firebaseDB = FirebaseDatabase.getInstance("https://features.example").reference
        val features = firebaseDB.child("premiumModalApp")
        features.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Shows the marketing sheet when a video is configured for this organization
                val videoUrl = snapshot.child(orgId).getValue(String::class.java)
                if (!videoUrl.isNullOrBlank()) {
                    openGlobalStoreMarketingSheet(videoUrl)
                }
            }

            // A cancelled read is ignored, so no marketing sheet appears.
            override fun onCancelled(error: DatabaseError) {
            }
        })
    }

    internal fun openGlobalStoreMarketingSheet(videoUrl: String){
        // Shows CrossSellingMarketingFragment for the given video under the tag "cs-marketing".
        CrossSellingMarketingFragment.newInstance(videoUrl)
            .show(supportFragmentManager,"cs-marketing")
    }

    override fun onStart() {
        super.onStart()
        // The token is checked on every start, so one cleared while the activity was stopped is
        // caught when the user returns; the feedback fetches below still run afterwards.
        if(utils.token.isBlank()){
            utils.logoutUser(this,this,applicationDao)
        }
        // Feedback and survey questions are fetched on every start; the survey observer in
        // onCreate decides whether a dialog appears.
        feedbackViewModel.fetchAdminFeedbackV2()
        feedbackViewModel.fetchSurveyQuestion()
    }
    /**
     * Declared after onCreate, but by inject() builds a lazy delegate during construction, so Koin
     * resolves it on first use in onCreate whatever its position in the class.
     */
    private val feedbackViewModel : FeedbackViewModel by inject()


    /**
     * Requests PIP details once per onCreate with the bearer token, role and organization. Only an
     * HTTP 200 with a non-null body shows PIPDialogFragment; other status codes and network
     * failures show nothing.
     */
    private fun callPIPApi() {
        this.getUserService().fetchPIPDetails(
            "Bearer " + Prefs.getString("token", " "),
            Prefs.getInt("user_role", 2),
            Prefs.getString("my_organization", "")
        ).enqueue(object : Callback<RespFetchPIP> {
            override fun onResponse(call: Call<RespFetchPIP>, response: Response<RespFetchPIP>) {
                if (response.code() == 200){
                    response.body()?.let {
                        val pipDialogFragment = PIPDialogFragment(it)
                        pipDialogFragment.show(this@AdminHomePageActivity.supportFragmentManager,"PIPDialogFragment")
                    }
                }
            }
            override fun onFailure(call: Call<RespFetchPIP>, t: Throwable) {
            }
        })
    }

    override fun onBackPressed() {
        // Only the dashboard (index 0) lets the system handle back. For example, from the quiz tab
        // (2) one back press returns to the dashboard, and a second press leaves the screen.
        if(tabPosition==0)
           super.onBackPressed()
        else {
            // From any other tab, back reloads the dashboard fragment, restores its highlighting
            // and resets tabPosition to 0 without finishing the activity.
            val transaction : FragmentTransaction = supportFragmentManager.beginTransaction()
            FragmentGenerator.loadAdminHomepageFragment(transaction, AdminDashboardFragment())
            showDeselected(
                binding?.activityAdminHomePage?.imgContent,
                R.drawable.ic_content_deselected, binding?.activityAdminHomePage?.tvContent,
                binding?.activityAdminHomePage?.vwOne
            )
            showDeselected(
                binding?.activityAdminHomePage?.imgChat,
                R.drawable.ic_chat_deselected,
                binding?.activityAdminHomePage?.tvChat,
                binding?.activityAdminHomePage?.vwTwo
            )
            showSelected(
                binding?.activityAdminHomePage?.imgHome,
                R.drawable.ic_dashboard_active,
                binding?.activityAdminHomePage?.tvHome,
                binding?.activityAdminHomePage?.vwThree
            )
            showDeselected(
                binding?.activityAdminHomePage?.imgBatch,
                R.drawable.ic_batches_deselected, binding?.activityAdminHomePage?.tvBatch,
                binding?.activityAdminHomePage?.vwFour
            )
            showDeselected(
                binding?.activityAdminHomePage?.imgStore,
                R.drawable.ic_quiz_inactive, binding?.activityAdminHomePage?.tvStore,
                binding?.activityAdminHomePage?.vwFive
            )
            tabPosition=0
        }
    }
}
