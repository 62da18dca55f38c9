// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from the layout item_parent_message_thread (View form).
package kotlinx.android.synthetic.main.item_parent_message_thread.view

import android.view.View
import com.alvalix.talnenia.R
import android.widget.ImageView
import android.widget.TextView

val View.tvMessage: TextView get() = findViewById<TextView>(R.id.tvMessage)!!
val View.ivChatPointerRight: ImageView get() = findViewById<ImageView>(R.id.ivChatPointerRight)!!
val View.ivChatPointerLeft: ImageView get() = findViewById<ImageView>(R.id.ivChatPointerLeft)!!
