/*
 * Handles a Retrofit user-rights response by copying each right's boolean status into Prefs under
 * a per-feature key. Only an HTTP 200 is processed. Other codes and transport failures leave the
 * stored flags as they were, and right names not listed in the when are skipped.
 */
package com.talnenia.connect

import android.util.Log
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.model.userrights.RespUserRights
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserRightsCallback : Callback<RespUserRights> {
    /**
     * Failures are only logged, so any flags stored earlier stay in place.
     */
    override fun onFailure(call: Call<RespUserRights?>, t: Throwable) {
        Log.i("failed", "failed")

    }

    override fun onResponse(call: Call<RespUserRights?>, response: Response<RespUserRights?>) {

        // A 200 needs a non-null body and a non-null right list, because the !! operators throw
        // otherwise.
        if (response.code() == 200) {
            val res = response.body()!!
            val right = res.right
            for (i in 0 until right!!.size) {
                // Keys do not match the right names: CHAT is stored under a lowercase key and
                // STUDY_ZONE under PRACTICEVISIBLITY, so readers must use these exact keys.
                when (res.right!![i].name) {

                    "EVENTS" -> {

                        // A matched right with a null status throws instead of being skipped.
                        val status = res.right!![i].status!!
                        Prefs.putBoolean("EVENTSVISIBLITY", status)
                    }
                    "CHAT" -> {

                        val status = res.right!![i].status!!
                        Prefs.putBoolean("chatvisiblity", status)
                    }
                    "ATTENDANCE" -> {

                        val status = res.right!![i].status!!
                        Prefs.putBoolean("ATTENDANCEVISIBLITY", status)
                    }
                    "CONTENT_MANAGEMENT" -> {

                        val status = res.right!![i].status!!
                        // This is the only key stored without a VISIBLITY suffix.
                        Prefs.putBoolean("CONTENT_MANAGEMENT", status)
                    }

                    "QUIZ" -> {

                        val status = res.right!![i].status!!
                        Prefs.putBoolean("QUIZVISIBLITY", status)
                    }

                    "STUDY_ZONE" -> {

                        val status = res.right!![i].status!!
                        Prefs.putBoolean("PRACTICEVISIBLITY", status)
                    }
                    "LEAVE" -> {

                        val status = res.right!![i].status!!
                        Prefs.putBoolean("LEAVEVISIBLITY", status)
                    }
                    "FEE_MANAGEMENT" -> {

                        val status = res.right!![i].status!!
                        Prefs.putBoolean("FEEVISIBLITY", status)
                    }

                    // Recognised but not stored
                    "PERSONALIZED_ANALYSIS" -> {
                    }

                    "DOUBTS" -> {

                        val status = res.right!![i].status!!
                        Prefs.putBoolean("DOUBTSVISIBLITY", status)
                    }

                    "DAILY_DOSE" -> {

                        val status = res.right!![i].status!!
                        Prefs.putBoolean("DAILYDOSEVISIBLITY", status)
                    }



                }
            }
        }


    }
}
