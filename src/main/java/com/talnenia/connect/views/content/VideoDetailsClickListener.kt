/*
 * Handles a tap on a lecture in the video list. It halts both players, fills the description view
 * and passes the lecture's id and URL to the activity's logEvent. Then it refreshes the title row
 * that was selected before.
 */
package com.talnenia.connect.views.content

import android.widget.TextView
import android.widget.Toast
import com.alvalix.talnenia.R
import com.talnenia.connect.model.liveclasses.RespVideoDetails
import com.talnenia.connect.utils.SecurityUtils
import kotlin.jvm.internal.Ref

// Shows the clicked lecture's description and passes the lecture to logEvent
class VideoDetailsClickListener(private val activity :VideoDetailsActivity,
                                private val resp: Ref.ObjectRef<List<RespVideoDetails>>):VideoListClickListener {
    override fun click(titlePos: Int, subHeadingPos: Int) {
        // Players stop on every tap, even when the lecture turns out to have no usable URL.
        activity.player.stop()
        if(activity.ytPlayer!=null) {
            activity.ytPlayer!!.pause()
        }

        // Callers must pass positions inside the lists. These checks only rule out an empty list,
        // an empty lecture list, and a null or blank URL; an index past the end throws, and null
        // lectures throws at the !!.
        if (resp.element.isNotEmpty() && resp.element[titlePos].lectures!!.isNotEmpty() && resp.element[titlePos].lectures!![subHeadingPos].videoUrl !=null &&resp.element[titlePos].lectures!![subHeadingPos].videoUrl!!.isNotBlank()) {
            resp.element[titlePos].lectures!![subHeadingPos].videoUrl!!
            val videoTitleDetails: TextView = activity.findViewById(R.id.tvDesc)
            videoTitleDetails.text = resp.element[titlePos].lectures?.get(subHeadingPos)?.description ?: ""
            // Only both conditions together block playback: with a VPN on an unrooted device,
            // logEvent is still called.
            if (SecurityUtils.vpnActive(activity) && SecurityUtils.isRootedDevice(activity)) {
                Toast.makeText(activity, "Turn off VPN to continue", Toast.LENGTH_SHORT)
                    .show()
            } else {
                // The !! throws if the lecture has no _id.
                activity.logEvent(
                    resp.element[titlePos].lectures!![subHeadingPos]._id!!,
                    resp.element[titlePos].lectures!![subHeadingPos].videoUrl!!
                )
            }
        }
                // -1 means no earlier selection. This runs even when the URL check failed.
                // Example: prevposition 2, tap titlePos 5 → row 2 is redrawn and prevposition
                // becomes 5.
                if (activity.prevposition != -1 && activity.prevposition != titlePos) {
                    activity.videoTitleAdapter.notifyItemChanged(activity.prevposition)
                }
                activity.prevposition = titlePos
    }
}
