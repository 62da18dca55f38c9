/*
 * Shows a list of quiz rows, each with the quiz name, a time line and an options icon. The time
 * line depends on the type string given to the constructor. A tap on the options icon passes the
 * row position to the supplied listener. addNewItems appends to the list the adapter was built
 * with and animates only the new rows.
 */
package com.talnenia.connect.admin.views.quiz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.quizrevamp.model.display.DataItem
import com.talnenia.connect.utils.TimeUtility

/**
 * The list may be declared null, but getItemCount and addNewItems use it with !!, so a null list
 * throws as soon as RecyclerView asks for a count.
 */
class AdminQuizAdapter(
    val context: Context,
    val list: ArrayList<DataItem>?,
    val type: String,
    val mListener: EventListeners

) :

    RecyclerView.Adapter<AdminQuizAdapter.VieHolder>() {


    /**
     * Each holder looks up its three views once, when it is created, and reuses them on every
     * bind.
     */
    class VieHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvQuizTitle: TextView = itemView.findViewById(R.id.tvQuizTitle)
        val ivOptions = itemView.findViewById<ImageView>(R.id.ivOptions)
        val tvQuizTime = itemView.findViewById<TextView>(R.id.tvQuizTime)


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VieHolder {
        return VieHolder(
            LayoutInflater.from(context).inflate(
                R.layout.admin_quiz_adapter_layout,
                parent,
                false
            )
        )

    }

    override fun getItemCount(): Int {
        return list!!.size

    }

    override fun onBindViewHolder(holder: VieHolder, position: Int) {
        list?.let {
            if (list.get(position) != null) {
                holder.tvQuizTitle.text = it[position].name

                // When type is "completed", the options icon is hidden and the time text is left
                // as it is. "draft" shows the creation time and "deleted" shows the deletion time.
                // Any other value, such as "ongoing", shows a start-to-end range. The date for the
                // chosen case is unwrapped with !!, so an item missing that date throws here.
                when (type) {

                    "completed" -> {
                        holder.ivOptions.visibility = View.INVISIBLE
                    }

                    "draft" -> {
                        val fromUTC = TimeUtility.getLocalFromUTC(list[position].createdAt!!)
                        holder.tvQuizTime.text = "Created at: $fromUTC"
                    }

                    "deleted" -> {
                        val fromUTC = TimeUtility.getLocalFromUTC(list[position].deletedAt!!)
                        holder.tvQuizTime.text = "Deleted at: $fromUTC"
                    }

                    else -> {
                        val fromUTC = TimeUtility.getLocalFromUTC(list[position].startDate!!)
                        val toUTC = TimeUtility.getLocalFromUTC(list[position].endDate!!)
                        holder.tvQuizTime.text = "$fromUTC - $toUTC"
                    }


                }


            }

        }

        // The listener is set even when the list is null, and it captures the position at bind
        // time.
        holder.ivOptions.setOnClickListener { mListener.click(position) }

    }

    /**
     * Example: with 10 rows, adding 5 signals inserts at positions 10 to 14. The list passed to
     * the constructor is mutated, so the caller's list grows too.
     */
    fun addNewItems(newList: List<DataItem>) {
        val start = list!!.size
        list.addAll(newList)
        notifyItemRangeInserted(start, newList.size)
    }

}
