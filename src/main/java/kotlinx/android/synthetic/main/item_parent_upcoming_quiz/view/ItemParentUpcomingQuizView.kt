// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from the layout item_parent_upcoming_quiz (View form).
package kotlinx.android.synthetic.main.item_parent_upcoming_quiz.view

import android.view.View
import com.talnenia.parentmodule.R
import android.widget.TextView

val View.tvQuizName: TextView get() = findViewById<TextView>(R.id.tvQuizName)!!
val View.tvQuizDate: TextView get() = findViewById<TextView>(R.id.tvQuizDate)!!
