/*
 * Renders student search results, one row per RespSearchStudentByName with name, phone and batch
 * names. onBindViewHolder hands each result and its position to SearchVH.bindData. bindData hides
 * the phone and batch lines when they have nothing to show, and the row's view button reports the
 * position through the shared EventListeners.
 */
package com.talnenia.connect.admin.views.parent.reports.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alvalix.talnenia.R
import com.google.android.material.button.MaterialButton
import com.talnenia.connect.admin.model.parent.RespSearchStudentByName
import com.talnenia.connect.admin.utility.EventListeners

class StudentSearchAdapter(
    private val list: List<RespSearchStudentByName>,
    private val eventListeners: EventListeners
) : RecyclerView.Adapter<StudentSearchAdapter.SearchVH>() {

    inner class SearchVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(student: RespSearchStudentByName,pos:Int) {

            // isNullOrBlank treats null, empty and whitespace-only phones alike, so any of them
            // hides tvPhone.
            with(itemView) {

                // Name
                findViewById<TextView>(R.id.tvName).text = student.name

                // Phone
                findViewById<TextView>(R.id.tvPhone).text = student.phone

                // Phone visibility (handles both null & blank safely)
                findViewById<TextView>(R.id.tvPhone).visibility =
                    if (student?.phone.isNullOrBlank()) View.GONE else View.VISIBLE

                // Batches
                val batches = student.batches
                    ?.map { it.name }
                    ?: emptyList()

                // Batch names are joined with a bullet separator, so batches named A and B show as
                // "A • B". A null batches list becomes an empty list and yields an empty string.
                findViewById<TextView>(R.id.tvBatch).text =
                    batches.joinToString(" • ")

                // An empty batch list sets View.GONE, which unlike INVISIBLE removes the line from
                // layout, so no blank gap is left in the row.
                findViewById<TextView>(R.id.tvBatch).visibility =
                    if (batches.isEmpty()) View.GONE else View.VISIBLE

                // View button click
                findViewById<MaterialButton>(R.id.btnView).setOnClickListener {
                    // Only the index is reported, so the caller has to read the student from a
                    // list in the same order as this adapter's.
                    eventListeners.click(pos)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchVH {
        return SearchVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_student_search, parent, false)
        )
    }

    override fun onBindViewHolder(holder: SearchVH, pos: Int) {
        holder.bindData(list[pos],pos)
    }

    override fun getItemCount() = list.size
}
