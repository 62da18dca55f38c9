/*
 * Shows the selected batches as removable tags. Tapping a tag's delete icon removes that batch
 * from the list passed in, which the caller also holds, and redraws the list. It then notifies the
 * screen chosen by flag through that activity's static removeBatchInterface.
 */
package com.talnenia.connect.admin.views.content.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.attendance.BatchesItem
import com.talnenia.connect.admin.views.content.activity.AddContentFolderActivity
import com.talnenia.connect.admin.views.content.activity.AddVideoClassActivity

class BatchTagAdapter(private val batches: ArrayList<BatchesItem>, private val context: Context,private val flag:Int) :
    RecyclerView.Adapter<BatchTagAdapter.TagViewHolder?>() {

    inner class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(batch: BatchesItem) {
            with(itemView) {
                findViewById<TextView>(R.id.tv_course_title).text = batch.name

                // remove takes out the first element equal to batch rather than using the
                // position. flag 0 notifies AddContentFolderActivity and 1 notifies
                // AddVideoClassActivity; any other value only updates this list.
                findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
                    batches.remove(batch)
                    // Every row is rebound because the positions of the tags after the removed one
                    // all shift down by one.
                    notifyDataSetChanged()
                    if (flag == 0)
                        AddContentFolderActivity.removeBatchInterface.onRemove(batch)
                    else if (flag == 1)
                        AddVideoClassActivity.removeBatchInterface.onRemove(batch)

                }


            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchTagAdapter.TagViewHolder {
        return TagViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_course_tag, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BatchTagAdapter.TagViewHolder, position: Int) {
        val batch = batches[position]
        holder.bindData(batch)
    }

    override fun getItemCount(): Int {
        return batches.size
    }


}
