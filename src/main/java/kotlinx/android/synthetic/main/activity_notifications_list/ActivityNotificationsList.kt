// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from res/layout/activity_notifications_list.xml.
package kotlinx.android.synthetic.main.activity_notifications_list

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R

val Activity.tvToolbarHeading: TextView get() = findViewById<TextView>(R.id.tvToolbarHeading)!!
val Activity.btToolbarBack: LinearLayout get() = findViewById<LinearLayout>(R.id.btToolbarBack)!!
val Activity.rvNotifications: RecyclerView get() = findViewById<RecyclerView>(R.id.rvNotifications)!!
