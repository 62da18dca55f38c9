/*
 * Shows a list of a student's parents as tappable rows, each with a name and a phone line that is
 * hidden when the phone is null or blank. RecyclerView inflates one row per holder and binds it by
 * position. A tap hands that row's index to the shared listener, and the caller looks the item up
 * in its own list.
 */
package com.talnenia.connect.admin.views.parent.messages.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.parent.RespFetchAllParentsOfStudent
import com.talnenia.connect.admin.utility.EventListeners
import kotlinx.android.synthetic.main.item_parent_search.view.*

class ParentFetchAdapter(
    private val list: List<RespFetchAllParentsOfStudent>,
    private val eventListeners: EventListeners
) :
    RecyclerView.Adapter<ParentFetchAdapter.SearchVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchVH {
        return SearchVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_parent_search, parent, false)
        )
    }

    override fun onBindViewHolder(holder: SearchVH, pos: Int) {
        holder.bindData(list[pos], pos)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class SearchVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(parent: RespFetchAllParentsOfStudent, pos: Int) {
            itemView.tvParentName.text = parent.parentName
            itemView.tvParentPhone.text = parent.parentPhone
            // Setting isVisible to false makes the view GONE, so a row without a phone number
            // collapses instead of keeping an empty line.
            itemView.tvParentPhone.isVisible = !parent.parentPhone.isNullOrBlank()

            // The index passed is the one captured when the row was bound, not the holder's
            // current adapter position.
            itemView.setOnClickListener {
                eventListeners.click(pos)
            }
        }
    }
}
