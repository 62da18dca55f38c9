/*
 * Shows one editable row per entry in typeList. Each row has three number fields, and every edit
 * goes straight to the listener as (type, value, markingType). onBindViewHolder labels the row
 * from countMap. For each field it then removes the watcher left from the view's earlier binding
 * and stores the new one as a keyed tag, so a recycled row reports only for the type it now shows.
 */
package com.talnenia.connect.quizrevamp.settings.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.quizrevamp.utils.MarkingSchemeValueSelectionListener

/** One row per question type with its question count: positive (1), negative (-1) and partial (0) marks. */
class MarkingSchemeAdapter(
    val context: Context,
    val countMap: HashMap<String, Int>,
    val typeList: ArrayList<String>,
    val listener: MarkingSchemeValueSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.marking_scheme_item, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = typeList[position]
        // A type missing from countMap shows a count of 0. The type is upper-cased, so "mcq" with
        // count 5 fills the string with "MCQ" and 5.
        holder.itemView.findViewById<TextView>(R.id.tvSchemeType).text =
            context.getString(R.string.quiz_scheme_type, type.uppercase(), countMap[type] ?: 0)
        mapOf(R.id.etPositiveMarks to 1, R.id.etNegativeMarks to -1, R.id.etPartialMarks to 0).forEach { (id, markingType) ->
            val editText = holder.itemView.findViewById<EditText>(id)
            (editText.getTag(id) as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                // Text that is blank or not a number, such as "" or "-", is sent as 0f. "2.5" in
                // the negative field sends (type, 2.5f, -1). This fires on every keystroke, so the
                // listener receives each partial value.
                override fun afterTextChanged(s: Editable?) = listener.click(type, s.toString().toFloatOrNull() ?: 0f, markingType)
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            editText.addTextChangedListener(watcher)
            editText.setTag(id, watcher)
        }
    }

    override fun getItemCount() = typeList.size
}
