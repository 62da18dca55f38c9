// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from res/layout/activity_downloaded_videos.xml.
package kotlinx.android.synthetic.main.activity_downloaded_videos

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R

/**
 * Each getter looks up the id in the activity's current content view and applies !!. A missing id
 * therefore throws NullPointerException instead of returning null.
 */
val Activity.ibBack: ImageButton get() = findViewById<ImageButton>(R.id.ibBack)!!
/**
 * Same name as the tvHeading extensions in the quiz packages; the import decides which getter a
 * call site binds to.
 */
val Activity.tvHeading: TextView get() = findViewById<TextView>(R.id.tvHeading)!!
val Activity.btnCancelAll: Button get() = findViewById<Button>(R.id.btnCancelAll)!!
val Activity.btnDeleteAll: Button get() = findViewById<Button>(R.id.btnDeleteAll)!!
/**
 * Typed View, so it accepts whatever widget the layout gives this id.
 */
val Activity.root_view: View get() = findViewById<View>(R.id.root_view)!!
val Activity.llOngoingContainer: LinearLayout get() = findViewById<LinearLayout>(R.id.llOngoingContainer)!!
val Activity.rvOngoingVideos: RecyclerView get() = findViewById<RecyclerView>(R.id.rvOngoingVideos)!!
val Activity.llCompletedContainer: LinearLayout get() = findViewById<LinearLayout>(R.id.llCompletedContainer)!!
val Activity.rvDownloadedVideos: RecyclerView get() = findViewById<RecyclerView>(R.id.rvDownloadedVideos)!!
val Activity.llNoItemError: LinearLayout get() = findViewById<LinearLayout>(R.id.llNoItemError)!!
/**
 * ProgressBar cast: if the layout's view with this id is not a ProgressBar, reading throws
 * ClassCastException.
 */
val Activity.pbStorage: ProgressBar get() = findViewById<ProgressBar>(R.id.pbStorage)!!
val Activity.tvTotalSpace: TextView get() = findViewById<TextView>(R.id.tvTotalSpace)!!
val Activity.tvUsedSpace: TextView get() = findViewById<TextView>(R.id.tvUsedSpace)!!
val Activity.tvUsedUnit: TextView get() = findViewById<TextView>(R.id.tvUsedUnit)!!
