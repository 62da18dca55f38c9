/*
 * Receives the dashboard details response and reads its fields without storing or showing any of
 * them. A failure only writes a log line.
 */
package com.talnenia.connect.views.dashboard

import android.util.Log
import com.talnenia.connect.model.dashboard.RespDashBoardDetails
import com.talnenia.connect.model.dashboard.UpcomingItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Reads the dashboard details without displaying them
internal class DashBoardDetailsCallback: Callback<RespDashBoardDetails> {
    override fun onFailure(call: Call<RespDashBoardDetails>, t: Throwable) {
        // Logs a fixed message; the throwable itself is not logged.
        Log.i("failed", "failed")
    }

    override fun onResponse(call: Call<RespDashBoardDetails>, response: Response<RespDashBoardDetails>) {
        // Any non-200 code is ignored silently.
        if (response.code() == 200) {
            val resp= response.body()
            resp?.dailyDose
            // A 200 response must carry a body: !! throws when it is null.
            resp!!.doubts
            val upcomingQuizList = ArrayList<UpcomingItem>()
            if(resp.upcommingQuiz?.upcoming!=null&&resp.upcommingQuiz?.upcoming!!.isNotEmpty()){
                val upcomingList = resp.upcommingQuiz!!.upcoming as ArrayList<UpcomingItem>
            }
            // Requires non-null topicAccuracy with a non-blank name.
            if(resp.topicAccuracy!=null&&!resp.topicAccuracy?.name.isNullOrBlank()) {
            }
        }
    }
}
