/*
 * Renders the replies of one message thread as chat bubbles, placed right or left by whether the
 * signed-in user wrote them. Each holder reads the stored user id from preferences once, when it
 * is created. bindData compares that id with the reply author's id. The result picks the text
 * colour, the bubble background and which pointer image is shown.
 */
package com.talnenia.connect.admin.views.parent.messages.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.parent.RespFetchParentMessageThread
import kotlinx.android.synthetic.main.item_parent_message_thread.view.*

class ParentMessageThreadAdapter(
    private val list: List<RespFetchParentMessageThread.Reply>,
    ) :
    RecyclerView.Adapter<ParentMessageThreadAdapter.MessageVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageVH {
        return MessageVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_parent_message_thread, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MessageVH, pos: Int) {
        holder.bindData(list[pos])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MessageVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * This is read once per holder, so a user id saved after a holder exists is not seen by
         * that holder.
         */
        private val userId = Prefs.getString("user_id","")
        fun bindData(message: RespFetchParentMessageThread.Reply) {

            // The safe call makes a reply with no author compare as null rather than throwing.
            val isOut = message.repliedBy?.get_id() == userId

            itemView.tvMessage.text = message.text
            // Outgoing replies get admin_modules_text_color on the right-hand bubble, and incoming
            // ones get white on the left-hand bubble. Colour, background and pointers are set on
            // every bind, so a recycled view never keeps the previous row's styling.
            itemView.tvMessage.setTextColor(
                if (isOut) ResourcesCompat.getColor(
                    itemView.resources,
                    R.color.admin_modules_text_color,
                    null
                ) else ResourcesCompat.getColor(itemView.resources, R.color.white, null)
            )
            itemView.tvMessage.background = if (isOut) ResourcesCompat.getDrawable(
                itemView.resources,
                R.drawable.chat_message_right_bg,
                null
            )
            else ResourcesCompat.getDrawable(itemView.resources, R.drawable.chat_message_left_bg, null)

            // Exactly one pointer is visible, matching the side of the bubble.
            itemView.ivChatPointerRight.isVisible = isOut
            itemView.ivChatPointerLeft.isVisible = !isOut
        }

    }
}
