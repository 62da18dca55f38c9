/*
 * Builds a plain ListView from the name and id lists that newInstance packs into the arguments.
 * Only pages created with a batch id get a click listener, which opens the student profile with
 * the id at the tapped position.
 */
package com.talnenia.connect.admin.views.batch.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.talnenia.connect.admin.model.batch.RespStudentsInBatch
import com.talnenia.connect.admin.views.batch.activity.BatchStudentProfileActivity

/** One tab of a batch's people: their names; with a batch id, a tap opens that student's profile. */
class UserListPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ListView(requireContext()).apply {
            val args = requireArguments()
            val names = args.getStringArrayList("names") ?: arrayListOf()
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, names)
            // With a null batch id, as the faculty page is given, the rows do nothing when tapped.
            args.getString("batchID")?.let { batchId ->
                setOnItemClickListener { _, _, position, _ ->
                    startActivity(Intent(requireContext(), BatchStudentProfileActivity::class.java)
                        .putExtra("student_id", args.getStringArrayList("ids")!![position])
                        .putExtra("student_name", names[position])
                        .putExtra("batchID", batchId))
                }
            }
        }

    companion object {
        fun newInstance(users: List<RespStudentsInBatch.User>, batchId: String?) = UserListPageFragment().apply {
            arguments = Bundle().apply {
                putStringArrayList("names", ArrayList(users.map { it.users?.name ?: "-" }))
                // Built from the same users in the same order as names, so each index matches. A
                // user with no details gives "-" as the name and an empty id.
                putStringArrayList("ids", ArrayList(users.map { it.users?._id.orEmpty() }))
                putString("batchID", batchId)
            }
        }
    }
}
