/*
 * Lists the names from resp.following as checkable rows and keeps the ticked positions in a set
 * the adapter owns. Rebinding a recycled row restores its tick from that set. Each tap flips the
 * row, updates the set and then reports the position to the listener.
 */
package com.talnenia.connect.ui.parent.practice.challenege

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.talnenia.connect.model.follow.RespMyFollowers
import com.talnenia.connect.utils.ChapterSelectListner

/** The people the user follows, each ticked on and off as an opponent by a tap. */
class ChallengeCreatorAdapter(
    private val context: Context,
    private val resp: RespMyFollowers,
    private val listener: ChapterSelectListner
) : RecyclerView.Adapter<ChallengeCreatorAdapter.ViewHolder>() {

    class ViewHolder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    /**
     * Positions are stored, not ids, so the set matches the rows only while the following list
     * keeps its order.
     */
    private val checked = mutableSetOf<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LayoutInflater.from(context)
        .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.row.text = resp.following?.get(position)?.to?.name
        holder.row.isChecked = position in checked
        holder.row.setOnClickListener {
            holder.row.toggle()
            if (holder.row.isChecked) checked.add(holder.adapterPosition) else checked.remove(holder.adapterPosition)
            listener.click(holder.adapterPosition)
        }
    }

    override fun getItemCount() = resp.following?.size ?: 0
}
