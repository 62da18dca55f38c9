/*
 * Shows each offered course as a named switch, checked when its id is in displayCoursesList, and
 * forwards every user toggle to courserListener as a position and course id. onBindViewHolder
 * reads list by position and hands the item to ViewHolder.bind, which sets the switch state
 * without firing the listener. removeItem and refreshData change the backing data and then redraw
 * the whole list.
 */
package com.talnenia.connect.admin.views.batch.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.databinding.CourseItemBinding
import com.talnenia.connect.admin.model.enquiry.CourseOfferedItem
import com.talnenia.connect.admin.utility.CourserListener
import com.talnenia.connect.model.selfonboarding.PinnedCourseDetail

class CourseDisplayAdapter(
    val context: Context,
    var list: ArrayList<CourseOfferedItem>,
    val courserListener: CourserListener,
    var displayCoursesList: ArrayList<String>,
    var pinnedCoursesList: List<PinnedCourseDetail>,
) : RecyclerView.Adapter<CourseDisplayAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: CourseItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, data: CourseOfferedItem) {
            binding.courseSwitch.text = data.name
            // The listener is attached after the check below, so turning a displayed course on
            // here does not call click; click uses the bind-time position.
            binding.courseSwitch.setOnCheckedChangeListener(null)
            binding.courseSwitch.isChecked = false
            // Membership is checked by id string, so a course whose _id is null is never shown as
            // checked.
            if (displayCoursesList.contains(data._id))
                binding.courseSwitch.isChecked = true
            // The new checked state is not passed on: click gets only the position and id, and
            // nothing is sent when _id is null.
            binding.courseSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                data._id?.let { courserListener.click(position, it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseDisplayAdapter.ViewHolder {
        return ViewHolder(CourseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: CourseDisplayAdapter.ViewHolder, position: Int) {
        val item = list[position]
        holder.bind(position, item)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun removeItem(removeData: CourseOfferedItem) {
        // Finds the first item with the same _id and stops right after removing it, since going on
        // with the for loop over a list that was just changed would throw
        // ConcurrentModificationException.
        for(item in list) {
            if(item._id == removeData._id) {
                val index: Int = list.indexOf(item)
                list.remove(item)
                notifyDataSetChanged()
                break
            }
        }
    }

    fun refreshData(newList: ArrayList<CourseOfferedItem>, newDisplayCoursesList: ArrayList<String>) {
        // The old lists are emptied before the fields point at the new ones, so any other code
        // still holding the old list objects sees them empty.
        displayCoursesList.clear()
        displayCoursesList = newDisplayCoursesList
        list.clear()
        list = newList
        notifyDataSetChanged()
    }
}
