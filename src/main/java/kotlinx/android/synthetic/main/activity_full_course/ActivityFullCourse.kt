// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from res/layout/activity_full_course.xml.
package kotlinx.android.synthetic.main.activity_full_course

import android.app.Activity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R

/**
 * The property keeps the layout id's full name. Every getter here repeats its lookup on each read
 * and throws NullPointerException through !! when the id is absent from the current content view.
 */
val Activity.item_practice_view_subject_pb_completed: ProgressBar get() = findViewById<ProgressBar>(R.id.item_practice_view_subject_pb_completed)!!
val Activity.bannerImageview: ImageView get() = findViewById<ImageView>(R.id.bannerImageview)!!
val Activity.bannerImageview2: ImageView get() = findViewById<ImageView>(R.id.bannerImageview2)!!
val Activity.subjectName: TextView get() = findViewById<TextView>(R.id.subjectName)!!
val Activity.subjectName2: TextView get() = findViewById<TextView>(R.id.subjectName2)!!
/**
 * Plain View type, so no widget-specific cast is applied.
 */
val Activity.cardView2: View get() = findViewById<View>(R.id.cardView2)!!
val Activity.recent_heading: TextView get() = findViewById<TextView>(R.id.recent_heading)!!
val Activity.hsv: HorizontalScrollView get() = findViewById<HorizontalScrollView>(R.id.hsv)!!
val Activity.chaptersRecyclerview: RecyclerView get() = findViewById<RecyclerView>(R.id.chaptersRecyclerview)!!
/**
 * activity_register declares an Activity.progress of the same type, so importing both needs an
 * alias.
 */
val Activity.progress: ProgressBar get() = findViewById<ProgressBar>(R.id.progress)!!
/**
 * Cast to TextView, so the view with this id must be a TextView or a subclass.
 */
val Activity.false_layout: TextView get() = findViewById<TextView>(R.id.false_layout)!!
