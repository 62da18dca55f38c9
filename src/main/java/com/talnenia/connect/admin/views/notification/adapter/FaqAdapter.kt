/*
 * Renders FAQ question and answer rows that expand and collapse when tapped. The expanded flag is
 * stored on each FaqModel in the supplied list, not in the adapter. A tap flips that flag and asks
 * RecyclerView to rebind the row, and the rebind redraws the row from the flag. Because of this
 * the state survives scrolling and view recycling.
 */
package com.talnenia.connect.admin.views.notification.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.notification.FaqModel

class FaqAdapter(private val mContext: Context, private val list: List<FaqModel>) :
    RecyclerView.Adapter<FaqAdapter.FaqVH>() {

    inner class FaqVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every visual is derived from isExpanded. When expanded, the answer is shown, the
         * background is very light blue and the arrow is rotated 180 degrees. When collapsed, the
         * answer is hidden, the background is white and the arrow sits at 0.
         */
        fun bindData(faq: FaqModel, position: Int) {
            itemView.findViewById<TextView>(R.id.tvQuestion).text = faq.q
            itemView.findViewById<TextView>(R.id.tvAnswer).text = faq.a
            itemView.findViewById<TextView>(R.id.tvAnswer).visibility =
                if (faq.isExpanded) View.VISIBLE else View.GONE
            itemView.findViewById<LinearLayout>(R.id.llContainer).setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    if (faq.isExpanded) R.color.very_light_blue else R.color.white
                )
            )
            itemView.findViewById<ImageView>(R.id.ivArrow).rotation =
                if (faq.isExpanded) 180F else 0F

            // The listener is replaced on each bind, so a tap always toggles the model bound most
            // recently to this view.
            itemView.setOnClickListener {
                faq.isExpanded = !faq.isExpanded
                notifyItemChanged(position)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_faq, parent, false)
        return FaqVH(view)
    }

    override fun onBindViewHolder(holder: FaqVH, position: Int) {
        holder.bindData(list[position], position)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
