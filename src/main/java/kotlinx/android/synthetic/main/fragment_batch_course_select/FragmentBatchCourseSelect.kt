// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from res/layout/fragment_batch_course_select.xml.
package kotlinx.android.synthetic.main.fragment_batch_course_select

import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R

/**
 * Looks up inside the fragment's root view. requireView() throws IllegalStateException when the
 * fragment has no view, such as before onCreateView returns or after onDestroyView.
 */
val Fragment.actvType: AutoCompleteTextView get() = requireView().findViewById(R.id.actvType)
val Fragment.btnSelectAllBatches: Button get() = requireView().findViewById(R.id.btnSelectAllBatches)
val Fragment.btnSelectAllCourses: Button get() = requireView().findViewById(R.id.btnSelectAllCourses)
/**
 * Typed RecyclerView; a different widget under this id makes the read throw ClassCastException.
 */
val Fragment.rvBatches: RecyclerView get() = requireView().findViewById(R.id.rvBatches)
val Fragment.rvCourses: RecyclerView get() = requireView().findViewById(R.id.rvCourses)
val Fragment.llNoItemError: LinearLayout get() = requireView().findViewById(R.id.llNoItemError)
val Fragment.btnProceed: Button get() = requireView().findViewById(R.id.btnProceed)
