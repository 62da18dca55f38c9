/*
 * Reads routing extras from the launching intent and hands navigation off to a feature-module
 * screen. onCreate acts only when the "ROUTE" extra is "PARENT". It then cancels the notification
 * whose id came in the intent and calls manageRoute. manageRoute reads "screen" and "module" from
 * the extras, and for module "parent" it passes the bundle to ModuleNavigationHelper and finishes.
 * For any other value the activity stays on its own routing layout.
 */
package com.talnenia.connect.views

import android.app.NotificationManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.talnenia.connect.utils.featuremodule.ModuleNavigationHelper

class RoutingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_routing)
        var notificationId: Int = -1
        if (intent != null) {
            when (intent.getStringExtra("ROUTE")) {
                "PARENT" -> {
                    notificationId = intent.getIntExtra("notificationId", -1)
                    // -1 is the default when "notificationId" is absent, so nothing is cancelled
                    // then.
                    if (notificationId != -1) {
                        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(
                            notificationId
                        )
                    }
                    manageRoute(intent.extras)
                }
            }
        }

    }

    private fun manageRoute(extras: Bundle?) {
        var b = intent.extras
        if (b == null) { b = extras }
        // A missing "screen" falls back to this activity's own class name, which the check below
        // treats as having nowhere to go.
        val screen = b?.getString("screen") ?: "com.talnenia.connect.views.RoutingActivity"
        if(screen!="com.talnenia.connect.views.RoutingActivity" && b != null) {
            when(b.getString("module")) {
                "parent" -> {
                    ModuleNavigationHelper.installAndLaunchModule(
                        this,
                        "parentModule",
                        "com.talnenia.parentmodule.ui.dashboard.activity.ParentDashboardActivity",b)
                    finish()
                }
            }
        }
    }
}
