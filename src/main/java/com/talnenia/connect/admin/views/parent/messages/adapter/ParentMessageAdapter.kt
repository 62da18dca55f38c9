/*
 * Lists parent messages, each row showing who asked, the message text and a reply count. Each row
 * has two buttons that report through a single dual listener. The listener's first argument is the
 * row index captured at bind time. The second tells the caller which button was pressed, so
 * callers must switch on the same codes used here.
 */
package com.talnenia.connect.admin.views.parent.messages.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.parent.RespFetchAllParentMessages
import com.talnenia.connect.admin.utility.DualEventListeners
import kotlinx.android.synthetic.main.item_parent_message.view.*

class ParentMessageAdapter(
    private val list: List<RespFetchAllParentMessages>,
    private val eventListeners: DualEventListeners
) :
    RecyclerView.Adapter<ParentMessageAdapter.MessageVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageVH {
        return MessageVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_parent_message, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MessageVH, position: Int) {
        holder.bindData(list[position], position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MessageVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(message: RespFetchAllParentMessages, pos: Int) {

            // If askedBy is null, the safe call yields null and the name view shows no text
            // instead of throwing.
            itemView.tvParentName.text = message.askedBy?.name
            itemView.tvMessage.text = message.message
            // The reply count goes into the view with id tvStudentName, and a null count is shown
            // as "Replies: 0".
            itemView.tvStudentName.text = "Replies: ${message.replies ?: 0}"

            itemView.btnReply.setOnClickListener {
                // Code 1 marks the reply button.
                eventListeners.click(pos, 1)
            }

            itemView.btnExpand.setOnClickListener {
                // Code 2 marks the expand button.
                eventListeners.click(pos, 2)
            }
        }

    }
}
