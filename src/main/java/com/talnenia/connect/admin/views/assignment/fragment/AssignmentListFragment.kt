/*
 * Shows one homework list passed in through arguments. newInstance copies the items into an
 * ArrayList stored as a Serializable, and onViewCreated reads it back and binds it to a
 * RecyclerView through an inline adapter. Each row shows the title and the start and end dates
 * converted from UTC, with a dash for any missing value. Tapping a row starts
 * AssignmentSubmissionsActivity with the item's id and title.
 */
package com.talnenia.connect.admin.views.assignment.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.assignment.RespShowAssignment
import com.talnenia.connect.admin.views.assignment.activity.AssignmentSubmissionsActivity
import com.talnenia.connect.utils.TimeUtility

/** One tab of homework: title and dates of each item, or a note when there is none; a tap opens its submissions. */
class AssignmentListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_assignment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val items = arguments?.getSerializable(ARG_ITEMS) as? ArrayList<RespShowAssignment.AssignmentItem> ?: arrayListOf()
        view.findViewById<TextView>(R.id.tvNoAssignments).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        val rv = view.findViewById<RecyclerView>(R.id.rvAssignments)
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Holders are anonymous and keep no view references, so each bind looks the views up
            // again by id.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_assignment, parent, false)
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                holder.itemView.findViewById<TextView>(R.id.tvAssignmentTitle).text = item.title ?: "-"
                // For example, a start date with no end date shows the local start followed by " -
                // -".
                holder.itemView.findViewById<TextView>(R.id.tvAssignmentDates).text =
                    "${item.startDate?.let { TimeUtility.getLocalFromUTC(it) } ?: "-"} - " +
                        (item.endDate?.let { TimeUtility.getLocalFromUTC(it) } ?: "-")
                holder.itemView.setOnClickListener {
                    // These keys must match what AssignmentSubmissionsActivity reads; a null id
                    // becomes an empty string there.
                    startActivity(Intent(requireContext(), AssignmentSubmissionsActivity::class.java)
                        .putExtra("assignment_id", item._id).putExtra("assignment_title", item.title))
                }
            }

            override fun getItemCount(): Int = items.size
        }
    }

    companion object {
        private const val ARG_ITEMS = "items"

        @JvmStatic
        fun newInstance(items: List<RespShowAssignment.AssignmentItem>) = AssignmentListFragment().apply {
            // Copied into an ArrayList because putSerializable needs a Serializable and List is
            // not declared as one; the item class must itself be serializable.
            arguments = Bundle().apply { putSerializable(ARG_ITEMS, ArrayList(items)) }
        }
    }
}
