/*
 * Builds the admin dashboard screen. It inflates a view binding, shows or hides tiles based on
 * values kept in Prefs (user role, cross-selling and parent module flags), and wires each tile to
 * open its screen through RouteManager. A promo carousel is fetched asynchronously in
 * getAppCarousel and loaded into the view pager when the call succeeds. Every view access goes
 * through the nullable binding, which exists only between onCreateView and onDestroyView, so a
 * callback that arrives after the view is gone changes nothing. The private helpers at the end
 * build an app invite share intent aimed at a single messaging package.
 */
package com.talnenia.connect.admin.views.main.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.databinding.FragmentAdminDashboardBinding
import com.github.islamkhsh.CardSliderAdapter
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.main.ReqCarousel
import com.talnenia.connect.admin.model.main.RespNewCarousel
import com.talnenia.connect.admin.views.assignment.activity.AssignmentActivity
import com.talnenia.connect.admin.views.attendance.activity.AdminAttendanceActivity
import com.talnenia.connect.admin.views.complaints.activity.AdminComplaintsActivity
import com.talnenia.connect.admin.views.doubts.AdminDoubtsActivity
import com.talnenia.connect.admin.views.events.activity.AdminEventsActivity
import com.talnenia.connect.admin.views.feesrevamp.activity.FeeActivity
import com.talnenia.connect.admin.views.golive.activity.ZoomLectureCreateActivity
import com.talnenia.connect.admin.views.leads.activity.LeadsActivity
import com.talnenia.connect.admin.views.main.adapter.PromoAdapter
import com.talnenia.connect.admin.views.main.viewmodel.MainViewModel
import com.talnenia.connect.admin.views.parent.main.activity.AdminParentIntroductionActivity
import com.talnenia.connect.admin.views.parent.main.activity.AdminParentTabActivity
import com.talnenia.connect.admin.views.parent.main.fragment.ParentPortalIntroFragment
import com.talnenia.connect.admin.views.pendingrequest.activity.StudentPendingRequestsActivity
import com.talnenia.connect.data.route.RouteManager
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.featuremodule.ModuleNavigationHelper
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdminDashboardFragment : Fragment() {
    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView,
     * so the fragment does not hold the view tree after the view is destroyed; the binding getter
     * exposes it as nullable, which is why every access below uses safe calls.
     */
    private var _binding: FragmentAdminDashboardBinding? = null
    private val binding get() = _binding

    var promoAdapter: PromoAdapter? = null
    val userService: UserService = ApiUtils.userService

    private val routeManager: RouteManager by inject()
    private val mainViewModel: MainViewModel by inject()
    private val utils: Utils by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAdminDashboardBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The carousel request starts before any tile setup and its result arrives later on the
        // callback. For role 3 the pager hidden below stays hidden, because the success path shows
        // it only for other roles and the failure path hides it.
        getAppCarousel()

        // if cross selling is not enabled then make cross selling invisible
        if (Prefs.getInt("user_role", 2) == 2) {
            // Only for role 2, the cross-selling tile follows the isCrossSelling flag and is
            // hidden when the flag is false or missing. For other roles the tile keeps whatever
            // visibility the layout gives it.
            if (!Prefs.getBoolean("isCrossSelling", false)) {
                binding?.llCrossSelling?.visibility = View.GONE
            } else {
                binding?.llCrossSelling?.visibility = View.VISIBLE
            }
        }
        // Role 3 loses the leads, fees, carousel and what's new heading. The heading uses
        // INVISIBLE rather than GONE, so it still takes up its space in the layout.
        if (Prefs.getInt("user_role", 2) ==3){
            binding?.llLeads?.visibility = View.GONE
            binding?.viewPager?.visibility = View.GONE
            binding?.tvWhatsNew?.visibility = View.INVISIBLE
            binding?.llFees?.visibility = View.GONE
        }

        // Parent Portal Setup
        val isParentEnabled = Prefs.getBoolean("parent_module_enabled", false)
        val isIntroLaunchStatus = Prefs.getBoolean("parent_intro_launch_status", false)
        // The parent intro bottom sheet is shown each time the dashboard view is created, as long
        // as the module is enabled and the intro launch flag is still false.
        if (isParentEnabled && !isIntroLaunchStatus) {
            val introBottomSheet = ParentPortalIntroFragment.newInstance()
            introBottomSheet.show(requireActivity().supportFragmentManager, "parent intro")
        }
        binding?.llAssignment?.setOnClickListener {
            context?.let {
                routeManager.startRoute(it, null, AssignmentActivity::class.java)
            }
        }

        binding?.llParentModule?.visibility = if (isParentEnabled) View.VISIBLE else View.GONE
        binding?.llParentModule?.setOnClickListener {
            // The onboarding flag is read on each click, not at setup, so a change made after the
            // dashboard was built is picked up. Until the flag is true, the tile opens the
            // introduction screen instead of the tab screen. isParentEnabled was captured at
            // setup, and the tile is GONE when it is false.
            val isIntroductionCompleted = Prefs.getBoolean("parent_onboarding_status", false)
            if (isParentEnabled && !isIntroductionCompleted) {
                context?.let {
                    routeManager.startRoute(it, null, AdminParentIntroductionActivity::class.java)
                }
            } else {
                context?.let {
                    routeManager.startRoute(it, null, AdminParentTabActivity::class.java)
                }
            }
        }

        // Pending Requests Feature
        val isFeeModuleEnabled = Prefs.getInt("user_role", 1) == 2
        // Unlike the role checks above, a missing role defaults to 1 here. With no stored role,
        // the cross-selling branch runs (its default is 2) while pending requests stay hidden.
        binding?.llPendingRequests?.visibility = if (isFeeModuleEnabled) View.VISIBLE else View.GONE
        binding?.llPendingRequests?.setOnClickListener {
            context?.let {
                routeManager.startRoute(it, null, StudentPendingRequestsActivity::class.java)
            }
        }

        // Cross Selling Feature
        binding?.llCrossSelling?.setOnClickListener {
            // Both the module and the target activity are named by strings, so this fragment holds
            // no compile-time reference to that activity class.
            ModuleNavigationHelper.installAndLaunchModule(
                context=requireContext(),
                moduleName = "crossselling",
                activityClassName = "com.talnenia.crossselling.dashboard.activity.CrossSellingDashboardActivity"
            )
        }

        // Fee Management Module
        binding?.llFees?.setOnClickListener {
                context?.let {
                    // An empty property map is sent with the "Manage Fees" event through utils
                    // before the fee screen opens.
                    val eventProperties = HashMap<String, String>()
                    utils.sendDataToSegment(eventProperties, "Manage Fees", it)
                    routeManager.startRoute(it, null, FeeActivity::class.java)
                }
        }

        // Event Management Feature
        binding?.llEvent?.setOnClickListener {
            context?.let {
                routeManager.startRoute(it, null, AdminEventsActivity::class.java)
            }
        }

        // Attendance Feature
        binding?.cdAttendance?.setOnClickListener {
            context?.let {
                routeManager.startRoute(it, null, AdminAttendanceActivity::class.java)
            }
        }

        // Doubt section
        binding?.cdDoubts?.setOnClickListener {
            context?.let {
                routeManager.startRoute(it, null, AdminDoubtsActivity::class.java)
            }
        }

        // Leads Feature
        binding?.llLeads?.setOnClickListener {
            context?.let {
                routeManager.startRoute(it, null, LeadsActivity::class.java)
            }
        }

        // Complaint Feature
        binding?.llComplaint?.setOnClickListener {
            context?.let {
                routeManager.startRoute(it, null, AdminComplaintsActivity::class.java)
            }
        }

        // GoLive Feature
        binding?.cdGoLive?.setOnClickListener {
            context?.let {
                routeManager.startRoute(it, null, ZoomLectureCreateActivity::class.java)
            }
        }

    }


    private fun initOnClickListeners(view: View) {
    }

    /**
     * Builds the request from the stored organization id and role (role defaults to 1), with the
     * platform fixed to Mobile, and sends the stored token in a Bearer header.
     */
    fun getAppCarousel(type: String = "") {
        val token = "Bearer " + Prefs.getString("token", " ")
        val request = ReqCarousel()
        request.orgId = Prefs.getString("my_organization", "")
        request.role = Prefs.getInt("user_role", 1)
        request.platform="Mobile"
        userService.getStudentAppCarousel(token, request)
            .enqueue(object : Callback<RespNewCarousel> {
                override fun onResponse(
                    call: Call<RespNewCarousel>,
                    response: Response<RespNewCarousel>
                ) {
                    if (response.isSuccessful) {
                        // Role 3 keeps the pager hidden, matching the setup in onViewCreated.
                        // Other roles see it only once a successful response arrives.
                        if (Prefs.getInt("user_role", 2) != 3) {
                            binding?.viewPager?.visibility = View.VISIBLE
                        }
                        val mCarousel = response.body()
                        // If the fragment is detached when the response arrives, context is null
                        // and promoAdapter becomes null. The type check below then fails and no
                        // adapter is set.
                        promoAdapter = context?.let {
                            PromoAdapter(it, mCarousel!!.data, AdminDashboardCarouselListeners(this@AdminDashboardFragment))
                        }
                        // The cast to RecyclerView.Adapter runs only when the adapter is a
                        // CardSliderAdapter, which is the form the view pager takes as its
                        // adapter.
                        if (promoAdapter is CardSliderAdapter<*>) {
                            binding?.viewPager?.adapter =
                                promoAdapter as RecyclerView.Adapter<*>?
                        }
                    } else {
                        binding?.viewPager?.visibility = View.GONE
                    }
                }

                // Network errors and non-success responses both end with the pager hidden, so a
                // missing carousel leaves no empty gap.
                override fun onFailure(call: Call<RespNewCarousel>, t: Throwable) {
                    Log.d("ContentValues", "onFailure: Unable to load banner!")
                    binding?.viewPager?.visibility = View.GONE
                }
            })
    }

    /**
     * Looks the package up through PackageManager. NameNotFoundException means the package is not
     * installed and yields false; any other exception propagates to the caller.
     */
    private fun checkWhatsAppInstalled(): Boolean {
        return try {
            requireContext().packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Builds a plain-text send intent whose invite text holds this app's store listing, built from
     * its own package name. setPackage pins the intent to one package, so startActivity reaches
     * only that app.
     */
    private fun shareWithWhatsApp() {
        val appPackageName = requireContext().packageName
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT,
                "I am inviting you to download my app from https://play.google.com/store/apps/details?id=$appPackageName"
            )
            type = "text/plain"
            setPackage("com.whatsapp")
        }
        startActivity(sendIntent)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here turns later binding calls, such as a late carousel callback,
        // into no-ops.
        _binding = null
    }
}
