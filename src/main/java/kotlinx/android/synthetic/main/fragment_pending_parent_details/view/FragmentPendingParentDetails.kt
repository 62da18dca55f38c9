// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from the layout fragment_pending_parent_details (View form).
package kotlinx.android.synthetic.main.fragment_pending_parent_details.view

import android.view.View
import android.widget.*
import com.alvalix.talnenia.R

/**
 * The receiver is a View, so the search covers only that view and its descendants; call these on
 * the inflated root of this layout. The !! throws NullPointerException if the id is not under it.
 */
val View.ivClose: ImageView get() = findViewById<ImageView>(R.id.ivClose)!!
/**
 * Plain View type, so any widget with this id passes the cast.
 */
val View.rlDelete: View get() = findViewById<View>(R.id.rlDelete)!!
val View.tvParentName: TextView get() = findViewById<TextView>(R.id.tvParentName)!!
val View.tvParentPhone: TextView get() = findViewById<TextView>(R.id.tvParentPhone)!!
val View.tvStudentName: TextView get() = findViewById<TextView>(R.id.tvStudentName)!!
val View.tvStudentPhone: TextView get() = findViewById<TextView>(R.id.tvStudentPhone)!!
val View.btnDelete: Button get() = findViewById<Button>(R.id.btnDelete)!!
val View.pbDelete: ProgressBar get() = findViewById<ProgressBar>(R.id.pbDelete)!!
