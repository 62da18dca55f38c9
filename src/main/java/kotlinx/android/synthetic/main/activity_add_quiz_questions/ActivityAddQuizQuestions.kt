// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from res/layout/activity_add_quiz_questions.xml.
package kotlinx.android.synthetic.main.activity_add_quiz_questions

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.alvalix.talnenia.R

/**
 * Each property calls findViewById again on every read, with no caching. It only finds views once
 * the activity's content view holds this layout, so keep the result in a local when using it
 * repeatedly.
 */
val Activity.tvHeading: TextView get() = findViewById(R.id.tvHeading)
val Activity.bt_back: ImageView get() = findViewById(R.id.bt_back)
val Activity.btPreview: Button get() = findViewById(R.id.btPreview)
val Activity.btFinish: Button get() = findViewById(R.id.btFinish)
/**
 * The declared type is the cast target: if the view behind this id is not a MaterialTextView,
 * reading the property throws ClassCastException.
 */
val Activity.tvMarks: MaterialTextView get() = findViewById(R.id.tvMarks)
val Activity.rvAvailableQuizTags: RecyclerView get() = findViewById(R.id.rvAvailableQuizTags)
val Activity.rvSelectedQuizTags: RecyclerView get() = findViewById(R.id.rvSelectedQuizTags)
val Activity.etSearchTag: EditText get() = findViewById(R.id.etSearchTag)
val Activity.etQuestion: EditText get() = findViewById(R.id.etQuestion)
val Activity.etSolution: EditText get() = findViewById(R.id.etSolution)
/**
 * Typed EditText here but TextView in the quiz-preview package's property of the same name; the
 * import decides which getter a call site uses.
 */
val Activity.etEnterSolution: EditText get() = findViewById(R.id.etEnterSolution)
val Activity.btAddOption: Button get() = findViewById(R.id.btAddOption)
val Activity.btAddQuestion: Button get() = findViewById(R.id.btAddQuestion)
val Activity.btUpload: Button get() = findViewById(R.id.btUpload)
val Activity.imgQuesBackward: ImageView get() = findViewById(R.id.imgQuesBackward)
val Activity.imgQuesForward: ImageView get() = findViewById(R.id.imgQuesForward)
val Activity.tvQuestionCount: TextView get() = findViewById(R.id.tvQuestionCount)
val Activity.tvQuesNo: TextView get() = findViewById(R.id.tvQuesNo)
/**
 * If the layout's view with this id changes type, the mismatch shows only when the property is
 * read, not at compile time.
 */
val Activity.spType: Spinner get() = findViewById(R.id.spType)
val Activity.rvQuizOptions: RecyclerView get() = findViewById(R.id.rvQuizOptions)
val Activity.tvOptionsTitle: TextView get() = findViewById(R.id.tvOptionsTitle)
val Activity.rgAddDifficulty: RadioGroup get() = findViewById(R.id.rgAddDifficulty)
val Activity.rbAddEasy: RadioButton get() = findViewById(R.id.rbAddEasy)
val Activity.rbAddMedium: RadioButton get() = findViewById(R.id.rbAddMedium)
val Activity.rbAddHard: RadioButton get() = findViewById(R.id.rbAddHard)
/**
 * Declared as ScrollView, so the view with this id must be a ScrollView or a subclass of it.
 */
val Activity.cvAddQuestions: ScrollView get() = findViewById(R.id.cvAddQuestions)
val Activity.tvAvailableTagsAdapter: MaterialTextView get() = findViewById(R.id.tvAvailableTagsAdapter)
