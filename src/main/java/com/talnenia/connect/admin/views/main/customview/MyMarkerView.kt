/*
 * An MPAndroidChart marker that writes the touched entry's y value as a whole rupee amount and
 * places itself centred above the point.
 */
package com.talnenia.connect.admin.views.main.customview

import android.content.Context
import android.widget.TextView
import com.alvalix.talnenia.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/** The chart marker: the amount of the touched point, above it. */
class MyMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

    private val tvContent: TextView = findViewById(R.id.tvMarkerContent)

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        // y is truncated, not rounded, so 1499.9 shows as "₹ 1499".
        tvContent.text = "\u20B9 ${e.y.toInt()}"
        super.refreshContent(e, highlight)
    }

    /**
     * Shifts the marker left by half its width and up by its full height, so it sits centred above
     * the touched point.
     */
    override fun getOffset(): MPPointF = MPPointF(-(width / 2f), -height.toFloat())
}
