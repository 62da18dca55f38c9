/*
 * Lists quiz sections, with each row holding a nested five-column grid of that section's
 * questions. A row's first question number is found by adding up the question counts of all
 * earlier sections. Clicks from a nested grid are passed on to this adapter's listener. The
 * section header and its background appear only when the section name is not blank.
 */
package com.talnenia.connect.quizrevamp.student.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvalix.talnenia.R
import com.talnenia.connect.quizrevamp.model.preview.QuestionData
import com.talnenia.connect.quizrevamp.model.preview.QuestionHolder
import com.talnenia.connect.quizrevamp.utils.QuizEventListener

class QuizSectionsAdapter(val context: Context, val questionsList: ArrayList<QuestionData>,
                          val sectionsList: ArrayList<Long>,
                          val sectionMap: HashMap<Long, QuestionHolder>,
                          val answeredQuestionsMap: HashMap<Int, Int>?,
                          val mListener : QuizEventListener
) : RecyclerView.Adapter<QuizSectionsAdapter.ViewHolder>() {

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var rvSectionQuestions = itemView.findViewById<RecyclerView>(R.id.rvSectionQuestions)
        var tvSectionName = itemView.findViewById<TextView>(R.id.tvSectionName)
        var llSection = itemView.findViewById<LinearLayout>(R.id.llSection)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuizSectionsAdapter.ViewHolder {
        val context = LayoutInflater.from(context).inflate(R.layout.section_question_adapter,parent,false)
        return ViewHolder(context)
    }

    override fun onBindViewHolder(holder: QuizSectionsAdapter.ViewHolder, position: Int) {
        // Sums earlier sections' counts: with counts 4, 6 and 3, the row at position 2 gets
        // startNo 10. A section id missing from sectionMap throws.
        var startNo = 0

        for(i in 0 until position){
            val ques = sectionMap[sectionsList[i]]
            startNo += ques!!.count
        }

        // Each bind sets a new layout manager and a new nested adapter, so a recycled row never
        // keeps another section's questions.
        holder.rvSectionQuestions.layoutManager = GridLayoutManager(context,5)
        holder.rvSectionQuestions.adapter  = QuizSectionQuestionsAdapter(context,questionsList,
            sectionMap,sectionsList[position],startNo,answeredQuestionsMap,object : QuizEventListener{
                // Forwards the position reported by the nested grid to this adapter's listener
                // without changing it.
                override fun click(pos: Int) {
                    mListener.click(pos)
                }
                })

        // A missing section or a null name throws here, and a blank name hides the header and
        // removes the row background.
        if(sectionMap[sectionsList[position]]?.sectionName!!.isNotBlank()){
            holder.tvSectionName.text = sectionMap[sectionsList[position]]?.sectionName!!
            holder.tvSectionName.visibility = View.VISIBLE
            holder.llSection.background = context.resources.getDrawable(R.drawable.nav_section_bg)
        } else {
            holder.tvSectionName.visibility = View.GONE
            holder.llSection.background = null
        }
    }

    override fun getItemCount(): Int {
        return sectionsList.size
    }
}
