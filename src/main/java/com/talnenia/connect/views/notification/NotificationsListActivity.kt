/*
 * Shows the signed-in user's notifications in a vertical list. onCreate sets the toolbar title and
 * back button, then starts fetchNotificationList, which reads the token and organization from
 * stored preferences and requests the notifications with the value 100. The reply arrives
 * asynchronously, and a successful one builds a new layout manager and adapter from the returned
 * list.
 */
package com.talnenia.connect.views.notification

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService
import kotlinx.android.synthetic.main.activity_notifications_list.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationsListActivity : AppCompatActivity() {
    val userService: UserService = ApiUtils.getUserService()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications_list)
        tvToolbarHeading.text = "Notification"
        // The back button uses the default back handling, which closes this screen.
        btToolbarBack.setOnClickListener { super.onBackPressed() }
        fetchNotificationList()
    }

    fun fetchNotificationList() {
        // The stored token is sent as a Bearer authorization header.
        val header = "Bearer " + Prefs.getString("token", " ")
        val org = Prefs.getString("my_organization", "")
        val result = userService.fetchUserNotifications(header, org, 100)
        result.enqueue(object : Callback<List<Any>> {
            override fun onResponse(call: Call<List<Any>>, response: Response<List<Any>>) {
                val code = response.code()
                // Only HTTP 200 fills the list. Other codes leave the RecyclerView
                // empty with no message shown.
                if(code == 200)    {
                    val body = response.body()
                    val noti_rv = rvNotifications
                    val lm = LinearLayoutManager(this@NotificationsListActivity, LinearLayoutManager.VERTICAL, false)
                    noti_rv.layoutManager = lm
                    noti_rv.adapter = NotificationListAdapter(this@NotificationsListActivity, body!!)
                }
            }

            // Network or parsing failures are logged with the throwable and reported in a short
            // toast; the list keeps whatever it showed before.
            override fun onFailure(call: Call<List<Any>>, t: Throwable) {
                Log.e("fail", "Notification request failed", t)
                Toast.makeText(this@NotificationsListActivity, "Could not load notifications", Toast.LENGTH_SHORT).show()
            }
        })


    }
}
