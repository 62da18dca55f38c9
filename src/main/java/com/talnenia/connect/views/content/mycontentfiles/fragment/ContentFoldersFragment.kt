/*
 * Shows the current list of sub-folders from the activity-scoped view model in a RecyclerView. It
 * uses the same adapter class as the file list. Both adapter callbacks are empty, so tapping open
 * or download on an item here has no effect.
 */
package com.talnenia.connect.views.content.mycontentfiles.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.views.content.mycontentfiles.adapter.MyContentFilesAdapterNew
import com.talnenia.connect.views.content.mycontentfiles.interfaces.ContentInterface
import com.talnenia.connect.views.content.mycontentfiles.viewmodel.MyContentFilesViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ContentFoldersFragment : Fragment() {
    /**
     * Shared with ContentFilesFragment through Koin's activity scope, so both fragments read lists
     * from one instance.
     */
    private val contentViewModel: MyContentFilesViewModel by sharedViewModel()

    companion object {
        fun newInstance() = ContentFoldersFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_content_folders, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each non-null emission replaces the adapter with one built from the new list. Null
        // emissions keep the previous one.
        contentViewModel.subFoldersList.observe(viewLifecycleOwner, { list ->
            if (list != null) {
                requireView().findViewById<RecyclerView>(R.id.rvFolders)
                    .adapter = MyContentFilesAdapterNew(
                    requireContext(),
                    list,
                    object : ContentInterface {
                        // Both callbacks are intentionally no-ops in this fragment.
                        override fun open(pos: Int) {
                        }

                        override fun download(pos: Int) {
                        }
                    }
                )
            }
        })
    }
}
