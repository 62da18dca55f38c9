/*
 * Binds FAQ question and answer pairs into rows that expand and collapse on tap, keeping each
 * row's open state in the item's isExpanded so that rebinding restores it. A tap calls expandItem
 * with animation, and a bind calls it without animation. expandItem either runs a ValueAnimator
 * whose progress goes to setExpandProgress, or applies the end state at once.
 * onViewAttachedToWindow starts a one-time height measurement. Until both heights are positive,
 * setExpandProgress leaves layout heights alone and only rotates the toggle.
 */
package com.talnenia.marketplace.ui.privatestore.adapter

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.talnenia.connect.model.marketplace.RespWebinarDetails
import com.alvalix.talnenia.R

/**
 * One collapsed and one expanded height, taken from the first holder that gets attached, are
 * shared by every row while it animates.
 */
class WebinarFaqAdapter(
    private val list: List<RespWebinarDetails.Data.Extras.Faq>,
    private val mContext: Context
) : RecyclerView.Adapter<WebinarFaqAdapter.FaqVH>() {
    /**
     * This is the container height read before the answer is made visible, and -1 means it has not
     * been read yet.
     */
    private var originalHeight = -1
    /**
     * The value -1 means measurement has not begun, and the first attach sets it to 0 at once, so
     * setExpandProgress resizes nothing until it is above 0.
     */
    internal var expandedHeight = -1


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqVH {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_webinar_faq, parent, false)
        return FaqVH(itemView)
    }

    override fun onBindViewHolder(holder: FaqVH, position: Int) {
        val item = list[position]

        holder.questionView.text = item.question
        holder.answerView.text = item.answer

        // Without animation this ends in the state stored on the item, whatever state
        // the recycled holder was in.
        expandItem(holder, true, false)
        // While expandedHeight is still -1, both calls hide the answer, even for an expanded item,
        // so the row that starts measurement is measured without its answer.
        expandItem(holder, item.isExpanded, false)

        // Setting a listener on each bind replaces the previous one, and flipping isExpanded after
        // each tap makes the next tap run the other direction.
        holder.containerView.setOnClickListener {
            if (item.isExpanded) {
                expandItem(holder, false, true)
                item.isExpanded = false
            } else {
                expandItem(holder, true, true)
                item.isExpanded = true
            }
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onViewAttachedToWindow(holder: FaqVH) {
        super.onViewAttachedToWindow(holder)

        // The original height is measured only once, after the container has been laid out.
        if (expandedHeight < 0) {
            // Setting 0 before measuring marks the work as started, so later attaches skip this
            // block even if the first layout is still pending.
            expandedHeight = 0
            // A container that already has a valid layout can be read now; otherwise the read
            // waits for its next layout pass.
            if (ViewCompat.isLaidOut(holder.containerView) &&
                !holder.containerView.isLayoutRequested
            ) {
                originalHeight = holder.containerView.height
                // The answer is shown only after the collapsed height is stored, so the next
                // layout, which the listener added below receives, includes the answer.
                holder.answerView.visibility = View.VISIBLE
                holder.containerView
                    .addOnLayoutChangeListener(ExpandOnLayoutListener(this, holder))
            } else {
                holder.containerView.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removing itself first makes this a one-shot listener that reads only
                            // the first layout.
                            holder.containerView.removeOnLayoutChangeListener(this)
                            originalHeight = holder.containerView.height
                            holder.answerView.visibility = View.VISIBLE
                            holder.containerView
                                .addOnLayoutChangeListener(
                                    ExpandOnLayoutListener(
                                        this@WebinarFaqAdapter,
                                        holder
                                    )
                                )
                        }
                    })
            }
        }
    }

    private fun expandItem(
        holder: WebinarFaqAdapter.FaqVH,
        expand: Boolean,
        animate: Boolean
    ) {
        // Expanding animates progress from 0 to 1 and collapsing from 1 to 0, with the start
        // listener attached only when expanding and the end listener only when collapsing.
        if (animate) {
            val animationDuration = listItemExpandDuration
            val valueAnimator: ValueAnimator
            val interpolator: TimeInterpolator = AccelerateDecelerateInterpolator()
            if (expand) {
                valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            } else {
                valueAnimator = ValueAnimator.ofFloat(1f, 0f)
            }
            val finalValueAnimator = valueAnimator
            valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    // Each frame passes the interpolated value to setExpandProgress, for example
                    // 0.5 midway.
                    val value = finalValueAnimator.animatedValue as Float
                    setExpandProgress(holder, value)
                }
            })
            valueAnimator.duration = animationDuration
            valueAnimator.interpolator = interpolator
            if (expand) {
                valueAnimator.addListener(ExpandStartListener(holder))
            } else {
                valueAnimator.addListener(ExpandEndListener(holder))
            }
            valueAnimator.start()
        } else {
            // Without animation, the answer becomes visible only when expanding after measurement
            // has begun, and progress jumps straight to 1 or 0.
            holder.answerView
                .visibility = if (expand && expandedHeight >= 0) View.VISIBLE else View.GONE
            setExpandProgress(holder, if (expand) 1f else 0f)
        }
    }

    /**
     * Sets the container height between the original and expanded height and rotates the toggle
     * according to the given progress.
     */
    private fun setExpandProgress(holder: WebinarFaqAdapter.FaqVH, progress: Float) {
        // For example originalHeight 100, expandedHeight 300 and progress 0.5 give a height of
        // 200. Fully open or closed, the row wraps its own texts, whose length differs from row
        // to row. The toggle still rotates from 0 to 90 degrees when heights are unknown.
        if (expandedHeight > 0 && originalHeight > 0) {
            holder.containerView.layoutParams.height = if (progress == 0f || progress == 1f)
                ViewGroup.LayoutParams.WRAP_CONTENT
            else (originalHeight + (expandedHeight - originalHeight) * progress).toInt()
        }
        // Layout is requested even when no height was set above.
        holder.containerView.requestLayout()
        holder.openToggleView.rotation = 90 * progress
    }

    /**
     * This value is in milliseconds and applies to both directions.
     */
    private val listItemExpandDuration: Long
        get() = 375L


    /**
     * The four views are looked up once, when the holder is created, so that binds reuse them.
     */
    class FaqVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val containerView: View = itemView.findViewById(R.id.llFaqContainer)
        val openToggleView: View = itemView.findViewById(R.id.ivOpenToggle)
        val questionView: TextView = itemView.findViewById(R.id.tvQuestion)
        val answerView: TextView = itemView.findViewById(R.id.tvAnswer)
    }
}
