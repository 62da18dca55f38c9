/*
 * Shows a row per DataItem with its name and its video, document and link counts. addNewItems
 * appends to the caller's list in place and notifies only the new range. A tap sends an analytics
 * event through Utils, then starts the batch content screen by class name with the batch id as
 * batchID.
 */
package com.talnenia.connect.admin.views.content.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.content.DataItem
import com.talnenia.connect.utils.Utils

/** The batches of the content library with their content counts; a tap opens that batch's content. */
class ContentBatchSelectionAdapter(
    val context: Context,
    private val list: ArrayList<DataItem>,
    private val utils: Utils
) : RecyclerView.Adapter<ContentBatchSelectionAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvContentBatchName)
        val tvCounts: TextView = itemView.findViewById(R.id.tvContentBatchCounts)
    }

    /**
     * Inserts at the old end: with 10 rows, adding 5 items notifies positions 10 to 14.
     */
    fun addNewItems(items: List<DataItem>) {
        val start = list.size
        list.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_content_batch, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // A missing name shows a dash, and each missing count shows 0.
        holder.tvName.text = item.name ?: "-"
        holder.tvCounts.text = context.getString(
            R.string.ah_content_counts, item.videos ?: 0, item.documents ?: 0, item.links ?: 0
        )
        holder.itemView.setOnClickListener {
            utils.sendDataToSegment(hashMapOf("batch_id" to item._id.orEmpty()), "Content batch opened", context)
            // The batch content screen is named, not imported: it is built separately from the app's start.
            val intent = Intent().setClassName(context, "com.talnenia.connect.admin.views.content.activity.AdminContentActivity")
            // A null _id is sent as a null extra, while the analytics event gets an empty string.
            intent.putExtra("batchID", item._id)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = list.size
}
