// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from the layout fragment_schedule_new_call.
package kotlinx.android.synthetic.main.fragment_schedule_new_call

import android.view.View
import android.widget.*
import androidx.fragment.app.Fragment
import com.alvalix.talnenia.R

/**
 * ivClose, dateTimeOverlay, btnSchedule, etDate and etTime repeat the schedule-call-request
 * package's Fragment properties with identical types and ids, so either import behaves the same at
 * run time.
 */
val Fragment.ivClose: ImageView get() = requireView().findViewById<ImageView>(R.id.ivClose)!!
val Fragment.dateTimeOverlay: View get() = requireView().findViewById<View>(R.id.dateTimeOverlay)!!
val Fragment.btnSchedule: Button get() = requireView().findViewById<Button>(R.id.btnSchedule)!!
val Fragment.tvLicenseLabel: TextView get() = requireView().findViewById<TextView>(R.id.tvLicenseLabel)!!
/**
 * etLicense and tvLicense are looked up separately. Each read also calls requireView(), which
 * throws IllegalStateException when the fragment has no view.
 */
val Fragment.etLicense: EditText get() = requireView().findViewById<EditText>(R.id.etLicense)!!
val Fragment.tvLicense: TextView get() = requireView().findViewById<TextView>(R.id.tvLicense)!!
val Fragment.pbScheduleNew: ProgressBar get() = requireView().findViewById<ProgressBar>(R.id.pbScheduleNew)!!
val Fragment.etDate: EditText get() = requireView().findViewById<EditText>(R.id.etDate)!!
val Fragment.etTime: EditText get() = requireView().findViewById<EditText>(R.id.etTime)!!
