/*
 * Handles the asynchronous result of a user-rights request and turns each named right into a
 * boolean preference that acts as a feature visibility flag. Retrofit calls onResponse or
 * onFailure when the call completes. Only a 200 response writes anything. Failures are only
 * logged, so flags stored earlier keep their values.
 */
package com.talnenia.connect.admin.views.main.activity

import android.util.Log
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.model.userrights.RespUserRights
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CallUserRightsCallback internal constructor() : Callback<RespUserRights> {

    override fun onResponse(
        call: Call<RespUserRights>,
        response: Response<RespUserRights>
    ) {
        // Any other status code, including other 2xx codes, leaves every stored flag untouched.
        if (response.code() == 200) {
            val respUserRights = response.body()
            // Rights missing from the list are not reset, so their flags keep whatever value an
            // earlier response wrote.
            if (respUserRights!!.right != null) {
                // Store each right's status as a feature visibility flag
                for (i in 0 until respUserRights.right!!.size) {

                    // The preference keys do not follow the right names, so code reading them must
                    // use these exact strings: QUIZ is stored under QUIZVISIBLITY, CHAT under
                    // chatvisiblity and LIVE_LECTURE under livestremingvisiblity.
                    // PERSONALIZED_ANALYSIS and any name not listed write nothing.
                    when (respUserRights.right!![i]!!.name) {
                        "ATTENDANCE" -> Prefs.putBoolean("ATTENDANCEVISIBLITY", respUserRights.right!![i]!!.status!!)
                        "CONTENT_MANAGEMENT" -> Prefs.putBoolean("CONTENT_MANAGEMENT", respUserRights.right!![i]!!.status!!)
                        "REFERENCE_MATERIAL" -> Prefs.putBoolean("referencematerial", respUserRights.right!![i]!!.status!!)
                        "CHAT" -> Prefs.putBoolean("chatvisiblity", respUserRights.right!![i]!!.status!!)
                        "QUIZ" -> Prefs.putBoolean("QUIZVISIBLITY", respUserRights.right!![i]!!.status!!)
                        "STUDY_ZONE" -> Prefs.putBoolean("PRACTICEVISIBLITY", respUserRights.right!![i]!!.status!!)
                        "LEAVE" -> Prefs.putBoolean("LEAVEVISIBLITY", respUserRights.right!![i]!!.status!!)
                        "STORE" -> Prefs.putBoolean("storevisiblity", respUserRights.right!![i]!!.status!!)
                        "STUDENT_FEE" -> Prefs.putBoolean("studentfeevisiblity", respUserRights.right!![i]!!.status!!)
                        "FEE_MANAGEMENT" -> Prefs.putBoolean("FEEVISIBLITY", respUserRights.right!![i]!!.status!!)
                        "HOME_WORK" -> Prefs.putBoolean("homeworkvisiblity", respUserRights.right!![i]!!.status!!)
                        "PERSONALIZED_ANALYSIS" -> {
                        }
                        "DASHBOARD" -> Prefs.putBoolean("DASHBOADVISIBLITY", respUserRights.right!![i]!!.status!!)
                        "DOUBTS" -> Prefs.putBoolean("DOUBTSVISIBLITY", respUserRights.right!![i]!!.status!!)
                        "DAILY_DOSE" -> Prefs.putBoolean("DAILYDOSEVISIBLITY", respUserRights.right!![i]!!.status!!)
                        "EVENTS" -> Prefs.putBoolean("EVENTSVISIBLITY", respUserRights.right!![i]!!.status!!)
                        "LIVE_LECTURE" -> Prefs.putBoolean("livestremingvisiblity", respUserRights.right!![i]!!.status!!)
                    }
                }
            }
        }
    }

    /**
     * Network or conversion errors only produce a log entry and do not change or clear any flag.
     */
    override fun onFailure(call: Call<RespUserRights>, t: Throwable) {
        Log.i("failed", "failed")
    }
}
