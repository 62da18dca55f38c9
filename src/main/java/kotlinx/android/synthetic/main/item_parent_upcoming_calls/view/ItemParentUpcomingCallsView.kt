// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from the layout item_parent_upcoming_calls (View form).
package kotlinx.android.synthetic.main.item_parent_upcoming_calls.view

import android.view.View
import com.talnenia.parentmodule.R
import android.widget.TextView
import com.google.android.material.chip.Chip

val View.tvTutorName: TextView get() = findViewById<TextView>(R.id.tvTutorName)!!
val View.tvStudentName: TextView get() = findViewById<TextView>(R.id.tvStudentName)!!
val View.tvTime: TextView get() = findViewById<TextView>(R.id.tvTime)!!
val View.chipJoin: Chip get() = findViewById<Chip>(R.id.chipJoin)!!
