// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from the layout item_parent_message (View form).
package kotlinx.android.synthetic.main.item_parent_message.view

import android.view.View
import com.alvalix.talnenia.R
import android.widget.TextView
import com.google.android.material.button.MaterialButton

val View.tvParentName: TextView get() = findViewById<TextView>(R.id.tvParentName)!!
val View.tvMessage: TextView get() = findViewById<TextView>(R.id.tvMessage)!!
val View.tvStudentName: TextView get() = findViewById<TextView>(R.id.tvStudentName)!!
val View.btnReply: MaterialButton get() = findViewById<MaterialButton>(R.id.btnReply)!!
val View.btnExpand: MaterialButton get() = findViewById<MaterialButton>(R.id.btnExpand)!!
