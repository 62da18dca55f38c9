/*
 * Renders the answer options of one quiz question as a list and tracks which option ids the
 * student has picked. Each row shows its option text either in a MathView (when isLatex is set) or
 * as HTML in a WebView. Tapping a row changes the shared selection list according to the question
 * type, reports it to the listener, then refreshes the rows through DiffUtil. The payload-aware
 * bind updates only the row background and the item's marked flag.
 */
package com.talnenia.connect.quizrevamp.student.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.alvalix.talnenia.R
import com.talnenia.connect.quizrevamp.model.preview.OptionsItem
import com.talnenia.connect.quizrevamp.student.utils.QuizDiffUtilCallbacks
import com.talnenia.connect.quizrevamp.utils.QuizOptionSelectListener
import com.talnenia.connect.utils.zoomwebview.ZoomWebViewActivity

import katex.hourglass.`in`.mathlib.MathView

class QuizOptionsAdapter(val context: Context, val list: List<OptionsItem?>?, val isLatex : Boolean,
                         val type : String, val selectedOptionsList: ArrayList<Long>, val mListener : QuizOptionSelectListener) : RecyclerView.Adapter<QuizOptionsAdapter.ViewHolder>() {

    /**
     * Holds the same ArrayList object passed as selectedOptionsList, so every add, remove or clear
     * made here is visible to the caller that owns that list.
     */
    var selectedOptionsId = selectedOptionsList

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val wbOpt = itemView.findViewById<WebView>(R.id.wbOpt)
        val imgExpand = itemView.findViewById<ImageView>(R.id.imgExpand)
        val fmOption = itemView.findViewById<FrameLayout>(R.id.fmOption)
        val option_web = itemView.findViewById<LinearLayout>(R.id.option_web)
        val wbMathOpt = itemView.findViewById<MathView>(R.id.wbMathOpt)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuizOptionsAdapter.ViewHolder {
        // The local named context is the inflated row view, not a Context.
        val context = LayoutInflater.from(context).inflate(R.layout.quiz_option_adpter,parent,false)
        return ViewHolder(context)
    }

    override fun onBindViewHolder(holder: QuizOptionsAdapter.ViewHolder, position: Int) {
        holder.wbOpt.setBackgroundColor(Color.TRANSPARENT)
        if(isLatex){
            // Both list and the item are force-unwrapped, so a null list or a null option throws
            // here.
            holder.wbMathOpt.setDisplayText(list!![position]!!.value)
            holder.wbMathOpt.visibility = View.VISIBLE
            holder.wbOpt.visibility = View.GONE
        } else {
            // The option value is wrapped in a paragraph and loaded with no base URL, and a null
            // value throws through the non-null assertion.
            holder.wbOpt.loadDataWithBaseURL(null,getHtmlString(list!![position]?.value!!),"text/html", null,null)
            holder.wbMathOpt.visibility = View.GONE
            holder.wbOpt.visibility = View.VISIBLE
        }

        // The background reflects whether this option's id is in the selection, so a null id
        // always gets the outline background.
        if(selectedOptionsId.contains(list!![position]?.id)){
            holder.fmOption.setBackground(context.resources.getDrawable(R.drawable.selected_option_bg))
        } else {
            holder.fmOption.setBackground(context.resources.getDrawable(R.drawable.button_outline_bg))
        }


        // The click handler uses the position captured at bind time to look up the option.
        holder.option_web.setOnClickListener {
            when(type){
                //mcq
                "mcq" ->{
                    if(selectedOptionsId.contains(list!![position]?.id!!)){
                        selectedOptionsId.remove(list!![position]?.id!!)
                    } else {
                        selectedOptionsId.add(list!![position]?.id!!)
                    }
                }


                //single correct question
                "scq" ->{
                    if(selectedOptionsId.contains(list!![position]?.id!!)){
                        selectedOptionsId.clear()
                    } else {
                        selectedOptionsId.clear()
                        selectedOptionsId.add(list!![position]?.id!!)
                    }
                }


                //passage
                "passage" ->{
                    if(selectedOptionsId.contains(list!![position]?.id!!)){
                        selectedOptionsId.remove(list!![position]?.id!!)
                    } else {
                        selectedOptionsId.add(list!![position]?.id!!)
                    }
                }
            }
            // Runs for every type string, so an unrecognised type still reports the position with
            // the selection left unchanged.
            mListener.click(position,selectedOptionsId)
            updateOptionSelection()
        }

        // Opens the zoom screen with the raw option value and the isLatex flag, so it can pick its
        // own renderer.
        holder.imgExpand.setOnClickListener {
            val i = Intent(context,ZoomWebViewActivity::class.java)
            i.putExtra("web view zoom",list!![position]!!.value)
            i.putExtra("isLatex",isLatex)
            context.startActivity(i);
        }
    }

    /**
     * With payloads present, only the selection background and the marked flag are refreshed and
     * the option content is not reloaded; an empty payload list falls back to the full bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()){
            super.onBindViewHolder(holder, position, payloads)
        }else {
            if (selectedOptionsId.contains(list?.get(position)?.id!!)) {
                holder.fmOption.setBackground(context.resources.getDrawable(R.drawable.selected_option_bg))
                list!![position]?.marked = true
            } else {
                holder.fmOption.setBackground(context.resources.getDrawable(R.drawable.button_outline_bg))
                list!![position]?.marked = false
            }
        }
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    /**
     * Passes the same list as both the old and new data to QuizDiffUtilCallbacks, then dispatches
     * the computed changes to this adapter.
     */
    fun updateOptionSelection(){
        val result = DiffUtil.calculateDiff(QuizDiffUtilCallbacks(list, list))
        result.dispatchUpdatesTo(this)
    }

    /**
     * Example: "x + 1" becomes "<p>x + 1</p>".
     */
    fun getHtmlString(string: String) : String {
        return "<p>$string</p>"
    }

}
