/*
 * Shows each question of a list as a row: a 1-based number, the question's HTML body in a WebView,
 * and a delete icon. The tag view is always hidden. Tapping the row or its preview area opens
 * DetailedQuizActivity with the item, its position and an incoming flag of false. Tapping delete
 * only reports the position to the listener. The owner supplies new data through updateList, which
 * replaces the list and redraws every row.
 */
package com.talnenia.connect.quizrevamp.preview.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alvalix.talnenia.R
import com.google.android.material.textview.MaterialTextView
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.quizrevamp.model.create.QuestionDataItem
import com.talnenia.connect.quizrevamp.preview.activity.DetailedQuizActivity

import java.io.Serializable

class QuizPreviewAdapter(
    val context: Context,
    var list: List<QuestionDataItem>?,
    val mListener: EventListeners,
) : RecyclerView.Adapter<QuizPreviewAdapter.VieHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VieHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.quiz_preview_adapter, parent, false)
        return VieHolder(view)
    }

    override fun onBindViewHolder(holder: VieHolder, position: Int) {
        // The label is 1-based, so position 0 shows "Question 1".
        holder.tvQuestionNo.text = "Question ${(position + 1)}"

        // Tags are hidden on every bind, so a recycled row never shows them.
        holder.tvTags.visibility = View.GONE

        holder.wbQuestion.visibility = View.VISIBLE
        // The body is loaded with no base URL as UTF-8 HTML, and it must be non-null when a row is
        // bound.
        holder.wbQuestion.loadDataWithBaseURL(
            null,
            list?.get(position)?.body!!,
            "text/html; charset=UTF-8",
            null,
            null
        )
        // The position is captured at bind time; the whole row and rlPreview open the same detail
        // screen with identical extras.
        holder.itemView.setOnClickListener {
            context.startActivity(Intent(context, DetailedQuizActivity::class.java).apply {
                this.putExtra("questiondetails", list?.get(position) as Serializable?)
                this.putExtra("position", position)
                this.putExtra("incoming", false)
            })
        }

        holder.rlPreview.setOnClickListener {
            context.startActivity(Intent(context, DetailedQuizActivity::class.java).apply {
                this.putExtra("questiondetails", list?.get(position) as Serializable?)
                this.putExtra("position", position)
                this.putExtra("incoming", false)
            })
        }

        holder.btDelete.setOnClickListener {
            // The adapter does not remove the item itself, so its list stays unchanged until
            // updateList is called.
            mListener.click(position)
        }
    }

    /**
     * The list must be non-null whenever RecyclerView asks for the count.
     */
    override fun getItemCount(): Int {
        return list!!.size
    }

    fun updateList(qList: List<QuestionDataItem>?) {
        list = qList
        // Every row is rebound, with no item-level change animation.
        notifyDataSetChanged()
    }

    /**
     * Child views are looked up once per holder and reused on each bind.
     */
    class VieHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvQuestionNo: TextView = itemView.findViewById(R.id.tvQuestionNo)
        val tvTags: MaterialTextView = itemView.findViewById(R.id.tvTags)
        val wbQuestion: WebView = itemView.findViewById(R.id.wbQuestion)
        val btDelete: ImageView = itemView.findViewById(R.id.btDelete)
        val rlPreview: RelativeLayout = itemView.findViewById(R.id.rlPreview)

    }
}
