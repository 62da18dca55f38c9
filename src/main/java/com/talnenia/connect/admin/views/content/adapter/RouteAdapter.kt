/*
 * Shows each chosen name as one crumb and reports the tapped crumb's position, leaving it to the
 * listener to decide how far back to go.
 */
package com.talnenia.connect.admin.views.content.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.utility.EventListeners

/** The breadcrumb of a move/copy: the names chosen so far; a tap steps back. */
class RouteAdapter(
    private val context: Context,
    private val list: List<String>,
    private val listener: EventListeners
) : RecyclerView.Adapter<RouteAdapter.ViewHolder>() {

    class ViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_route, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * Each crumb gets a trailing " >", so a name N shows as "N >".
         */
        holder.name.text = "${list[position]} >"
        holder.name.setOnClickListener { listener.click(holder.adapterPosition) }
    }

    override fun getItemCount() = list.size
}
