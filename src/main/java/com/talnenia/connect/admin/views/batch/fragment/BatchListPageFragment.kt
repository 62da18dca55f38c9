/*
 * Shows one page of batches, passed in as a parcelable list argument, with an empty-state label
 * when there are none. Each row opens BatchManageActivity with the batch id, the whole batch, and
 * whether it carries a deletion date, which is the same test the tab split uses.
 */
package com.talnenia.connect.admin.views.batch.fragment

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
import com.talnenia.connect.admin.model.batch.RespBatchesInOrganisation
import com.talnenia.connect.admin.views.batch.activity.BatchManageActivity

/** One tab of batches: name and student count of each; a tap opens the batch. */
class BatchListPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_batch_list_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val batches = arguments?.getParcelableArrayList<RespBatchesInOrganisation.Batche>(ARG_BATCHES) ?: arrayListOf()
        view.findViewById<TextView>(R.id.tvNoBatches).visibility = if (batches.isEmpty()) View.VISIBLE else View.GONE
        val rv = view.findViewById<RecyclerView>(R.id.rvBatches)
        rv.layoutManager = LinearLayoutManager(requireContext())
        // An anonymous adapter over the argument list; it offers no way to change that list after
        // creation.
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_batch_row, parent, false)
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val batch = batches[position]
                // A missing name shows "-", and a missing user count shows 0 in the students
                // string.
                holder.itemView.findViewById<TextView>(R.id.tvBatchName).text = batch.name ?: "-"
                holder.itemView.findViewById<TextView>(R.id.tvBatchStudents).text =
                    getString(R.string.ah_batch_students, batch.users ?: 0)
                holder.itemView.setOnClickListener {
                    val intent = Intent(requireContext(), BatchManageActivity::class.java)
                    intent.putExtra("batchID", batch._id)
                    intent.putExtra("current_batch", batch)
                    // True when deletedAt has text, matching the filter of the second tab.
                    intent.putExtra("is_deleted", !batch.deletedAt.isNullOrBlank())
                    startActivity(intent)
                }
            }

            override fun getItemCount(): Int = batches.size
        }
    }

    companion object {
        private const val ARG_BATCHES = "batches"

        @JvmStatic
        fun newInstance(batches: List<RespBatchesInOrganisation.Batche>) = BatchListPageFragment().apply {
            // Copied into an ArrayList because the Bundle call requires one; the batches must be
            // Parcelable to be stored.
            arguments = Bundle().apply { putParcelableArrayList(ARG_BATCHES, ArrayList(batches)) }
        }
    }
}
