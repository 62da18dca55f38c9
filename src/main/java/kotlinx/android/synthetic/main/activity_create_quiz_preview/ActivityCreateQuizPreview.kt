// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from res/layout/activity_create_quiz_preview.xml.
package kotlinx.android.synthetic.main.activity_create_quiz_preview

import android.app.Activity
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import katex.hourglass.`in`.mathlib.MathView
import com.alvalix.talnenia.R

/**
 * These names repeat the add-quiz-questions package's Activity properties. A file needing both
 * must alias one, since two same-named Activity extensions make the call ambiguous.
 */
val Activity.tvHeading: TextView get() = findViewById(R.id.tvHeading)
val Activity.bt_back: ImageView get() = findViewById(R.id.bt_back)
/**
 * TextView here, while the add-quiz screen's property of the same name is an EditText.
 */
val Activity.etEnterSolution: TextView get() = findViewById(R.id.etEnterSolution)
val Activity.rvQuizOptions: RecyclerView get() = findViewById(R.id.rvQuizOptions)
val Activity.tvQuesNo: TextView get() = findViewById(R.id.tvQuesNo)
/**
 * MathView comes from the katex mathlib library, while the two properties below are plain
 * WebViews.
 */
val Activity.wbMathBody: MathView get() = findViewById(R.id.wbMathBody)
val Activity.wbQuesBody: WebView get() = findViewById(R.id.wbQuesBody)
val Activity.wbSolution: WebView get() = findViewById(R.id.wbSolution)
val Activity.tvMarks: TextView get() = findViewById(R.id.tvMarks)
val Activity.tvTags: TextView get() = findViewById(R.id.tvTags)
