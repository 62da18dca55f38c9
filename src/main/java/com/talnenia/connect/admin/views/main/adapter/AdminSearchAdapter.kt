/*
 * Shows one item_admin_search_student row for each StudentDetailByName, with the name, phone and
 * email. The list is fixed when the adapter is built, and the item count is its size.
 */
package com.talnenia.connect.admin.views.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.search.StudentDetailByName

/** The students found by a search: name, phone and email each. */
class AdminSearchAdapter(
    val context: Context,
    private val list: List<StudentDetailByName>
) : RecyclerView.Adapter<AdminSearchAdapter.ViewHolder>() {

    /**
     * Holds the three text views, so they are looked up once per row view instead of on every
     * bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvStudentName)
        val tvPhone: TextView = itemView.findViewById(R.id.tvStudentPhone)
        val tvEmail: TextView = itemView.findViewById(R.id.tvStudentEmail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_admin_search_student, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val student = list[position]
        // A null field shows as "-" instead of a blank line.
        holder.tvName.text = student.name ?: "-"
        holder.tvPhone.text = student.phone ?: "-"
        holder.tvEmail.text = student.email ?: "-"
    }

    override fun getItemCount(): Int = list.size
}
