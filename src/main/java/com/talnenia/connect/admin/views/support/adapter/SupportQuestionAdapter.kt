/*
 * Shows each question with its answer hidden until the row is tapped. expanded holds the positions
 * of open rows; a tap flips the row's membership and rebinds only that row.
 */
package com.talnenia.connect.admin.views.support.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.csm.Question

/** Help questions; tapping one shows or hides its answer. */
class SupportQuestionAdapter(
    private val list: List<Question>
) : RecyclerView.Adapter<SupportQuestionAdapter.ViewHolder>() {

    /**
     * Keyed by row position, not by question, so a changed list keeps the same positions open.
     */
    private val expanded = HashSet<Int>()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvQuestion: TextView = itemView.findViewById(R.id.tvSupportQuestion)
        val tvAnswer: TextView = itemView.findViewById(R.id.tvSupportAnswer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_support_question, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val question = list[position]
        holder.tvQuestion.text = question.question.orEmpty()
        holder.tvAnswer.text = question.answer.orEmpty()
        holder.tvAnswer.visibility = if (position in expanded) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            // The position is read at click time because the position from binding can be out of
            // date.
            val pos = holder.adapterPosition
            // remove returns false when the row was closed, and the add then opens it.
            if (!expanded.remove(pos)) expanded.add(pos)
            notifyItemChanged(pos)
        }
    }

    override fun getItemCount(): Int = list.size
}
