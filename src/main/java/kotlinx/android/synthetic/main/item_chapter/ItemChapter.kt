// Hand-written stand-in for what the Kotlin Android Extensions plugin would generate from res/layout/item_chapter.xml.
package kotlinx.android.synthetic.main.item_chapter

import android.widget.TextView
import com.alvalix.talnenia.R
import kotlinx.android.extensions.LayoutContainer

/**
 * Reads through the holder's containerView. Its first !! throws NullPointerException when the
 * holder has no view, and the second when the id is missing under it.
 */
val LayoutContainer.chapter_name: TextView get() = containerView!!.findViewById<TextView>(R.id.chapter_name)!!
/**
 * Each read repeats the search within containerView.
 */
val LayoutContainer.count: TextView get() = containerView!!.findViewById<TextView>(R.id.count)!!
val LayoutContainer.view_concepts: TextView get() = containerView!!.findViewById<TextView>(R.id.view_concepts)!!
val LayoutContainer.practice_concepts: TextView get() = containerView!!.findViewById<TextView>(R.id.practice_concepts)!!
