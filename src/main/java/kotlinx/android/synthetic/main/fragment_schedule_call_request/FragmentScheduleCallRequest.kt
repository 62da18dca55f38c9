// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from the layout fragment_schedule_call_request.
package kotlinx.android.synthetic.main.fragment_schedule_call_request

import android.view.View
import android.widget.*
import androidx.fragment.app.Fragment
import com.alvalix.talnenia.R

/**
 * Each read calls requireView(), which throws IllegalStateException once the fragment's view is
 * gone, then finds the id and asserts it with !!.
 */
val Fragment.etParentName: EditText get() = requireView().findViewById<EditText>(R.id.etParentName)!!
val Fragment.etStudentName: EditText get() = requireView().findViewById<EditText>(R.id.etStudentName)!!
val Fragment.ivClose: ImageView get() = requireView().findViewById<ImageView>(R.id.ivClose)!!
/**
 * Typed View, so no widget-specific cast is made for this overlay.
 */
val Fragment.dateTimeOverlay: View get() = requireView().findViewById<View>(R.id.dateTimeOverlay)!!
val Fragment.btnSchedule: Button get() = requireView().findViewById<Button>(R.id.btnSchedule)!!
/**
 * etDate and etTime share names with the schedule-new-call package's Fragment properties and look
 * up the same R.id values, so either import behaves alike at run time.
 */
val Fragment.etDate: EditText get() = requireView().findViewById<EditText>(R.id.etDate)!!
val Fragment.etTime: EditText get() = requireView().findViewById<EditText>(R.id.etTime)!!
val Fragment.pbScheduleRequest: ProgressBar get() = requireView().findViewById<ProgressBar>(R.id.pbScheduleRequest)!!
