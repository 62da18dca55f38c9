/*
 * Lists the visitors of a lecture and how many times each one viewed it, reusing the item_student
 * row layout. Each row shows the visitor's name, a coloured initials badge and a visit count, and
 * the layout's view-student button is hidden.
 */
package com.talnenia.connect.admin.views.content.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.android.material.button.MaterialButton
import com.talnenia.connect.admin.model.content.RespFetchLectureLogNew
import com.talnenia.connect.utils.TextUtils

class VideoLectureLogAdapter(
    private val logList: List<RespFetchLectureLogNew>,
    private val context: Context
) : RecyclerView.Adapter<VideoLectureLogAdapter.LogVH>() {

    inner class LogVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * bgColors and letterColors are paired by index, so a badge background and its letter
         * colour are picked together.
         */
        private val bgColors = listOf(R.drawable.admin_red_circle_bg, R.drawable.admin_blue_circle_bg, R.drawable.admin_green_circle_bg,R.drawable.admin_yellow_circle_bg )
        private val letterColors = listOf("#991938", "#1C3385", "#084307","#875100")
        fun bindData(log: RespFetchLectureLogNew, position: Int) {
            itemView.findViewById<TextView>(R.id.tvStudentTitle).text = log.visitBy?.name
            // Colours cycle every four rows by position % 4; for example, row 5 uses index 1, the
            // blue background with #1C3385 letters.
            itemView.findViewById<TextView>(R.id.tvStudentLetter).setTextColor(Color.parseColor(letterColors[position%4]))
            itemView.findViewById<TextView>(R.id.tvStudentLetter).background = itemView.resources.getDrawable(bgColors[position%4])
            // A null visitor or name falls back to the empty string for the initials, while the
            // title simply takes the null name.
            itemView.findViewById<TextView>(R.id.tvStudentLetter).text = TextUtils.getInitials(log.visitBy?.name?:"")
            // The count and button visibility are set on every bind, so each row gets the same
            // fixed state whatever the layout's defaults are.
            itemView.findViewById<TextView>(R.id.tvViewCount).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvViewCount).text = "Visited: ${log.count} times"
            itemView.findViewById<MaterialButton>(R.id.btnViewStudent).visibility = View.GONE


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogVH {
        val view = LayoutInflater.from(context).inflate(R.layout.item_student, parent, false)
        return LogVH(view)
    }

    override fun onBindViewHolder(holder: LogVH, position: Int) {
        holder.bindData(logList[position], position)
    }

    override fun getItemCount(): Int = logList.size
}
