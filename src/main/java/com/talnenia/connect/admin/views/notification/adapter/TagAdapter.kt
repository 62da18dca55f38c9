/*
 * Shows a list of tag strings as chips, with total giving the full tag count, which may exceed the
 * list size. When total is above 4, the last chip becomes a "+N more" counter instead of a tag,
 * and its colours are inverted against the other chips. At 4 or fewer, each chip just shows its
 * string.
 */
package com.talnenia.connect.admin.views.notification.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class TagAdapter(private val list: List<String>, private val total: Int) :
    RecyclerView.Adapter<TagAdapter.TagVH>()
{
    inner class TagVH(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        fun bindData(title: String, position: Int)
        {

            if (total > 4)
            {
                // Colours are set in both inner branches because holders are recycled, and a chip
                // that was the counter may be reused for a plain tag.
                if (position == list.size - 1)
                {
                    itemView.findViewById<MaterialCardView>(R.id.mcvTag)
                        .setCardBackgroundColor(itemView.resources.getColor(R.color.white))
                    itemView.findViewById<MaterialTextView>(R.id.tvTitle)
                        .setTextColor(itemView.resources.getColor(R.color.new_main_blue))
                    // N is total minus 3. With total 7 and a four-element list, positions 0 to 2
                    // show their tags and position 3 shows "+4 more" in place of its own string.
                    itemView.findViewById<MaterialTextView>(R.id.tvTitle).text =
                        "+${total - 3} more"
                }
                else
                {
                    itemView.findViewById<MaterialCardView>(R.id.mcvTag)
                        .setCardBackgroundColor(itemView.resources.getColor(R.color.new_main_blue))
                    itemView.findViewById<MaterialTextView>(R.id.tvTitle)
                        .setTextColor(itemView.resources.getColor(R.color.white))
                    itemView.findViewById<MaterialTextView>(R.id.tvTitle).text = title
                }

            }
            else
                itemView.findViewById<MaterialTextView>(R.id.tvTitle).text = title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagVH
    {
        return TagVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_tag_adapter, parent, false)
        )
    }

    override fun onBindViewHolder(holder: TagVH, position: Int)
    {
        holder.bindData(list[position], position)
    }

    override fun getItemCount(): Int
    {
        return list.size
    }
}
