package com.talnenia.marketplace.ui.privatestore.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Shows an FAQ row's answer as its expand animation starts. */
class ExpandStartListener(private val holder: WebinarFaqAdapter.FaqVH) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        holder.answerView.visibility = View.VISIBLE
    }
}
