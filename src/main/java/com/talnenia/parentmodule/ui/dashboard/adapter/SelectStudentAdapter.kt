/*
 * Lists a parent's students for selection. Each row shows the student's name and initials inside a
 * coloured circle, and a tap reports the row's position to the supplied EventListeners. Both the
 * colour and the background come from the position, so the styling follows list order rather than
 * the student.
 */
package com.talnenia.parentmodule.ui.dashboard.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.utils.TextUtils
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.model.dashboard.RespGetStudentsForParent

class SelectStudentAdapter(private val list: List<RespGetStudentsForParent>, private val eventListener: EventListeners) : RecyclerView.Adapter<SelectStudentAdapter.StudentVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_student_select, parent, false)
        return StudentVH(view)
    }

    override fun onBindViewHolder(holder: StudentVH, position: Int) { holder.bindData(list[position], position) }

    override fun getItemCount(): Int = list.size

    inner class StudentVH(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * bgColors and letterColors are paired by index and must both keep four entries, because
         * bindData indexes them with pos % 4. For example, position 5 gives index 1, which is the
         * blue circle with the second letter colour.
         */
        private val bgColors = listOf(com.alvalix.talnenia.R.drawable.admin_red_circle_bg, com.alvalix.talnenia.R.drawable.admin_blue_circle_bg, com.alvalix.talnenia.R.drawable.admin_green_circle_bg, com.alvalix.talnenia.R.drawable.admin_yellow_circle_bg)
        private val letterColors = listOf("#991938", "#1C3385", "#084307", "#875100")
        fun bindData(student: RespGetStudentsForParent, pos: Int) {
            itemView.findViewById<TextView>(R.id.tvStudentTitle).text = student.userName
            // A null userName yields the initials of an empty string.
            itemView.findViewById<TextView>(R.id.tvStudentLetter).text = TextUtils.getInitials(student.userName ?: "")
            itemView.findViewById<TextView>(R.id.tvStudentLetter).setTextColor(Color.parseColor(letterColors[pos % 4]))
            itemView.findViewById<TextView>(R.id.tvStudentLetter).background = ContextCompat.getDrawable(itemView.context, bgColors[pos % 4])
            // The click passes the position captured at bind time. The listener has to map it back
            // to the list that was given to this adapter.
            itemView.setOnClickListener { eventListener.click(pos) }
        }
    }
}
