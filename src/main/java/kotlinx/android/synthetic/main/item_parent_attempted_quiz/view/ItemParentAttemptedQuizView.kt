// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from the layout item_parent_attempted_quiz (View form).
package kotlinx.android.synthetic.main.item_parent_attempted_quiz.view

import android.view.View
import com.talnenia.parentmodule.R
import android.widget.TextView

val View.tvQuizName: TextView get() = findViewById<TextView>(R.id.tvQuizName)!!
val View.tvCourseName: TextView get() = findViewById<TextView>(R.id.tvCourseName)!!
val View.tvMarks: TextView get() = findViewById<TextView>(R.id.tvMarks)!!
val View.tvViewAnalysis: TextView get() = findViewById<TextView>(R.id.tvViewAnalysis)!!
