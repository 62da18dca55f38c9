/*
 * Shows a list of subjects in a RecyclerView, one row per entry in the given list, with each
 * subject's name and its chapter count.
 */
package com.talnenia.connect.views.selfonboarding.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.databinding.SubjectItemBinding
import com.talnenia.connect.model.selfonboarding.Subject

class SubjectsAdapter(val context: Context, val subjectList: ArrayList<Subject>) :
    RecyclerView.Adapter<SubjectsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because the RecyclerView adds the row view itself.
        val binding =
            SubjectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Reads the list by position on each bind, so changes to subjectList appear only once the
     * adapter is notified of them.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(subjectList[position])

    override fun getItemCount(): Int = subjectList.size

    class ViewHolder(var binding: SubjectItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(subject: Subject) {
            binding.subjectName.text = subject.name
            // A subject with three chapters shows "3 chapters"; the count comes from the size of
            // its chapters list.
            binding.chapterName.text = subject.chapters.size.toString() + " chapters"
        }
    }
}
