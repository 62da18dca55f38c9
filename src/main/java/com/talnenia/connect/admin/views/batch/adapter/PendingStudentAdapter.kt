/*
 * Lists students of a batch, each with a name, an initials badge and action buttons whose clicks
 * pass the student's user id to pendingStudentsInterface. flag chooses the mode at construction: 0
 * wires approve and reject, and any other value hides those and shows restore instead. Badge
 * colours come from two parallel lists picked by row position.
 */
package com.talnenia.connect.admin.views.batch.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.batch.RespStudentsInBatch
import com.talnenia.connect.admin.views.batch.activity.PendingStudentsActivity
import com.talnenia.connect.utils.TextUtils

class PendingStudentAdapter(
    private val studentList: List<RespStudentsInBatch.User>,
    private val context: Context,
    // 0: approve/reject buttons, otherwise: restore button
    private val flag: Int,
    private val pendingStudentsInterface: PendingStudentsActivity.PendingStudentsInterface
    ) : RecyclerView.Adapter<PendingStudentAdapter.PendingVH>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingVH {
        return PendingVH(
            LayoutInflater.from(context).inflate(
                R.layout.item_pending_student,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: PendingVH, position: Int) {
        val data = studentList[position]
        holder.bindData(data, position)
    }

    override fun getItemCount(): Int = studentList.size

    inner class PendingVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * bgColors and letterColors are paired by index, so each badge background goes with the
         * letter colour at the same index.
         */
        private val bgColors = listOf(
            R.drawable.admin_red_circle_bg,
            R.drawable.admin_blue_circle_bg,
            R.drawable.admin_green_circle_bg,
            R.drawable.admin_yellow_circle_bg
        )

        private val letterColors = listOf(
            "#991938",
            "#1C3385",
            "#084307",
            "#875100"
        )

        fun bindData(user: RespStudentsInBatch.User, position: Int) {
            if(flag == 0) {
                itemView.findViewById<ImageButton>(R.id.ibApprove).setOnClickListener {
                    // The !! throws a NullPointerException on tap, not on bind, when the row's
                    // users object or its _id is null.
                    pendingStudentsInterface.onApprove(user.users?._id!!)
                }
                itemView.findViewById<ImageButton>(R.id.ibReject).setOnClickListener {
                    pendingStudentsInterface.onReject(user.users?._id!!)
                }
            }else {
                itemView.findViewById<ImageButton>(R.id.ibRestore).visibility = View.VISIBLE
                itemView.findViewById<ImageButton>(R.id.ibApprove).visibility = View.GONE
                itemView.findViewById<ImageButton>(R.id.ibReject).visibility = View.GONE
                itemView.findViewById<ImageButton>(R.id.ibRestore).setOnClickListener {
                    pendingStudentsInterface.onRestore(user.users?._id!!)
                }
            }
            // The title is set straight from the nullable name, so a null name shows as empty
            // text.
            itemView.findViewById<TextView>(R.id.tvStudentTitle).text = user.users?.name
            // position % 4 cycles through the four pairs: position 5 gives index 1, the blue
            // background drawable with the second letter colour, and position 8 starts over at
            // index 0.
            itemView.findViewById<TextView>(R.id.tvStudentLetter).setTextColor(Color.parseColor(letterColors[position % 4]))
            itemView.findViewById<TextView>(R.id.tvStudentLetter).background = itemView.resources.getDrawable(bgColors[position % 4])
            itemView.findViewById<TextView>(R.id.tvStudentLetter).text = TextUtils.getInitials(user.users?.name ?: "")
        }
    }
}
