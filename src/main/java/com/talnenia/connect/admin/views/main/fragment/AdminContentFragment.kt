/*
 * Shows the admin content screen: a paged list of content summaries for batches, plus an add
 * button that fans out into link, document and video entries. onResume resets paging and requests
 * page 1 with "clear". The summary observer either rebuilds the list through setRv or appends to
 * the existing adapter. The scroll listener that setRv installs requests further pages. page,
 * itemsPerPage, currentCount and totalBatchCount are shared between the observer and the listener
 * to decide when paging stops.
 */
package com.talnenia.connect.admin.views.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.FragmentAdminContentBinding
import com.talnenia.connect.admin.model.attendance.BatchesItem
import com.talnenia.connect.admin.model.content.DataItem
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import com.talnenia.connect.admin.views.content.activity.AddFileActivity
import com.talnenia.connect.admin.views.content.activity.AdminVideoContentActivity
import com.talnenia.connect.admin.views.content.adapter.ContentBatchSelectionAdapter
import com.talnenia.connect.admin.views.links.activity.AddLinkActivity
import com.talnenia.connect.data.route.RouteManager
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject

class AdminContentFragment : Fragment() {
    /**
     * Every access goes through safe calls, so once onDestroy clears this, view updates and
     * listeners silently do nothing.
     */
    private var binding: FragmentAdminContentBinding? = null
    /**
     * False means the add menu is closed. onAddButtonClicked passes the value it had before
     * toggling.
     */
    var clicked: Boolean = false
    private var batchList: ArrayList<BatchesItem>? = null
    private val routeManager by inject<RouteManager>()
    var contentBatchSelectionAdapter: ContentBatchSelectionAdapter? = null
    /**
     * Loaded lazily on first use with the context at that moment. The first use comes from an
     * add-button click, after the fragment is attached.
     */
    private val rotateOpen: Animation by lazy {
        AnimationUtils.loadAnimation(
            context,
            R.anim.rotate_open_anim
        )
    }
    private val rotateClose: Animation by lazy {
        AnimationUtils.loadAnimation(
            context,
            R.anim.rotate_close_anim
        )
    }
    private val fromBottom: Animation by lazy {
        AnimationUtils.loadAnimation(
            context,
            R.anim.from_bottom_anim
        )
    }
    private val toBottom: Animation by lazy {
        AnimationUtils.loadAnimation(
            context,
            R.anim.to_bottom_anim
        )
    }

    internal val batchViewModel: BatchViewModel by inject()
    var totalBatchCount: Int = 0
    private val utils by inject<Utils>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAdminContentBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Trace: onResume sets currentCount to 30, so the first response calls setRv and raises
        // currentCount to 60. The next page arrives with currentCount 60 and an empty type, so it
        // is appended and currentCount becomes 90. The !! calls throw if the response lacks
        // totalBatchCount or data.
        batchViewModel.respContentSummary().observe(viewLifecycleOwner) { contentLibData ->
            totalBatchCount = contentLibData.totalBatchCount!!
            // A "clear" response always rebuilds the list, whatever currentCount is.
            if (currentCount == 30 || contentLibData.type == "clear") {
                currentCount += 30
                setRv(contentLibData.data!!)
            } else {
                // currentCount grows by 30 per response however many items actually arrived.
                currentCount += 30
                contentBatchSelectionAdapter?.addNewItems(contentLibData.data!!)
            }
        }
        binding?.btAdd?.setOnClickListener {
            onAddButtonClicked()
        }
        binding?.btAddVideo?.setOnClickListener {
            startActivity(Intent(requireContext(), AdminVideoContentActivity::class.java))
        }
        binding?.btAddLinks?.setOnClickListener {
            val mIntent = Intent(requireContext(), AddLinkActivity::class.java)
            mIntent.putExtra("ACTION_TYPE", "ADD_FOR_MULTIPLE_BATCH")
            startActivity(mIntent)
        }
        binding?.btAddDocument?.setOnClickListener {
            val mIntent = Intent(requireContext(), AddFileActivity::class.java)
            mIntent.putExtra("mode", "ADD_FOR_MULTIPLE_BATCH")
            startActivity(mIntent)
        }
        batchViewModel.batchError().observe(viewLifecycleOwner) {
            utils.showError("Some error occurred")
        }

