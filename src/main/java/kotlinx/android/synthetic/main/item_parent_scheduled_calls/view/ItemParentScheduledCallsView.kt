// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from the layout item_parent_scheduled_calls (View form).
package kotlinx.android.synthetic.main.item_parent_scheduled_calls.view

import android.view.View
import com.talnenia.parentmodule.R
import android.widget.ImageButton
import android.widget.TextView

val View.tvTutorName: TextView get() = findViewById<TextView>(R.id.tvTutorName)!!
val View.tvStudentName: TextView get() = findViewById<TextView>(R.id.tvStudentName)!!
val View.tvTime: TextView get() = findViewById<TextView>(R.id.tvTime)!!
val View.ibAccept: ImageButton get() = findViewById<ImageButton>(R.id.ibAccept)!!
val View.ibReject: ImageButton get() = findViewById<ImageButton>(R.id.ibReject)!!
