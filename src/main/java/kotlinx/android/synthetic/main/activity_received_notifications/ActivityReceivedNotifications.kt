// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from res/layout/activity_received_notifications.xml.
package kotlinx.android.synthetic.main.activity_received_notifications

import android.app.Activity
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R

/**
 * Typed LinearLayout, so the view with this id must be one. Through !!, every property here throws
 * NullPointerException when its id is not in the current content view.
 */
val Activity.admin_toolbar: LinearLayout get() = findViewById<LinearLayout>(R.id.admin_toolbar)!!
val Activity.pbReceived: ProgressBar get() = findViewById<ProgressBar>(R.id.pbReceived)!!
val Activity.rvReceivedNotifications: RecyclerView get() = findViewById<RecyclerView>(R.id.rvReceivedNotifications)!!
/**
 * Each read is a fresh lookup.
 */
val Activity.llNoNotifications: LinearLayout get() = findViewById<LinearLayout>(R.id.llNoNotifications)!!
