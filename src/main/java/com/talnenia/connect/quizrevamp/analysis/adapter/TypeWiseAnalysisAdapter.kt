/*
 * Fills one summary row per section with its name and its marks as obtained over total. It also
 * shows the correct, incorrect and unattempted counts, each over a question total that is the sum
 * of those three counts. The activity supplies the list, and this adapter only reads it.
 */
package com.talnenia.connect.quizrevamp.analysis.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.android.material.textview.MaterialTextView
import com.talnenia.connect.quizrevamp.model.analysis.Sections

class TypeWiseAnalysisAdapter(
    val context: Context,
    val sectionsList:ArrayList<Sections?>
) :
RecyclerView.Adapter<TypeWiseAnalysisAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.type_wise_analysis_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null section entry throws here, before any other field of the row is set.
        holder.tvSectionName.text = sectionsList[position]!!.name
        // Null marks are not rejected; the string template prints them as the text null.
        holder.tvMarksScored.text =
            "${sectionsList[position]?.marksObtained}/${sectionsList[position]?.totalMarks}"
        // Example: 6 correct, 3 incorrect and 1 unattempted give 6/10, and the two lines below
        // show 3/10 and 1/10; a null count throws through !!.
        holder.tvCorrect.text =
            "${sectionsList[position]?.correctCount}/${sectionsList[position]?.correctCount!! +sectionsList[position]?.incorrectCount!! + sectionsList[position]?.unattemptedCount!!}"
        holder.tvInCorrect.text = "${sectionsList[position]?.incorrectCount}/${sectionsList[position]?.correctCount!! +sectionsList[position]?.incorrectCount!! + sectionsList[position]?.unattemptedCount!!}"
        holder.tvUnAttempted.text = "${sectionsList[position]?.unattemptedCount}/${sectionsList[position]?.correctCount!! +sectionsList[position]?.incorrectCount!! + sectionsList[position]?.unattemptedCount!!}"
    }

    override fun getItemCount(): Int {
        return sectionsList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvMarksScored = itemView.findViewById<MaterialTextView>(R.id.tvMarksScored)
        val tvCorrect = itemView.findViewById<MaterialTextView>(R.id.tvCorrect)
        val tvInCorrect = itemView.findViewById<MaterialTextView>(R.id.tvInCorrect)
        val tvUnAttempted = itemView.findViewById<MaterialTextView>(R.id.tvUnAttempted)
        val tvSectionName = itemView.findViewById<MaterialTextView>(R.id.tvSectionName)
    }
}
