/*
 * Draws a divider over the list after its rows are drawn, under each attached child except the
 * last attached one.
 */
package com.talnenia.connect.customviews

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/** Draws [divider] under every row but the last, inset by [paddingLeft] and [paddingRight] pixels. */
class RecyclerViewDivider(
    private val paddingLeft: Int,
    private val paddingRight: Int,
    private val divider: Drawable
) : RecyclerView.ItemDecoration() {
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val top = child.bottom
            divider.setBounds(parent.paddingLeft + paddingLeft, top, parent.width - parent.paddingRight - paddingRight,
                top + divider.intrinsicHeight.coerceAtLeast(1))
            divider.draw(canvas)
        }
    }
}
