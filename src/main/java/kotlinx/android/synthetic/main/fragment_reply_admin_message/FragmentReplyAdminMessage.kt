// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from the layout fragment_reply_admin_message.
package kotlinx.android.synthetic.main.fragment_reply_admin_message

import android.view.View
import android.widget.*
import androidx.fragment.app.Fragment
import com.alvalix.talnenia.R

/**
 * Both steps can throw. requireView() throws IllegalStateException when the fragment has no view,
 * and !! throws NullPointerException when the id is missing from it.
 */
val Fragment.ivClose: ImageView get() = requireView().findViewById<ImageView>(R.id.ivClose)!!
val Fragment.tvParentName: TextView get() = requireView().findViewById<TextView>(R.id.tvParentName)!!
val Fragment.tvMessage: TextView get() = requireView().findViewById<TextView>(R.id.tvMessage)!!
/**
 * Plain Button here, while the parent-module View variant of btnReply is a MaterialButton.
 */
val Fragment.btnReply: Button get() = requireView().findViewById<Button>(R.id.btnReply)!!
val Fragment.etReply: EditText get() = requireView().findViewById<EditText>(R.id.etReply)!!
val Fragment.pbReply: ProgressBar get() = requireView().findViewById<ProgressBar>(R.id.pbReply)!!
