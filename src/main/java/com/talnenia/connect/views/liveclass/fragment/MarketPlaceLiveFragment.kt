/*
 * Lists the marketplace live classes and opens the one the user taps. onViewCreated registers
 * observers on the view model's live data and then requests the list, and each list result
 * switches between the empty layout and the list. A tapped class is routed to a Zoom call, a
 * hosted meeting in the marketPlace module, or the browser. The Zoom branch stores the meeting
 * details in fields before it asks for tokens, and the token observer reads those fields to build
 * the call intent.
 */
package com.talnenia.connect.views.liveclass.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.model.dashboard.LiveClasses
import com.talnenia.connect.model.marketplace.LiveData
import com.talnenia.connect.model.zoom.ResponseItem
import com.talnenia.connect.utils.DateComparator
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.featuremodule.ModuleNavigationHelper
import com.talnenia.connect.views.liveclass.adapter.ScheduledClassAdapter
import com.talnenia.connect.zoom.ZoomCallActivity
import org.koin.android.ext.android.inject

class MarketPlaceLiveFragment : Fragment() {

    /**
     * Both dependencies are resolved lazily by Koin on first use.
     */
    private val utils by inject<Utils>()
    private val viewModel by inject<ScheduledLiveViewModel>()
    /**
     * These three fields hold the last tapped Zoom class, are empty until a tap, and are read only
     * when the token response arrives.
     */
    private var zoomMeetingNumber: String = ""
    private var zoomMeetingId: String = ""
    private var zoomMeetingPassword: String = ""

    companion object {
        fun newInstance() = MarketPlaceLiveFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.market_place_live_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // setupViews runs first so the observers are attached before this request's results or
        // errors are posted.
        viewModel.getLiveClassesOfMarketplace()
    }

