/*
 * Binds a list of possibly null DataItem links to item_link rows that show the title and URL.
 * Tapping a row opens the URL through Utils.openInBrowser. The delete icon is hidden for user_role
 * 1; for other roles it reports the row's current position to the EventListeners passed in.
 */
package com.talnenia.connect.admin.views.links.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.link.DataItem
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.utils.Utils

/** A batch's links: a tap opens one; staff get a delete icon, reported to [listener]. */
class LinkListAdapter(
    private val context: Context,
    private val utils: Utils,
    private val list: List<DataItem?>,
    private val listener: EventListeners
) : RecyclerView.Adapter<LinkListAdapter.ViewHolder>() {

    /**
     * Looks up the three views once per row view instead of on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvLinkTitle)
        val url: TextView = itemView.findViewById(R.id.tvLinkUrl)
        val delete: View = itemView.findViewById(R.id.ivLinkDelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_link, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val link = list[position]
        holder.title.text = link?.title
        holder.url.text = link?.url
        // A null link or a null url makes the tap do nothing.
        holder.itemView.setOnClickListener { link?.url?.let { utils.openInBrowser(it) } }
        // The role is read from Prefs on every bind. When no role is stored it defaults to 1,
        // which hides the icon.
        holder.delete.visibility = if (Prefs.getInt("user_role", 1) == 1) View.GONE else View.VISIBLE
        // adapterPosition is read when the click happens, not when the row is bound, so it follows
        // rows that have moved. It is NO_POSITION (-1) while the row is being removed.
        holder.delete.setOnClickListener { listener.click(holder.adapterPosition) }
    }

    override fun getItemCount() = list.size
}
