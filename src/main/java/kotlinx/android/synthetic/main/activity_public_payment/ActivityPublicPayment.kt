// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from res/layout/activity_public_payment.xml.
package kotlinx.android.synthetic.main.activity_public_payment

import android.app.Activity
import android.widget.TextView
import com.alvalix.talnenia.R

val Activity.tvInstName: TextView get() = findViewById<TextView>(R.id.tvInstName)!!
val Activity.tvTagLine: TextView get() = findViewById<TextView>(R.id.tvTagLine)!!
val Activity.tvUrl: TextView get() = findViewById<TextView>(R.id.tvUrl)!!
val Activity.tvHelpDesk: TextView get() = findViewById<TextView>(R.id.tvHelpDesk)!!
val Activity.tvInstEmail: TextView get() = findViewById<TextView>(R.id.tvInstEmail)!!
