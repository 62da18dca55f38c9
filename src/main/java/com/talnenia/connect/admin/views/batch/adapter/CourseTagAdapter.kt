/*
 * Lists chosen courses as removable tags, each with a title and a delete icon. Tapping delete
 * removes that course from the list passed to the constructor, redraws the rows, and then reports
 * the removed course to BatchCreateActivity through its static removeCourseInterface.
 */
package com.talnenia.connect.admin.views.batch.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.enquiry.CourseOfferedItem
import com.talnenia.connect.admin.views.batch.activity.BatchCreateActivity

class CourseTagAdapter(private val courses: ArrayList<CourseOfferedItem>, private val context: Context) :
    RecyclerView.Adapter<CourseTagAdapter.TagViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_course_tag, parent, false)
        return TagViewHolder(view)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val course = courses[position]
        holder.bindData(course)
    }

    override fun getItemCount(): Int = courses.size

    inner class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(course: CourseOfferedItem) {
            itemView.findViewById<TextView>(R.id.tv_course_title).text = course.name
            itemView.findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
                // Removes the first element equal to course from the caller's own ArrayList, then
                // redraws every row before the activity is told, so the activity sees the tag
                // already gone.
                courses.remove(course)
                notifyDataSetChanged()
                BatchCreateActivity.removeCourseInterface.onRemove(course)
            }
        }
    }
}
