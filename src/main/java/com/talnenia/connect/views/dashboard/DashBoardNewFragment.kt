/*
 * Builds the dashboard in onViewCreated. It first wires click handlers and LiveData observers,
 * then starts five loads: profile progress, marketplace live classes, courses, carousel banners
 * and dashboard details. Each result fills its section as it arrives. A live class opens by kind:
 * a Zoom class goes through a token fetch whose observer launches the call screen for the class
 * saved in zoomClass. A hosted meeting opens through a module, and any other class opens its link.
 * The Rx course load is cleared in onDestroyView, and the Retrofit callbacks check for a view
 * before touching it.
 */
package com.talnenia.connect.views.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.main.ReqCarousel
import com.talnenia.connect.admin.model.main.RespCarousel
import com.talnenia.connect.admin.model.main.RespNewCarousel
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.main.adapter.PromoAdapter
import com.talnenia.connect.data.repository.MarketPlaceRepository
import com.talnenia.connect.model.marketplace.LiveData
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.ui.profileprogress.ProfileProgressViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.featuremodule.ModuleNavigationHelper
import com.talnenia.connect.views.homepage.HomeTabRowsAdapter
import com.talnenia.connect.views.homepage.ProfileViewActivity
import com.talnenia.connect.views.homepage.marketplace.DashBoardCourseAdapter
import com.talnenia.connect.views.liveclass.fragment.ScheduledLiveViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The student's dashboard tab: how complete the profile is, the organisation's banners, the live
 * classes of purchased courses and the store's courses; each opens its own screen.
 */
class DashBoardNewFragment : Fragment(R.layout.fragment_dashboard) {

    /**
     * Each dependency is resolved lazily on its first use.
     */
    private val utils: Utils by lazy(DashBoardNewFragmentInjectUtils(this, null, null))
    private val marketPlaceRepository: MarketPlaceRepository by lazy(DashBoardNewFragmentInjectMarketPlaceRepository(this, null, null))
    private val profileProgressViewModel: ProfileProgressViewModel by lazy(DashBoardNewFragmentInjectProfileProgressViewModel(this, null, null))
    private val liveViewModel: ScheduledLiveViewModel by lazy(DashBoardNewFragmentInjectScheduledLiveViewModel(this, null, null))
    /**
     * zoomViewModel serves only the Zoom token flow, and liveViewModel serves the class list.
     */
    private val zoomViewModel: ScheduledLiveViewModel by lazy(DashBoardNewFragmentInjectScheduledLiveViewModel2(this, null, null))
    private val compositeDisposable = CompositeDisposable()
    /**
     * The Zoom class the student tapped last, read when its tokens arrive. While it is null, token
     * responses are ignored.
     */
    private var zoomClass: LiveData? = null

    /** Posted when the student asks to open the ask-doubt tab. */
    class AskDoubtClickEvent

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab switch is left to whatever subscribes to this event on the default EventBus.
        view.findViewById<View>(R.id.btDashAskDoubt).setOnClickListener { EventBus.getDefault().post(AskDoubtClickEvent()) }
        view.findViewById<View>(R.id.llProfileProgress).setOnClickListener {
            startActivity(Intent(requireContext(), ProfileViewActivity::class.java))
        }
        profileProgressViewModel.profileProgress.observe(viewLifecycleOwner) {
            val percentage = it.percentage ?: 0
            // The card hides once the profile reaches 100 percent. A missing percentage counts as
            // 0, so the card stays visible.
            view.findViewById<View>(R.id.llProfileProgress).visibility = if (percentage < 100) View.VISIBLE else View.GONE
            view.findViewById<TextView>(R.id.tvProfileProgress).text = getString(R.string.dashboard_profile_progress, percentage)
            view.findViewById<ProgressBar>(R.id.pbProfileProgress).progress = percentage
            // The pending items are joined with commas; none gives an empty list in the text.
            view.findViewById<TextView>(R.id.tvProfilePending).text =
                getString(R.string.dashboard_missing_details, it.pending.orEmpty().joinToString(", "))
        }
        // A missing data list shows the empty state.
        liveViewModel.coursesLiveData.observe(viewLifecycleOwner) { showLiveClasses(it.data.orEmpty()) }
        // An error shows the empty state instead of keeping an older list.
        liveViewModel.courseErrorLiveData.observe(viewLifecycleOwner) { showLiveClasses(emptyList()) }
        zoomViewModel.zoomTokensResponse.observe(viewLifecycleOwner) { tokens ->
            val live = zoomClass ?: return@observe
            tokens.data?.let {
                // The call screen is opened by class name, so it is resolved only at run time.
                // Missing meeting fields are sent as empty strings, and recurring is always false.
                startActivity(Intent().setClassName(requireContext(), ZOOM_CALL_ACTIVITY)
                    .putExtra("apikey", it.tokenKey)
                    .putExtra("secretkey", it.tokenSecret)
                    .putExtra("meetingno", live.zoom_meeting_id ?: "")
                    .putExtra("password", live.zoom_password ?: "")
                    .putExtra("zoomMeetingId", live.zoom_id ?: "")
                    .putExtra("recurring", false))
            }
        }
        // Token errors go to the shared error display; zoomClass stays set.
        zoomViewModel.zoomTokenError.observe(viewLifecycleOwner) { utils.showError(it) }

