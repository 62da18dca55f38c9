// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from the layout fragment_reply_parent_message (View form).
package kotlinx.android.synthetic.main.fragment_reply_parent_message.view

import android.view.View
import com.talnenia.parentmodule.R
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.button.MaterialButton

/**
 * Resolves ids through com.talnenia.parentmodule.R rather than the application-level R, and
 * searches only within the receiver view's subtree. The !! throws NullPointerException when the id
 * is absent there.
 */
val View.ivClose: ImageView get() = findViewById<ImageView>(R.id.ivClose)!!
val View.tvParentName: TextView get() = findViewById<TextView>(R.id.tvParentName)!!
val View.tvMessage: TextView get() = findViewById<TextView>(R.id.tvMessage)!!
/**
 * MaterialButton cast, so the layout must use a MaterialButton or a subclass under this id.
 */
val View.btnReply: MaterialButton get() = findViewById<MaterialButton>(R.id.btnReply)!!
val View.etReply: EditText get() = findViewById<EditText>(R.id.etReply)!!
val View.pbReply: ProgressBar get() = findViewById<ProgressBar>(R.id.pbReply)!!
