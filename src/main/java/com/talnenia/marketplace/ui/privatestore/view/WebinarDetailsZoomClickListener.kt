/*
 * On click, opens ZoomCallActivity when the activity's getTimeDiff() is below 15, otherwise shows
 * a short toast built from getStartsIn(). The intent carries the two tokens given at construction
 * plus the activity's current meeting number, password and meeting id, read at click time.
 */
package com.talnenia.marketplace.ui.privatestore.view

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.talnenia.connect.zoom.ZoomCallActivity

internal class WebinarDetailsZoomClickListener(
    private val activity: WebinarDetailsActivity,
    private val tokenA: String,
    private val tokenS: String

) : View.OnClickListener {
    override fun onClick(view: View?) {
        if(activity.getTimeDiff() < 15) {
            val zoomIntent = Intent(activity, ZoomCallActivity::class.java)
            // Extras use fixed string keys, so the receiving activity must read exactly these
            // names; recurring is always sent as false.
            zoomIntent.putExtra("apikey",tokenA)
            zoomIntent.putExtra("secretkey",tokenS)
            zoomIntent.putExtra("meetingno",activity.zoomMeetingNumber)
            zoomIntent.putExtra("password",activity.zoomPassword)
            zoomIntent.putExtra("zoomMeetingId",activity.zoomMeetingId)
            zoomIntent.putExtra("recurring",false)
            activity.startActivity(zoomIntent)
        }else{
            Toast.makeText(activity, "Webinar starts  " + activity.getStartsIn(), Toast.LENGTH_SHORT).show()
        }
    }
}
