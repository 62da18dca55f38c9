// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from the layout item_parent_call_tutor (View form).
package kotlinx.android.synthetic.main.item_parent_call_tutor.view

import android.view.View
import com.talnenia.parentmodule.R
import android.widget.ImageButton
import android.widget.TextView

val View.tvName: TextView get() = findViewById<TextView>(R.id.tvName)!!
val View.tvBatch: TextView get() = findViewById<TextView>(R.id.tvBatch)!!
val View.ibCallPhone: ImageButton get() = findViewById<ImageButton>(R.id.ibCallPhone)!!
val View.ibWhatsapp: ImageButton get() = findViewById<ImageButton>(R.id.ibWhatsapp)!!
val View.ibCallZoom: ImageButton get() = findViewById<ImageButton>(R.id.ibCallZoom)!!
