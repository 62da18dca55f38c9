/*
 * Lists LiveClasses rows, each with its title and a local start time from TimeUtility, and reports
 * taps through LiveClassClickListener. Each tap calls both listener methods in order: first with
 * the class object, then with the holder's position at tap time.
 */
package com.talnenia.connect.views.liveclass.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.model.dashboard.LiveClasses
import com.talnenia.connect.utils.TimeUtility

/** Rows of live classes: title and start time; a tap hands the class to the listener. */
class ScheduledClassAdapter(
    private val context: Context,
    private val list: List<LiveClasses>,
    private val listener: LiveClassClickListener
) : RecyclerView.Adapter<ScheduledClassAdapter.ViewHolder>() {

    /**
     * Implementers must supply both overloads, since every tap calls both; one that needs only one
     * of them leaves the other empty.
     */
    interface LiveClassClickListener {
        fun onClick(liveClasses: LiveClasses)
        fun onClick(pos: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_scheduled_class, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.itemView.findViewById<TextView>(R.id.tvLiveTitle).text = item.title
        // A missing start_time is passed to the converter as an empty string.
        holder.itemView.findViewById<TextView>(R.id.tvLiveTime).text = TimeUtility.getLocalFromUTC(item.start_time.orEmpty())
        holder.itemView.setOnClickListener {
            listener.onClick(item)
            // adapterPosition is read when the tap happens, not when the row was bound.
            listener.onClick(holder.adapterPosition)
        }
    }
}
