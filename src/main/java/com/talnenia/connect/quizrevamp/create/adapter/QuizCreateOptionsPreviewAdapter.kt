/*
 * Shows the options of one DataItem's question as a read-only list in which each row's remove
 * button is hidden and correct options get a tick. Row positions index straight into
 * questionData.options, and getItemCount returns that list's size. LaTeX items show the option in
 * a MathView and hide the WebView; other items show the WebView.
 */
package com.talnenia.connect.quizrevamp.create.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alvalix.talnenia.R
import com.talnenia.connect.quizrevamp.model.preview.DataItem

import katex.hourglass.`in`.mathlib.MathView

class QuizCreateOptionsPreviewAdapter(
    val context: Context,
    val dataItem: DataItem
) : RecyclerView.Adapter<QuizCreateOptionsPreviewAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.quiz_options_preview_adapter,parent,false))
    }

    /**
     * Several values here are force-unwrapped, so a null isLatex, option value or isCorrect throws
     * while binding.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.btRemove.visibility = View.GONE
        if (dataItem.isLatex!!){
            holder.wbMathOpt.setDisplayText(dataItem.questionData?.options?.get(position)?.value)
            holder.wbMathOpt.visibility= View.VISIBLE
            holder.wbQuestionOption.visibility= View.GONE
        }else{
            // This loads the question body, or a placeholder when it is null, but the load below
            // replaces it with the option text.
            holder.wbQuestionOption.loadDataWithBaseURL(
                  null,
                    getHtmlString(dataItem.questionData?.body ?:"<p>No has been added</p>"), "text/html", null, null
            )
            holder.wbQuestionOption.visibility= View.GONE
            holder.wbQuestionOption.visibility= View.VISIBLE
        }
        // This runs for both kinds of item, so the WebView always ends up holding the option's
        // HTML, even when it is hidden.
        holder.wbQuestionOption.loadDataWithBaseURL(
                null,
                getHtmlString(dataItem.questionData?.options?.get(position)?.value!!), "text/html", null, null
        )
        if (dataItem.questionData?.options?.get(position)?.isCorrect!!){
            holder.imgChecked.setBackgroundResource(R.drawable.green_outline_box)
            holder.imgChecked.setImageDrawable(context.getDrawable(R.drawable.ic_tick))
        }else{
            holder.imgChecked.setBackgroundResource(0)
            holder.imgChecked.setImageDrawable(null)
        }
    }

    override fun getItemCount(): Int {
        // This throws if questionData or its options are null.
        return dataItem.questionData?.options?.size!!
    }

    class ViewHolder  (itemView: View):RecyclerView.ViewHolder(itemView){
        val wbQuestionOption: WebView = itemView.findViewById(R.id.wbOpt)
        val imgChecked: ImageView = itemView.findViewById(R.id.imgChecked)
        val btRemove: ImageView = itemView.findViewById(R.id.btRemove)
        val wbMathOpt: MathView = itemView.findViewById(R.id.wbMathOpt)
    }

    /**
     * The text is wrapped in a paragraph only when it has no "<p>" in it: "42" becomes
     * "<p>42</p>", while "<p>x</p>" is returned unchanged.
     */
    fun getHtmlString(string: String):String{
        return if (!string.contains("<p>")) {
            "<p>$string</p>"
        } else string
    }

}
