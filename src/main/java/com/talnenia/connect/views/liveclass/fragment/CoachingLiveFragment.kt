/*
 * Turns the institute's meetings from AdminLiveClassViewModel into LiveClasses rows sorted by
 * DateComparator, and joins a tapped one through Zoom. A tap stores the class in chosen and asks
 * ScheduledLiveViewModel for Zoom tokens. When the tokens arrive, the observer starts
 * ZoomCallActivity with the tokens and the stored class's meeting number, password and id. Tokens
 * are therefore used with the class tapped last.
 */
package com.talnenia.connect.views.liveclass.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.golive.viewmodel.AdminLiveClassViewModel
import com.talnenia.connect.model.dashboard.LiveClasses
import com.talnenia.connect.utils.DateComparator
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.liveclass.adapter.ScheduledClassAdapter
import com.talnenia.connect.zoom.ZoomCallActivity
import org.koin.android.ext.android.inject

/** The Zoom classes the institute scheduled for the student's batches; a tap joins one. */
class CoachingLiveFragment : Fragment(R.layout.market_place_live_fragment) {

    private val utils by inject<Utils>()
    private val liveClassViewModel by inject<AdminLiveClassViewModel>()
    private val viewModel by inject<ScheduledLiveViewModel>()
    /**
     * Holds the class tapped last; it is read when the token answer comes back and decides which
     * meeting those tokens open.
     */
    private var chosen: LiveClasses? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rv = view.findViewById<RecyclerView>(R.id.rvMarketplaceLiveList)
        rv.layoutManager = LinearLayoutManager(context)
        liveClassViewModel.liveClasses.observe(viewLifecycleOwner) { meetings ->
            val classes = meetings.map {
                // Builds each row by constructor position. Several meeting values (id, number,
                // password, topic, join url) fill more than one parameter, and a null recurring
                // becomes false.
                LiveClasses(null, it.description, false, true, null, null, it.startsAt, it.topic, it.joinUrl, null, it._id,
                    it.meetingNumber, it.password, it.meetingNumber, it._id, it.topic, it.joinUrl, it.endsAt, it.password,
                    it.recurring ?: false, false)
            }.sortedWith(DateComparator)
            // The empty-list view shows only when no meetings came back.
            view.findViewById<View>(R.id.ll_empty_live_list).visibility = if (classes.isEmpty()) View.VISIBLE else View.GONE
            rv.adapter = ScheduledClassAdapter(requireContext(), classes, object : ScheduledClassAdapter.LiveClassClickListener {
                override fun onClick(liveClasses: LiveClasses) {
                    chosen = liveClasses
                    // zoomId is read with !!, so the tapped class must carry one; it is sent as
                    // the meeting id of the token request.
                    viewModel.fetchZoomTokens(liveClasses.zoomId!!)
                }

                // Position taps are not used on this page.
                override fun onClick(pos: Int) {}
            })
        }
        liveClassViewModel.liveClassesError.observe(viewLifecycleOwner) { utils.showError(it) }
        viewModel.zoomTokensResponse.observe(viewLifecycleOwner) { tokens ->
            val live = chosen ?: return@observe
            // An answer without data starts nothing.
            tokens.data?.let {
                startActivity(Intent(context, ZoomCallActivity::class.java)
                    .putExtra("apikey", it.tokenKey)
                    .putExtra("secretkey", it.tokenSecret)
                    .putExtra("meetingno", live.zoom_meeting_id)
                    .putExtra("password", live.zoom_password)
                    .putExtra("zoomMeetingId", live.zoomId)
                    .putExtra("recurring", live.recurring))
            }
        }
        viewModel.zoomTokenError.observe(viewLifecycleOwner) { utils.showError(it) }
        // The fetch starts only after all observers are attached.
        liveClassViewModel.fetchLiveClasses()
    }
}
