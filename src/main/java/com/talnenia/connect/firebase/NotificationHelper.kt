/*
 * Builds and posts local notifications whose tap opens an activity chosen from the data bundle.
 * Each call takes a fresh id from a counter shared by all instances in the process. That id serves
 * as both the notify id and the PendingIntent request code. The call then builds the notification,
 * creates the high-importance channel on Android O and later, and posts it. showNotification is
 * the public entry point, and the builder and manager fields are reassigned on every call.
 */
package com.talnenia.connect.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.NotificationCompat
import com.alvalix.talnenia.R
import com.talnenia.connect.ui.splash.SplashActivity
import com.talnenia.connect.views.RoutingActivity
import com.talnenia.connect.views.homepage.HomepageActivity

class NotificationHelper(private val mContext: Context) {
    companion object {
        const val NOTIFICATION_CHANNEL_ID = "10001"

        /** The last notification id given; each notification gets its own, so taps keep their own data. */
        private var lastId = (System.currentTimeMillis() % 100_000).toInt()
    }

    private lateinit var mNotificationManager: NotificationManager
    private lateinit var mBuilder: NotificationCompat.Builder

    /**
     * Shows a notification whose tap opens the screen its [data] names: the parent module's
     * (module "parent") through RoutingActivity, a deep link (DEEPLINK or TARGET_ACTIVITY) through
     * the student home, else the app's start. The data goes along with notificationId added.
     */
    @JvmOverloads
    fun showNotification(title: String, message: String, data: Bundle = Bundle()) {
        createNotification(title, message, data)
    }

    private fun createNotification(title: String, message: String, data: Bundle) {
        // Pre-increments the clock-seeded counter: if the time ended in 41234 ms at class load,
        // the first call gets 41235.
        val notificationId = ++lastId
        // The parent module check comes first, so a bundle with module "parent" and a DEEPLINK key
        // still opens RoutingActivity.
        val target = when {
            data.getString("module") == "parent" -> RoutingActivity::class.java
            data.containsKey("DEEPLINK") || data.containsKey("TARGET_ACTIVITY") -> HomepageActivity::class.java
            else -> SplashActivity::class.java
        }
        val notificationIntent = Intent(mContext, target).putExtras(data).putExtra("notificationId", notificationId)
        if (target == RoutingActivity::class.java) notificationIntent.putExtra("ROUTE", "PARENT")
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Because the request code differs per notification, Android treats each PendingIntent
            // as distinct instead of matching and reusing an earlier one with other extras.
            PendingIntent.getActivity(mContext, notificationId, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(mContext, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        mBuilder = NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID)
        mBuilder.setSmallIcon(R.drawable.ic_doubts)
        // Auto-cancel is off, so tapping leaves the notification in the shade until something
        // cancels it by id.
        mBuilder.setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(false)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(pendingIntent)

        mNotificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            // On later calls the channel already exists, and Android keeps its current importance
            // instead of applying this one again.
            val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, "Talnenia", importance)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            // Values alternate between wait and vibrate durations in milliseconds, starting with a
            // 100 ms wait.
            notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID)
            mNotificationManager.createNotificationChannel(notificationChannel)
        }

        mNotificationManager.notify(notificationId, mBuilder.build())
    }
}
