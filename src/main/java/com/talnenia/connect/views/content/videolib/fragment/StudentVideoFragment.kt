/*
 * Shows the video folders of the current batch, with a loading shimmer, a folder count heading and
 * an empty or error view. Users whose stored role is 1 get folders straight from a Retrofit call,
 * shown through StudentVideoFolderAdapter. Any other role goes through ContentViewModel: a fetch
 * request's result comes back through the videoBatches LiveData and is shown through
 * VideoFolderAdapter, with edit and delete actions and an add button. Sorting, deleting and
 * returning to the screen all refetch through the same role check. The onCreate and onResume pair
 * uses a flag so the first resume does not repeat the fetch already started in onCreateView.
 */
package com.talnenia.connect.views.content.videolib.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.ActivityStudentVideoFolderBinding
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.content.ReqDeleteClass
import com.talnenia.connect.admin.model.content.ReqFetchVideoBatch
import com.talnenia.connect.admin.model.content.RespFetchVideoBatch
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.content.activity.AddFolderActivity
import com.talnenia.connect.admin.views.content.adapter.VideoFolderAdapter
import com.talnenia.connect.admin.views.content.viewmodel.ContentViewModel
import com.talnenia.connect.model.ActionItems
import com.talnenia.connect.model.content.RespFetchVideos
import com.talnenia.connect.utils.ActionsBottomSheet
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.content.videolib.activity.StudentContentLibraryActivity
import com.talnenia.connect.views.content.videolib.adapter.StudentVideoFolderAdapter
import com.talnenia.connect.views.payment.TransactionCallback

