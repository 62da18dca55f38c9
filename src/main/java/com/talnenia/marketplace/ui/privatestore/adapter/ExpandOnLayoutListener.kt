package com.talnenia.marketplace.ui.privatestore.adapter

import android.view.View

/**
 * Measures the expanded height of the FAQ rows: after the first layout with the answer shown, it
 * stores the row's height in the adapter, hides the answer again and stops listening.
 */
class ExpandOnLayoutListener(
    private val adapter: WebinarFaqAdapter,
    private val holder: WebinarFaqAdapter.FaqVH
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        holder.containerView.removeOnLayoutChangeListener(this)
        adapter.expandedHeight = holder.containerView.height
        holder.answerView.visibility = View.GONE
    }
}
