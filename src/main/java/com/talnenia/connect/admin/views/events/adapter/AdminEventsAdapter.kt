/*
 * A RecyclerView adapter that binds each event to item_admin_event with its title and local start
 * time. Taps are forwarded by position to the EventListeners, which looks the event up in the same
 * list.
 */
package com.talnenia.connect.admin.views.events.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.event.RespViewEvents
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.utils.TimeUtility

/** The organisation's events: title and time; a tap reports the row to the listener. */
class AdminEventsAdapter(
    val context: Context,
    private val list: MutableList<RespViewEvents>,
    private val mListener: EventListeners
) : RecyclerView.Adapter<AdminEventsAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvEventTitle)
        val tvTime: TextView = itemView.findViewById(R.id.tvEventTime)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_admin_event, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val event = list[position]
        // A missing title shows "-".
        holder.tvTitle.text = event.title ?: "-"
        // A null start shows "-"; otherwise TimeUtility converts the UTC value to local time.
        holder.tvTime.text = event.scheduleStart?.let { TimeUtility.getLocalFromUTC(it) } ?: "-"
        // The position is read when the tap happens, not when the row was bound, so the listener
        // gets the row's current position. It can be -1 while rows change.
        holder.itemView.setOnClickListener { mListener.click(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = list.size
}
