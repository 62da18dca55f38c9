/*
 * Binds one quiz option per row for the analysis screen. Each option value is shown in a MathView
 * when isLatex is set, or otherwise as a paragraph in a WebView. The row's frame background marks
 * correct and chosen options according to isAttempted and selectedOptIds. Tapping the expand icon
 * opens ZoomWebViewActivity with the raw value and the LaTeX flag. Holders are recycled, so every
 * bind first resets visibility and background before it applies highlights.
 */
package com.talnenia.connect.quizrevamp.analysis.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.android.material.textview.MaterialTextView
import com.talnenia.connect.quizrevamp.model.preview.OptionsItem
import com.talnenia.connect.utils.zoomwebview.ZoomWebViewActivity
import katex.hourglass.`in`.mathlib.MathView

class AnalysisOptionAdapter(
    val context: Context,
    val list: List<OptionsItem?>?,
    val selectedOptIds: List<Long>,
    val isLatex:Boolean,
    val type:String,
    val isAttempted:Boolean
) :
    RecyclerView.Adapter<AnalysisOptionAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.quiz_option_adpter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A transparent WebView lets the frame's highlight drawable show through behind the option
        // HTML.
        holder.wbOpt.setBackgroundColor(Color.TRANSPARENT)

        if (isLatex){
            holder.wbMathOpt.setDisplayText(list!![position]!!.value)
            holder.wbMathOpt.visibility = VISIBLE
            holder.wbOpt.visibility = View.GONE
        }else{
            holder.wbOpt.loadDataWithBaseURL(
                null,
                getHtmlString(list!![position]?.value!!),
                "text/html",
                null,
                null
            )
            holder.wbMathOpt.visibility = View.GONE
            holder.wbOpt.visibility = VISIBLE
        }

        // Hidden by default so a recycled row never keeps the label from an earlier option;
        // INVISIBLE still reserves the label's space.
        holder.tvYourResponse.visibility = View.INVISIBLE
        // The row background is likewise restored to its inflated default before highlighting.
        holder.fmOption.background = holder.defaultOptionBg

        // Example: with selectedOptIds [5], an incorrect option 5 gets the incorrect background
        // and the response label. A correct option 7 gets the correct background without the
        // label, and any other incorrect option keeps the default.
        if (isAttempted) {
            if (selectedOptIds.contains(list[position]?.id) && list[position]?.isCorrect!!) {
                holder.fmOption.background =
                    context.resources.getDrawable(R.drawable.correct_option_bg)
                holder.tvYourResponse.visibility = View.VISIBLE
            } else if (selectedOptIds.contains(list[position]?.id) && !list[position]?.isCorrect!!) {
                holder.fmOption.background =
                    context.resources.getDrawable(R.drawable.incorrect_option_bg)
                holder.tvYourResponse.visibility = View.VISIBLE
            } else {
                if (list[position]!!.isCorrect) {
                    holder.fmOption.background =
                        context.resources.getDrawable(R.drawable.correct_option_bg)
                }
            }
        } else {
            // When the question was not attempted, only correct answers are highlighted and the
            // response label stays hidden.
            if (list[position]?.isCorrect!!) {
                holder.fmOption.background =
                    context.resources.getDrawable(R.drawable.correct_option_bg)
            }
        }

        // The listener is replaced on every bind, so it always opens the value at this row's
        // current position.
        holder.imgExpand.setOnClickListener {
            val intent = Intent(context, ZoomWebViewActivity::class.java)
            intent.putExtra("web view zoom", list[position]!!.value)
            intent.putExtra("isLatex",isLatex)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return list?.size!!
    }

    fun getHtmlString(string: String): String {
        return "<p>$string</p>"
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val fmOption = itemView.findViewById<FrameLayout>(R.id.fmOption)
        /**
         * Captured once when the holder is built, before any bind changes it, so it holds the
         * layout's own drawable that each bind restores.
         */
        val defaultOptionBg = fmOption.background
        val wbOpt = itemView.findViewById<WebView>(R.id.wbOpt)
        val imgExpand = itemView.findViewById<ImageView>(R.id.imgExpand)
        val tvYourResponse = itemView.findViewById<MaterialTextView>(R.id.tvYourResponse)
        val wbMathOpt = itemView.findViewById<MathView>(R.id.wbMathOpt)
    }

}
