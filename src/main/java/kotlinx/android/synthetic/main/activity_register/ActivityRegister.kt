// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from res/layout/activity_register.xml.
package kotlinx.android.synthetic.main.activity_register

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import com.alvalix.talnenia.R

/**
 * ImageButton here, while the notifications-list package types btToolbarBack as LinearLayout; the
 * imported package fixes which cast runs.
 */
val Activity.btToolbarBack: ImageButton get() = findViewById<ImageButton>(R.id.btToolbarBack)!!
val Activity.tvToolbarHeading: TextView get() = findViewById<TextView>(R.id.tvToolbarHeading)!!
val Activity.etInstituteCode: EditText get() = findViewById<EditText>(R.id.etInstituteCode)!!
val Activity.etBatchCode: EditText get() = findViewById<EditText>(R.id.etBatchCode)!!
/**
 * Same name and type as the full-course package's progress property, so the two cannot both be
 * imported without an alias.
 */
val Activity.progress: ProgressBar get() = findViewById<ProgressBar>(R.id.progress)!!
val Activity.btRegister: Button get() = findViewById<Button>(R.id.btRegister)!!
