// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from res/layout/activity_quiz_auto_generate.xml.
package kotlinx.android.synthetic.main.activity_quiz_auto_generate

import android.app.Activity
import android.widget.Button
import com.alvalix.talnenia.R

val Activity.btUpload: Button get() = findViewById(R.id.btUpload)
val Activity.btGenerateManually: Button get() = findViewById(R.id.btGenerateManually)