    private fun setupViews() {
        // A null or empty list shows the empty layout and hides the list.
        viewModel.coursesLiveData.observe(viewLifecycleOwner) { data ->
            if (data.data.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.ll_empty_live_list).visibility =
                    View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rvMarketplaceLiveList).visibility =
                    View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_empty_live_list).visibility =
                    View.GONE
                requireView().findViewById<RecyclerView>(R.id.rvMarketplaceLiveList).visibility =
                    View.VISIBLE
                // Each new result builds a new adapter, replacing the previous list.
                setLiveList(data.data)
            }
        }

        // The message is only logged, and the user sees the same fixed text for every error.
        viewModel.courseErrorLiveData.observe(viewLifecycleOwner) { msg ->
            Toast.makeText(context,"Unable to get live lectures!",Toast.LENGTH_SHORT).show()
            Log.d("Marketplace","setupViews: $msg")
        }

        // Nothing happens unless the response carries data. The call gets the token pair plus the
        // meeting number, password and id stored by the last tap, and recurring is always false
        // from this screen.
        viewModel.zoomTokensResponse.observe(viewLifecycleOwner) {
            it.data?.run {
                val tokenKey = tokenKey!!
                val tokenSecret = tokenSecret!!
                val intent = Intent(context, ZoomCallActivity::class.java)
                intent.putExtra("apikey", tokenKey)
                intent.putExtra("secretkey", tokenSecret)
                intent.putExtra("meetingno", zoomMeetingNumber)
                intent.putExtra("password", zoomMeetingPassword)
                intent.putExtra("zoomMeetingId", zoomMeetingId)
                intent.putExtra("recurring", false)
                startActivity(intent)
            }
        }
        viewModel.zoomTokenError.observe(viewLifecycleOwner) {
            utils.showError(it)
        }
    }

    private fun setLiveList(data: List<LiveData>) {
        // The layout manager is set again on each result, before the adapter.
        requireView().findViewById<RecyclerView>(R.id.rvMarketplaceLiveList).layoutManager =
            LinearLayoutManager(context)

        // The adapter is built only while the fragment has a context.
        context?.let {
            requireView().findViewById<RecyclerView>(R.id.rvMarketplaceLiveList).adapter =
                ScheduledClassAdapter(it, prepareLiveClassList(data), object :
                    ScheduledClassAdapter.LiveClassClickListener {
                    override fun onClick(liveClasses: LiveClasses) {
                        // Zoom takes priority when both flags are true, a hosted meeting is opened
                        // only when is_zoom is false, and otherwise the class url goes to the
                        // browser. For example, is_zoom=false with hosted_meeting=true opens the
                        // meeting activity.
                        if (liveClasses.is_zoom!! || liveClasses.hosted_meeting!!) {
                            if (liveClasses.is_zoom) {
                                // zoom_id is the id sent for tokens, while zoom_meeting_id becomes
                                // the meeting number passed to the call.
                                zoomMeetingId = liveClasses.zoom_id ?: ""
                                zoomMeetingNumber = liveClasses.zoom_meeting_id ?: ""
                                zoomMeetingPassword = liveClasses.zoom_password ?: ""
                                // A blank id shows "Invalid link" and fetches nothing, so the
                                // token observer never fires for it.
                                if (zoomMeetingId.isNotBlank()) viewModel.fetchZoomTokens(zoomMeetingId)
                                else utils.showError("Invalid link")
                            } else if (liveClasses.hosted_meeting!!) {
                                // jitsi_id is passed as meetingId to the meeting activity, which
                                // is launched through the helper for the marketPlace module.
                                val data = Bundle()
                                data.putString("meetingId", liveClasses.jitsi_id)
                                ModuleNavigationHelper.installAndLaunchModule(
                                    requireContext(), "marketPlace", "com.talnenia.marketplace.ui.jitsi.MeetingActivity",data)
                            }
                        } else openLiveInBrowser(liveClasses.url)
                    }

                    // Position-based clicks are ignored here.
                    override fun onClick(pos: Int) {}
                })
        }
    }

    private fun openLiveInBrowser(url: String?) {
        // A null or empty url shows a toast instead of opening anything.
        if (!url.isNullOrEmpty()) utils.openInBrowser(url)
        else Toast.makeText(context, "Invalid content!", Toast.LENGTH_SHORT).show()
    }

    // The list holds either zoom ResponseItem entries or marketplace LiveData entries
    private fun prepareLiveClassList(list: List<Any>): List<LiveClasses> {
        // An empty input returns an empty list.
        val models: MutableList<LiveClasses> = mutableListOf()
        if (list.isNotEmpty()) {
            // The first element alone decides how the whole list is cast, so the list must contain
            // only one of the two types.
            if (list[0] is ResponseItem) {
                for (data in list as List<ResponseItem>) {
                    // Missing zoom text becomes "", both meeting flags stay null, and isCourse is
                    // false.
                    models.add(
                        LiveClasses(
                            cid = null,
                            description = data.description ?: "",
                            hosted_meeting = null,
                            is_zoom = null,
                            jitsi_id = null,
                            room_name = null,
                            start_time = data.startsAt ?: "",
                            title = data.topic ?: "",
                            url = data.joinUrl ?: "",
                            zoom_email = null,
                            zoom_id = data._id,
                            zoom_password = data.password ?: "",
                            host_id = data.meetingNumber,
                            zoomId = data._id,
                            topic = data.topic,
                            joinUrl = data.joinUrl,
                            endsAt = data.endsAt,
                            password = data.password,
                            recurring = data.recurring ?: false,
                            isCourse = false
                        )
                    )
                }
            } else {
                // Marketplace fields are copied across, the zoom-response fields are null,
                // recurring is false, and isCourse is true.
                for (data in list as List<LiveData>) {
                    models.add(
                        LiveClasses(
                            cid = data.cid,
                            description = data.description,
                            hosted_meeting = data.hosted_meeting,
                            is_zoom = data.is_zoom,
                            jitsi_id = data.jitsi_id,
                            room_name = data.room_name,
                            start_time = data.start_time,
                            title = data.title,
                            url = data.url,
                            zoom_email = data.zoom_email,
                            zoom_id = data.zoom_id,
                            zoom_meeting_id = data.zoom_meeting_id,
                            zoom_password = data.zoom_password,
                            host_id = null,
                            zoomId = null,
                            topic = null,
                            joinUrl = null,
                            endsAt = null,
                            password = null,
                            recurring = false,
                            isCourse = true
                        )
                    )
                }
            }
        }
        // sortedWith is stable, so reversing first makes entries that DateComparator ranks equal
        // come out in reverse input order. For example, A,B with equal dates yields B,A.
        return models.reversed().sortedWith(DateComparator)
    }

}
