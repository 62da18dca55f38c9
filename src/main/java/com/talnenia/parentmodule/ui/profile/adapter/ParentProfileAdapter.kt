/*
 * Shows a student's parents as profile cards in a RecyclerView, each with a name, a Glide-loaded
 * avatar and a background that marks the card whose parentId equals the stored "user_id"
 * preference. Tapping a card passes its position to the supplied EventListeners.
 */
package com.talnenia.parentmodule.ui.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.parent.RespFetchAllParentsOfStudent
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.parentmodule.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The list is held as given and its size is the item count.
 */
class ParentProfileAdapter(
    private val  list: List<RespFetchAllParentsOfStudent>,
    private val eventListeners: EventListeners
) : RecyclerView.Adapter<ParentProfileAdapter.ProfileVH>() {

    inner class ProfileVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(profile: RespFetchAllParentsOfStudent, pos: Int) {
            // The logged-in parent's own profile is highlighted
            val isActive = Prefs.getString("user_id", "") == profile.parentId

            itemView.apply {
                findViewById<TextView>(R.id.tvName).text = profile.parentName
                Glide.with(this)
                    .load(profile.avatar ?: "")
                    .into(findViewById<CircleImageView>(R.id.civAvatar))
                // The light-grey drawable comes from the R class of com.alvalix.talnenia, not this
                // module's R.
                findViewById<ConstraintLayout>(R.id.clProfile).background = resources.getDrawable(
                    if (isActive) R.drawable.rounded_bg_solidblue_6_dp else com.alvalix.talnenia.R.drawable.rounded_bg_lightgrey_6_dp )
                setOnClickListener {
                    // Reports the position captured when the row was bound, not the holder's
                    // current adapter position.
                    eventListeners.click(pos)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_parent_profile, parent, false)
        return ProfileVH(view)
    }

    override fun onBindViewHolder(holder: ProfileVH, position: Int) {
        holder.bindData(list[position],position)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
