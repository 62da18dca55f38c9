/*
 * Shows parent messages in a RecyclerView, one row per RespFetchAllParentMessages entry, with the
 * asker's name, the message text and a reply count. onCreateViewHolder inflates
 * item_parent_received_report. onBindViewHolder hands each entry and its position to
 * MessageVH.bindData. Each row's two buttons report back through the shared DualEventListeners as
 * click(position, 1) or click(position, 2). The list is kept as given and never changed here, so
 * the item count is its size.
 */
package com.talnenia.connect.admin.views.parent.reports.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alvalix.talnenia.R
import com.google.android.material.button.MaterialButton
import com.talnenia.connect.admin.model.parent.RespFetchAllParentMessages
import com.talnenia.connect.admin.utility.DualEventListeners

class ParentReportAdapter(
    private val list: List<RespFetchAllParentMessages>,
    private val eventListeners: DualEventListeners
) : RecyclerView.Adapter<ParentReportAdapter.MessageVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageVH {
        return MessageVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_parent_received_report, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MessageVH, position: Int) {
        // Passes the position along so the click handlers set in bindData can report which list
        // entry was tapped.
        holder.bindData(list[position], position)
    }

    override fun getItemCount() = list.size

    inner class MessageVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(message: RespFetchAllParentMessages, pos: Int) {

            // with(itemView) makes each findViewById and resources call below resolve against this
            // row's inflated layout. When replies is null the count falls back to 0, so the row
            // reads "Replies: 0" rather than "Replies: null".
            with(itemView) {

                // Parent Name
                findViewById<TextView>(R.id.tvParentName).text =
                    message.askedBy?.name

                // Message preview
                findViewById<TextView>(R.id.tvMessage).text =
                    message.message

                // Replies count
                findViewById<TextView>(R.id.tvStudentName).text =
                    "Replies: ${message.replies ?: 0}"

                // Reply button (action 1) and expand button (action 2)
                findViewById<MaterialButton>(R.id.btnReply).text = resources.getString(R.string.view)

                findViewById<MaterialButton>(R.id.btnReply)
                    .setOnClickListener {
                        // Action code 1 belongs to the reply button, which is labelled with the
                        // view string, so the listener can tell it apart from the expand button's
                        // code 2 at the same position.
                        eventListeners.click(pos,1)
                    }

                findViewById<MaterialButton>(R.id.btnExpand)
                    .setOnClickListener {
                        eventListeners.click(pos,2)
                    }

            }
        }
    }
}