        // Every load below uses this same org id.
        val orgId = utils.orgId
        profileProgressViewModel.fetchProfileProgress(orgId)
        liveViewModel.getLiveClassesOfMarketplace()
        loadCourses(orgId)
        loadCarousel(orgId)
        ApiUtils.getUserService().fetchDashBoardDetails(utils.token, orgId).enqueue(DashBoardDetailsCallback())
    }

    private fun showLiveClasses(classes: List<LiveData>) {
        // A result that arrives after the view is gone is dropped.
        val view = view ?: return
        view.findViewById<View>(R.id.tvDashNoLiveClasses).visibility = if (classes.isEmpty()) View.VISIBLE else View.GONE
        view.findViewById<RecyclerView>(R.id.rvDashLiveClasses).apply {
            layoutManager = LinearLayoutManager(context)
            // Each row pairs a title with a start time, and the tapped index maps back into
            // classes.
            adapter = HomeTabRowsAdapter(classes.map { it.title.orEmpty() to it.start_time.orEmpty() }) { openLiveClass(classes[it]) }
        }
    }

    /** A Zoom class joins through the call screen, a hosted one through the meeting screen, any other opens its link. */
    private fun openLiveClass(live: LiveData) {
        when {
            // A Zoom class without an id shows the invalid-link error instead of fetching tokens.
            live.is_zoom == true -> if (!live.zoom_id.isNullOrBlank()) {
                // Saved before the fetch, because the token observer reads it when the response
                // arrives.
                zoomClass = live
                zoomViewModel.fetchZoomTokens(live.zoom_id!!)
            } else utils.showError(getString(R.string.live_class_invalid_link))
            // A hosted meeting opens MeetingActivity from the marketPlace module, passing the
            // class's jitsi id as meetingId.
            live.hosted_meeting == true -> ModuleNavigationHelper.installAndLaunchModule(
                requireContext(), "marketPlace", "com.talnenia.marketplace.ui.jitsi.MeetingActivity",
                Bundle().apply { putString("meetingId", live.jitsi_id) })
            // Any other class opens its url; with no url, a short toast reports an invalid link.
            !live.url.isNullOrBlank() -> utils.openInBrowser(live.url)
            else -> Toast.makeText(context, R.string.live_class_invalid_link, Toast.LENGTH_SHORT).show()
        }
    }

    private fun loadCourses(orgId: String) {
        // Fetches page 1 of packages. Errors are ignored, so the section stays as the layout first
        // shows it.
        compositeDisposable.add(
            marketPlaceRepository.getAllPackages(orgId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ products ->
                    val view = view ?: return@subscribe
                    // The list is copied into an ArrayList before it is handed to
                    // DashBoardCourseAdapter.
                    val list = ArrayList(products.data.orEmpty())
                    // The courses heading hides when there are no courses.
                    view.findViewById<View>(R.id.tvDashCourses).visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
                    view.findViewById<RecyclerView>(R.id.rvDashCourses).apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        adapter = DashBoardCourseAdapter(context, list)
                    }
                }, { })
        )
    }

    private fun loadCarousel(orgId: String) {
        // The role comes from preferences and defaults to 1 when unset; the platform is always
        // Mobile.
        val request = ReqCarousel(Prefs.getInt("user_role", 1), orgId, "Mobile")
        ApiUtils.getUserService().getStudentAppCarousel(utils.token, request).enqueue(object : Callback<RespNewCarousel> {
            override fun onResponse(call: Call<RespNewCarousel>, response: Response<RespNewCarousel>) {
                // A failed or empty body gives no banners, which hides the carousel.
                val banners = response.body()?.data.orEmpty()
                // The body is read first, so a reply that arrives after onDestroyView is dropped
                // at this check.
                val rv = view?.findViewById<RecyclerView>(R.id.rvDashCarousel) ?: return
                rv.visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
                rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                rv.adapter = PromoAdapter(rv.context, banners, object : EventListeners {
                    // A tap looks up its banner by position in this response's list.
                    override fun click(pos: Int) = openPackage(banners[pos])
                })
            }

            override fun onFailure(call: Call<RespNewCarousel>, t: Throwable) {
                // A failed request hides the carousel instead of leaving it empty.
                view?.findViewById<View>(R.id.rvDashCarousel)?.visibility = View.GONE
            }
        })
    }

    private fun openPackage(banner: RespCarousel) {
        // A missing package id is sent as an empty string.
        ApiUtils.getUserService().fetchPackageType(utils.token, banner.packageId.orEmpty(), utils.orgId)
            .enqueue(DashBoardPkgDetailsCallback(banner, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the running course load but keeps the container usable if the view is
        // created again.
        compositeDisposable.clear()
    }

    companion object {
        private const val ZOOM_CALL_ACTIVITY = "com.talnenia.connect.zoom.ZoomCallActivity"
    }
}
