/*
 * Lists a read-only set of ContentInfo rows, each showing its name and type, and leaves navigation
 * to the listener, which gets only the tapped position.
 */
package com.talnenia.connect.admin.views.content.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.content.ContentInfo
import com.talnenia.connect.admin.utility.EventListeners

/** The places of one level of a move/copy: a tap on one opens it. */
class MoveActionAdapter(
    private val context: Context,
    private val list: List<ContentInfo>,
    private val listener: EventListeners
) : RecyclerView.Adapter<MoveActionAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tvMoveItemName)
        val type: TextView = itemView.findViewById(R.id.tvMoveItemType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_move_action, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = list[position].name
        holder.type.text = list[position].type
        // The position is read at tap time, not captured at bind, so it stays right after rows
        // shift; during a layout change it can be RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener { listener.click(holder.adapterPosition) }
    }

    override fun getItemCount() = list.size
}
