/*
 * Shows each of a parent's students with their name and a circular avatar loaded by Glide. It has
 * no click handling, so it only displays the list it was given.
 */
package com.talnenia.parentmodule.ui.dashboard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.model.dashboard.RespGetStudentsForParent
import de.hdodenhof.circleimageview.CircleImageView

class SwitchStudentAdapter(private val list: List<RespGetStudentsForParent>) : RecyclerView.Adapter<SwitchStudentAdapter.StudentVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_switch_student, parent, false)
        return StudentVH(view)
    }

    override fun onBindViewHolder(holder: StudentVH, pos: Int) { holder.bindData(list[pos]) }

    override fun getItemCount(): Int = list.size

    inner class StudentVH(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bindData(student: RespGetStudentsForParent) {
            itemView.findViewById<TextView>(R.id.tvSelectedStudentName).text = student.userName
            // A null avatar becomes an empty string. Any blank value hides the image view.
            val avatar = student.avatar ?: ""
            itemView.findViewById<CircleImageView>(R.id.civStudentAvatar).isVisible = avatar.isNotBlank()
            // The Glide load runs even when the view is hidden, so a recycled row's earlier
            // request on this image view is replaced by this one.
            Glide.with(itemView).load(avatar).into(itemView.findViewById<CircleImageView>(R.id.civStudentAvatar))
        }
    }
}