        batchViewModel.getOrgBatches().observe(viewLifecycleOwner) { respOrgBatches ->
            batchList = ArrayList()
            batchList = respOrgBatches.batches as ArrayList<BatchesItem>?
            val batchesItemsList: MutableList<BatchesItem> = ArrayList()
            val namesList: MutableList<String> = ArrayList()
            // Keeps only batches whose deletedAt is null or blank.
            batchList?.forEach { batchesItem ->
                if (batchesItem.deletedAt.isNullOrBlank()) {
                    batchesItemsList.add(batchesItem)
                }
            }
        }
        // An empty faculty list leaves any earlier batchList untouched. A non-empty one replaces
        // it with items carrying only name and id.
        batchViewModel.getFacultyBatches().observe(viewLifecycleOwner) { list ->

            if (list.isNotEmpty()) {
                batchList = ArrayList<BatchesItem>()
                list.forEach { item ->
                    batchList?.add(
                        BatchesItem(
                            name = item.name,
                            _id = item.id
                        )
                    )  // Creating BatchesItem from RespFacultyBatches
                }
            }
        }
    }

    /**
     * Visibility and animation both read the pre-toggle state, so the first click (false) opens
     * the menu and the next one closes it.
     */
    fun onAddButtonClicked() {
        setVisibility(clicked)
        setAnimation(clicked)
        clicked = !clicked
    }

    /**
     * When closing, the rows become INVISIBLE and keep their layout space, while the overlay
     * becomes GONE.
     */
    fun setVisibility(clicked: Boolean) {
        if (!clicked) {
            binding?.rlAddLinks?.visibility = View.VISIBLE
            binding?.rlAddDocuments?.visibility = View.VISIBLE
            binding?.rlAddVideo?.visibility = View.VISIBLE
            binding?.vContentOverlay?.visibility = View.VISIBLE
        } else {
            binding?.rlAddLinks?.visibility = View.INVISIBLE
            binding?.rlAddDocuments?.visibility = View.INVISIBLE
            binding?.rlAddVideo?.visibility = View.INVISIBLE
            binding?.vContentOverlay?.visibility = View.GONE
        }

    }

    fun setAnimation(clicked: Boolean) {
        if (!clicked) {
            binding?.btAddLinks?.startAnimation(fromBottom)
            binding?.btAddDocument?.startAnimation(fromBottom)
            binding?.btAddVideo?.startAnimation(fromBottom)
            binding?.btAdd?.startAnimation(rotateOpen)
        } else {
            binding?.btAddLinks?.startAnimation(toBottom)
            binding?.btAddDocument?.startAnimation(toBottom)
            binding?.btAddVideo?.startAnimation(toBottom)
            binding?.btAdd?.startAnimation(rotateClose)
        }
    }

    /**
     * With an empty list only the layout manager is replaced. The previous adapter and scroll
     * listener stay attached, and later appends go to that old adapter.
     */
    fun setRv(list: List<DataItem>) {
        var llm = LinearLayoutManager(requireContext())
        binding?.rvContentBatch?.layoutManager = llm
        if (list.isNotEmpty()) {
            contentBatchSelectionAdapter = ContentBatchSelectionAdapter(
                requireContext(),
                list as ArrayList<DataItem>,
                utils
            )
            binding?.rvContentBatch?.adapter = contentBatchSelectionAdapter
            // Removes listeners from earlier rebuilds, so each scroll triggers at most one page
            // request.
            binding?.rvContentBatch?.clearOnScrollListeners()
            binding?.rvContentBatch?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Load the next page once the last item is visible and more batches remain
                    if (llm.findLastCompletelyVisibleItemPosition() == list.size - 1 &&
                        currentCount < totalBatchCount && page * itemsPerPage < currentCount
                    ) {
                        // Example with totalBatchCount 75: after page 1, currentCount is 60, and
                        // 1*30 < 60 and 60 < 75 both hold, so page 2 is requested. Its response
                        // makes currentCount 90, and 90 < 75 then stops further loads. Because of
                        // the page*itemsPerPage check, a second scroll event before the response
                        // arrives (2*30 < 60 fails) does not request page 3.
                        page++
                        batchViewModel.fetchContentLibSummary(page, itemsPerPage, "")
                    }
                }
            })
        }
    }

    var page = 1
    var itemsPerPage = 30
    /**
     * Starting at 30 makes the first response after a reset take the rebuild branch.
     */
    var currentCount = 30
    override fun onResume() {
        super.onResume()
        // Resetting here means each return to the screen reloads from page 1 instead of continuing
        // the old paging.
        page = 1
        currentCount = 30
        // Initial loads pass "clear", while scroll loads pass an empty string.
        batchViewModel.fetchContentLibSummary(page, itemsPerPage, "clear")
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
