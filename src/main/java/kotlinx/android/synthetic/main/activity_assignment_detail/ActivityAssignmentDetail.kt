// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from res/layout/activity_assignment_detail.xml.
package kotlinx.android.synthetic.main.activity_assignment_detail

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R

/**
 * Typed as plain View, so any widget with this id passes the cast, but only View methods are
 * reachable without a further cast.
 */
val Activity.new_toolbar: View get() = findViewById<View>(R.id.new_toolbar)!!
/**
 * The trailing !! turns a missing id into a NullPointerException at read time. This happens, for
 * example, when the property is read before setContentView or from an activity showing another
 * layout.
 */
val Activity.llNoItemError: LinearLayout get() = findViewById<LinearLayout>(R.id.llNoItemError)!!
/**
 * Every read repeats the lookup, so toggling this bar in a loop walks the view tree each time.
 */
val Activity.pbDetails: ProgressBar get() = findViewById<ProgressBar>(R.id.pbDetails)!!
val Activity.nsvContainer: NestedScrollView get() = findViewById<NestedScrollView>(R.id.nsvContainer)!!
val Activity.tvAssignTitle: TextView get() = findViewById<TextView>(R.id.tvAssignTitle)!!
val Activity.tvAssignDesc: TextView get() = findViewById<TextView>(R.id.tvAssignDesc)!!
val Activity.tvAssignStartDate: TextView get() = findViewById<TextView>(R.id.tvAssignStartDate)!!
val Activity.tvAssignEndDate: TextView get() = findViewById<TextView>(R.id.tvAssignEndDate)!!
/**
 * The name mirrors the layout id as it stands; renaming the id without this property breaks
 * compilation at R.id.textView27.
 */
val Activity.textView27: TextView get() = findViewById<TextView>(R.id.textView27)!!
val Activity.tvAssignMaxMarks: TextView get() = findViewById<TextView>(R.id.tvAssignMaxMarks)!!
val Activity.rvAssignmentAttachment: RecyclerView get() = findViewById<RecyclerView>(R.id.rvAssignmentAttachment)!!
val Activity.textView29: TextView get() = findViewById<TextView>(R.id.textView29)!!
val Activity.tvMarksObtained: TextView get() = findViewById<TextView>(R.id.tvMarksObtained)!!
val Activity.tvRemarksHeading: TextView get() = findViewById<TextView>(R.id.tvRemarksHeading)!!
val Activity.tvRemarks: TextView get() = findViewById<TextView>(R.id.tvRemarks)!!
val Activity.textView30: TextView get() = findViewById<TextView>(R.id.textView30)!!
val Activity.tvAssignNoUpload: TextView get() = findViewById<TextView>(R.id.tvAssignNoUpload)!!
val Activity.rvAssignmentUploaded: RecyclerView get() = findViewById<RecyclerView>(R.id.rvAssignmentUploaded)!!
val Activity.textView31: TextView get() = findViewById<TextView>(R.id.textView31)!!
val Activity.rvAssignmentToBeUploaded: RecyclerView get() = findViewById<RecyclerView>(R.id.rvAssignmentToBeUploaded)!!
/**
 * A listener set through this property attaches to the view itself, and later reads return that
 * same view as long as the layout is not replaced.
 */
val Activity.btnAssignmentUpload: Button get() = findViewById<Button>(R.id.btnAssignmentUpload)!!
val Activity.btnAssignmentSubmit: Button get() = findViewById<Button>(R.id.btnAssignmentSubmit)!!
