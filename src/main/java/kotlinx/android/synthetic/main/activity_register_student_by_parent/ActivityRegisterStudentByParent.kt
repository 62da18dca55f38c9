// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from res/layout/activity_register_student_by_parent.xml.
package kotlinx.android.synthetic.main.activity_register_student_by_parent

import android.app.Activity
import android.widget.TextView
import com.alvalix.talnenia.R

val Activity.tvParentPhone: TextView get() = findViewById<TextView>(R.id.tvParentPhone)!!
val Activity.tvStudentPhone: TextView get() = findViewById<TextView>(R.id.tvStudentPhone)!!
