// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from the layout item_parent_search (View form).
package kotlinx.android.synthetic.main.item_parent_search.view

import android.view.View
import android.widget.*
import com.alvalix.talnenia.R

val View.tvParentName: TextView get() = findViewById<TextView>(R.id.tvParentName)!!
val View.tvParentPhone: TextView get() = findViewById<TextView>(R.id.tvParentPhone)!!
