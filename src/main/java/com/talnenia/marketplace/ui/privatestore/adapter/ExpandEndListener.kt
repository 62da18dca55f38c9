package com.talnenia.marketplace.ui.privatestore.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Hides an FAQ row's answer once its collapse animation ends. */
class ExpandEndListener(private val holder: WebinarFaqAdapter.FaqVH) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        holder.answerView.visibility = View.GONE
    }
}