import org.koin.android.ext.android.inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudentVideoFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Assigned in onCreateView, so any method touching the binding must run only after the view
     * has been created.
     */
    private lateinit var binding: ActivityStudentVideoFolderBinding
    private val contentViewModel: ContentViewModel by inject()
    private val utils : Utils by inject()
    private var isFolder = false
    /**
     * Copied from StudentContentLibraryActivity.batchId each time the view is created, and reused
     * by every later fetch, sort and add or edit intent.
     */
    var batchId : String = ""
    /**
     * Set in onCreate and cleared at the end of the first onResume, so only the resume that
     * follows creation skips the refetch.
     */
    private var isOnCreateCall = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isOnCreateCall = true
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    /**
     * Starts the first fetch and registers every ViewModel observer against viewLifecycleOwner, so
     * results that arrive after the view is destroyed are not delivered to this binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View? {
        // Inflate the layout for this fragment
        binding = ActivityStudentVideoFolderBinding.inflate(layoutInflater)
        binding.shimmerViewContainer.startShimmer()
        batchId = StudentContentLibraryActivity.batchId
        utils.sendDataToSegment(hashMapOf("Screen" to "Videos", "batch_id" to batchId),"Videos tab",
            requireContext())
        setupToolbar(Prefs.getString("current_batch", ""))
        // A missing role defaults to 1, so such users take the read-only path with the add button
        // hidden.
        if (Prefs.getInt("user_role", 1) == 1) {
            binding.btAdd.visibility = View.GONE
            fetchVideos(batchId)
        } else {
            binding.btAdd.visibility = View.VISIBLE
            callFetchVideoClassAPI(batchId)
        }
        // Receives results from callFetchVideoClassAPI; for example, three folders set the heading
        // to "3 Folders". An empty list shows the error view and leaves the previous adapter in
        // place.
        contentViewModel.videoBatches().observe(viewLifecycleOwner) {
            binding.shimmerViewContainer.stopShimmer()
            binding.shimmerViewContainer.visibility = View.GONE
            binding.videoHeading.text = "${it.size} Folders"
            if (it.isEmpty()) {
                showErrorScreen(View.VISIBLE)
            } else {
                showErrorScreen(View.GONE)
                setRv(it)
            }
        }

        binding.btAdd.setOnClickListener {
            utils.sendDataToSegment(hashMapOf("action_type" to "Add", "document_type" to "folder","batch_id" to batchId),"Add folder button click", requireContext())
            val it = Intent(context, AddFolderActivity::class.java)
            it.putExtra("folder", true)
            it.putExtra("batchID", batchId)
            startActivity(it)
        }
        binding.sortBy.setOnClickListener{
            utils.sendDataToSegment(hashMapOf("batch_id" to batchId),"Videos sort button clicked", requireContext())
            sortingLogic()
        }
        // After a delete the list is refetched with the default created_at and -1 arguments, not
        // with the last sort that was picked.
        contentViewModel.deleteClassResponse().observe(viewLifecycleOwner){
            Toast.makeText(context,it.message,Toast.LENGTH_LONG).show()
            binding.shimmerViewContainer.startShimmer()
            binding.shimmerViewContainer.visibility = View.VISIBLE
            callFetchVideoClassAPI(batchId)
        }
        // Hides the shimmer and shows the error view, but does not clear any list already bound to
        // the RecyclerView.
        contentViewModel.contentError().observe(viewLifecycleOwner){
            binding.shimmerViewContainer.stopShimmer()
            binding.shimmerViewContainer.visibility = View.GONE
            showErrorScreen(View.VISIBLE)
        }
        return binding.root
    }

    private fun showErrorScreen(visibility: Int) {
        binding.llNoItemError.visibility = visibility
    }

    /**
     * The defaults match those of callFetchVideoClassAPI, so both role paths load in the same
     * order when no sort has been chosen.
     */
    private fun fetchVideos(
        bId: String, sort_by: String = "created_at", filter: Int = -1
    ) {
        utils.sendDataToSegment(hashMapOf("sort_by" to sort_by, "filter" to "$filter"),"Sort Videos by", requireContext())

        // The stored token is sent as a bearer header on every request made by this method.
        val bearer = "Bearer ${Prefs.getString("token", " ")}"
        val data = ReqFetchVideoBatch(bId, sort_by, filter)
        val userInvoke: Call<List<RespFetchVideos>> = TransactionCallback.userService.fetchVideos(bearer, data)
        userInvoke.enqueue(object : Callback<List<RespFetchVideos>> {
            override fun onResponse(call: Call<List<RespFetchVideos>>, response: Response<List<RespFetchVideos>>) {
                binding.shimmerViewContainer.stopShimmer()
                binding.shimmerViewContainer.visibility = View.GONE
                // Any non-200 status, a null body and an empty list all end in the same error
                // view.
                if (response.code() == 200) {
                    val body = response.body()
                    if (!body.isNullOrEmpty()) {
                        showErrorScreen(View.GONE)
                        binding.videoHeading.text = "${body.size} Folders"
                        setupRv(body)
                    } else {
                        showErrorScreen(View.VISIBLE)
                    }
                } else {
                    showErrorScreen(View.VISIBLE)
                }
            }
            override fun onFailure(call: Call<List<RespFetchVideos>>, t: Throwable) {
                binding.shimmerViewContainer.stopShimmer()
                binding.shimmerViewContainer.visibility = View.GONE
                showErrorScreen(View.VISIBLE)
            }
        })
    }

    private fun setupRv(list: List<RespFetchVideos>) {
        binding.rvFolder.layoutManager = LinearLayoutManager(context)
        // The adapter becomes null if the fragment has no context when the response arrives.
        binding.rvFolder.adapter = context?.let { StudentVideoFolderAdapter(it, list, utils) }
    }

    private fun setupToolbar(batchName: String) {
        binding.adminToolbar.tvAdminToolbarHeading.text = batchName
    }
    /**
     * A later resume, such as returning from AddFolderActivity, refetches so that added or edited
     * folders appear. It starts the shimmer but does not make the container visible again.
     */
    override fun onResume() {
        super.onResume()
        if(!isOnCreateCall){
            binding.shimmerViewContainer.startShimmer()

            if (Prefs.getInt("user_role", 1) == 1) {
                fetchVideos(batchId)
            } else {
                callFetchVideoClassAPI(batchId)
            }
        }
        isOnCreateCall = false
    }

    private fun sortingLogic() {
        val list = ArrayList<ActionItems>()
        list.add(
            ActionItems(
                R.drawable.ic_sort__ascending_icon, "By Name (Ascending)", "#084E8C"
            )
        )

        list.add(
            ActionItems(
                R.drawable.ic_sort__descending_icon, "By Name (Descending)", "#084E8C"
            )
        )

        list.add(
            ActionItems(
                R.drawable.ic_date_newest_icon, "By Date (Newest)", "#084E8C"
            )
        )

        list.add(
            ActionItems(
                R.drawable.ic_date_oldest_icon, "By Date (Oldest)", "#084E8C"
            )
        )

        // The sheet's positions follow the order the items were added above, and click maps each
        // position to a sort field and a filter value.
        val actionsBottomSheet = context?.let {
            ActionsBottomSheet(it, "Actions", list,

                object : EventListeners {
                    override fun click(pos: Int) {
                        binding.shimmerViewContainer.startShimmer()
                        when (pos) {
                            0 -> {
                                refreshData("name",1)
                            }

                            1 -> {
                                refreshData("name",-1)
                            }

                            2 -> {
                                // The option labelled "By Date (Newest)" sends created_at with -1,
                                // and "By Date (Oldest)" below sends 1. For names, ascending sends
                                // 1 and descending sends -1.
                                refreshData("created_at",-1)
                            }

                            3 -> {
                                refreshData("created_at",1)
                            }

                        }
                    }
                })
        }

        actionsBottomSheet?.show(childFragmentManager, "Link Actions")
    }


    /**
     * Repeats the role check from onCreateView, so a sort always refetches through the same path
     * that filled the list.
     */
    private fun refreshData(sortBy: String , filter :Int) {
        if (Prefs.getInt("user_role", 1) == 1) {
            fetchVideos(batchId,sortBy,filter)
        } else {
            callFetchVideoClassAPI(batchId,sortBy,filter)
        }
    }


    /**
     * Returns nothing; the folders arrive later through the videoBatches observer, and failures
     * through contentError.
     */
    private fun callFetchVideoClassAPI(
        batchId: String,
        sortBy: String = "created_at", filter: Int = -1
    ) {
        utils.sendDataToSegment(hashMapOf("sort_by" to sortBy, "filter" to "$filter"),"Sort Videos Folder by", requireContext())
        val data = ReqFetchVideoBatch(
            batchId = batchId,
            sortBy = sortBy, filter = (filter)
        )
        contentViewModel.fetchVideoBatches(data)
    }

    /**
     * The outcome is handled by the deleteClassResponse observer, which shows a toast and reloads
     * the folders.
     */
    fun callDeleteVideoClassAPI(classID: String) {
        val data = ReqDeleteClass(classId = classID, organizationId = Prefs.getString("my_organization",""))
        contentViewModel.deleteVideoClass(data)
    }

    /**
     * Replaces the layout manager and adapter on every result rather than updating the existing
     * adapter.
     */
    fun setRv(list: List<RespFetchVideoBatch>) {
        binding.rvFolder.layoutManager = LinearLayoutManager(context)
        binding.rvFolder.adapter = context?.let { VideoFolderAdapter(it,list, utils,
            object : EventListeners {
                // The position comes from the adapter and is used to index the same list passed
                // in, so both actions act on the folder that was tapped.
                override fun click(position: Int) {
                    val actions = ArrayList<ActionItems>()
                    actions.add(
                        ActionItems(
                            R.drawable.ic_edit, "Edit", "#084E8C"
                        )
                    )
                    actions.add(
                        ActionItems(
                            R.drawable.ic_delete_icon, "Delete", "#084E8C"
                        )
                    )
                    val actionsBottomSheet = context?.let {
                        ActionsBottomSheet(it, "Actions", actions, object : EventListeners {
                            // 0 edits the selected folder, 1 deletes it
                            override fun click(pos: Int) {
                                when (pos) {
                                    0 -> {
                                        val intent = Intent(context, AddFolderActivity::class.java)
                                        intent.putExtra("folder", true)
                                        // Passes the same batchID and folder flag as the add
                                        // button, plus isEdit and classID, so AddFolderActivity
                                        // receives the folder to edit.
                                        intent.putExtra("batchID", batchId)
                                        intent.putExtra("isEdit", true)
                                        intent.putExtra("classID", list[position].id)
                                        startActivity(intent)
                                    }

                                    1 -> {
                                        callDeleteVideoClassAPI(list[position].id)
                                    }
                                }
                            }
                        })
                    }
                    actionsBottomSheet?.show(childFragmentManager, "Link Actions")
                }
            }) }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            StudentVideoFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
