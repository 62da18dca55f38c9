// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from res/layout/fragment_notification_confirmation.xml (View form).
package kotlinx.android.synthetic.main.fragment_notification_confirmation.view

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.alvalix.talnenia.R

val View.tvNumStudents: TextView get() = findViewById(R.id.tvNumStudents)
val View.btnCancel: Button get() = findViewById(R.id.btnCancel)
val View.btnSend: Button get() = findViewById(R.id.btnSend)
val View.pbSend: ProgressBar get() = findViewById(R.id.pbSend)
