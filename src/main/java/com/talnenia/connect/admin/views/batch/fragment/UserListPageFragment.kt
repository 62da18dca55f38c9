package com.talnenia.connect.admin.views.batch.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment

/** One tab of a batch's people: a plain list of names. */
class UserListPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ListView(requireContext()).apply {
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
                requireArguments().getStringArrayList("names") ?: arrayListOf())
        }

    companion object {
        fun newInstance(names: List<String>) = UserListPageFragment().apply {
            arguments = Bundle().apply { putStringArrayList("names", ArrayList(names)) }
        }
    }
}
