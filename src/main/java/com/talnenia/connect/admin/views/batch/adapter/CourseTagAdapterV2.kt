/*
 * Shows CourseOfferedV2 items from the batch response as removable tags, and the removal can be
 * reported to one of two activities. When a delete icon is tapped, the course is first removed
 * from the shared list and the list is redrawn. flag then picks which activity's static
 * removeCourseInterface gets onRemoveV2 with the removed course.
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
import com.talnenia.connect.admin.model.batch.RespBatchesInOrganisationV2
import com.talnenia.connect.admin.views.batch.activity.BatchCreateActivity
import com.talnenia.connect.admin.views.leads.activity.LeadUpdateActivity

class CourseTagAdapterV2(
    private val courses: ArrayList<RespBatchesInOrganisationV2.Batche.CourseOfferedV2>,
    private val context: Context,
    // 1: removals go to BatchCreateActivity, 2: to LeadUpdateActivity
    private val flag: Int,
) :
    RecyclerView.Adapter<CourseTagAdapterV2.TagViewHolder>() {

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
        fun bindData(course: RespBatchesInOrganisationV2.Batche.CourseOfferedV2) {
            itemView.findViewById<TextView>(R.id.tv_course_title).text = course.name
            // A fresh click listener is set on each bind, so a recycled row removes the course it
            // was last bound to.
            itemView.findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
                courses.remove(course)
                notifyDataSetChanged()
                // Any flag other than 1 or 2 still removes the tag locally but tells no activity.
                when(flag) {
                    1 -> BatchCreateActivity.removeCourseInterface.onRemoveV2(course)
                    2 -> LeadUpdateActivity.removeCourseInterface.onRemoveV2(course)
                }

            }
        }
    }
}
