// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from res/layout/quiz_category_layout.xml (View form).
package kotlinx.android.synthetic.main.quiz_category_layout.view

import android.view.View
import android.widget.TextView
import com.alvalix.talnenia.R

val View.tvHeading: TextView get() = findViewById(R.id.tvHeading)
val View.tvDate: TextView get() = findViewById(R.id.tvDate)
val View.tvDuration: TextView get() = findViewById(R.id.tvDuration)
val View.cdGiveTest: View get() = findViewById(R.id.cdGiveTest)
val View.cdViewAttempts: View get() = findViewById(R.id.cdViewAttempts)
val View.quiz_card: View get() = findViewById(R.id.quiz_card)
