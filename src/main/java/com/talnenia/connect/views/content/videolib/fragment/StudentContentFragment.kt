/*
 * Shows the content library for one batch or one folder: it fetches the folder and file list
 * through ContentViewModel, renders it with AdminContentAdapter and opens per-item action sheets
 * handled by ContentActionClickListener. onViewCreated reads the host activity's intent extras and
 * registers LiveData observers before onStart issues the first fetch, so that request already sees
 * them. Sorting, batch changes and delete results all lead back to callFetchContentFoldersAPI,
 * which rebuilds the list. Delete and batch events arrive over EventBus only between onStart and
 * onStop. batchId, selectedFolderItem and downloadList are shared with ContentActionClickListener.
 */
package com.talnenia.connect.views.content.videolib.fragment

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvalix.talnenia.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.content.FoldersItem
import com.talnenia.connect.admin.model.content.ReqContentFileDelete
import com.talnenia.connect.admin.model.content.ReqFolderDelete
import com.talnenia.connect.admin.utility.DownloadUtils
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import com.talnenia.connect.admin.views.content.activity.AddContentFolderActivity
import com.talnenia.connect.admin.views.content.activity.AddFileActivity
import com.talnenia.connect.admin.views.content.activity.AdminContentActivity
import com.talnenia.connect.admin.views.content.adapter.AdminContentAdapter
import com.talnenia.connect.admin.views.content.fragment.ContentDeleteConfirmationFragment
import com.talnenia.connect.admin.views.content.fragment.ContentFolderActionFragment
import com.talnenia.connect.admin.views.content.viewmodel.ContentViewModel
import com.talnenia.connect.customviews.CircularTextView
import com.talnenia.connect.customviews.CourseBatchCustomDialog
import com.talnenia.connect.data.model.user.Batche
import com.talnenia.connect.model.ActionItems
import com.talnenia.connect.model.batch.ReqUserBatches
import com.talnenia.connect.model.content.RespBatchWiseContent
import com.talnenia.connect.utils.ActionsBottomSheet
import com.talnenia.connect.utils.CheckPermission
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.events.AdminDeleteEvent
import com.talnenia.connect.utils.events.CourseBatchEvent
import com.talnenia.connect.utils.events.FolderDeleteEvent
import com.talnenia.connect.utils.events.FolderEditEvent
import com.talnenia.connect.views.assignment.viewmodel.StudentAssignmentViewModel
import com.talnenia.connect.views.content.videolib.activity.StudentContentLibraryActivity

import org.koin.android.ext.android.inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StudentContentFragment : Fragment() {

    private var batchAdapter: ArrayAdapter<String>? = null
    /**
     * Whether the add menu is open; only onAddButtonClicked changes it.
     */
    var clicked = false
    private var param1: String? = null
    private var param2: String? = null
    private val contentViewModel by inject<ContentViewModel>()
    private val batchViewModel by inject<BatchViewModel>()
    internal val utils by inject<Utils>()
    private var batchList: MutableList<Batche> = mutableListOf()
    private var selectedBatchID: String = ""
    /**
     * Batch whose content is listed: taken from StudentContentLibraryActivity.batchId on view
     * creation, then replaced by the first fetched batch or by a CourseBatchEvent;
     * ContentActionClickListener also reads it for Move and Copy.
     */
    var batchId: String = ""
    /**
     * Written by ContentActionClickListener's Delete action and read by the AdminDeleteEvent
     * handler, which asserts it is non-null.
     */
    internal var selectedFolderItem: FoldersItem? = null
    /**
     * The four animations load on first use, which happens only after the view exists, so context
     * is attached by then.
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
    var folderName: String = ""
    var folderId: String = ""
    /**
     * Depth of the folder shown, from the "level" extra with default 1; from level 3 up the
     * add-folder option stays hidden.
     */
    var level = 1
    /**
     * Holds at most one URL, since both download paths clear it before adding.
     */
    internal val downloadList = arrayListOf<String>()
    private var fileName = ""
    /**
     * When true, fetches go by folderId instead of batchId.
     */
    var subfolder = false
    private val studentAssignmentViewModel by inject<StudentAssignmentViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments are filled only by newInstance; without them both params stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.activity_admin_content, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read before onStart runs its fetch, so the first request targets the host activity's
        // batch.
        batchId = StudentContentLibraryActivity.batchId

        requireView().findViewById<View>(R.id.admin_toolbar).visibility = View.GONE

        // Each extra keeps the field's default when the activity or intent is absent.
        activity?.let {
            it.intent?.getBooleanExtra("subfolder", false)?.let { extra ->
                subfolder = extra
            }
        }

        activity?.let {
            it.intent?.getStringExtra("folder_name")?.let {
                folderName = it
            }
        }

        activity?.let {
            it.intent?.getStringExtra("folder_id")?.let {
                folderId = it
            }
        }

        activity?.let {
            it.intent?.getIntExtra("level", 1)?.let { extra ->
                level = extra
            }
        }

        requireView().findViewById<CircularTextView>(R.id.ctv_content_sort_by).setOnClickListener {
            val event = HashMap<String, Any>()
            // This local batchId shadows the field, so the event's batch_id is the stored
            // organization value, not the listed batch.
            val batchId = Prefs.getString("my_organization", "")
            event["batch_id"] = batchId
            utils.sendDataToSegment(event, "Document sort button clicked", requireContext())
            sortingLogic()
        }

        requireView().findViewById<CircularTextView>(R.id.select_batch).setOnClickListener {
            // The dialog opens only once batches have been fetched; a chosen batch is applied by
            // the CourseBatchEvent subscriber when such an event is posted.
            if (batchList.isNotEmpty()){
                val dialog = CourseBatchCustomDialog()
                context?.let { it1 ->
                    dialog.showDialog(it1,batchList)
                }
            }else{
                utils.showError("No other batches available")
            }
        }

        setupUI()
        // Only role 1 fetches batches; the observer below then takes the first batch and fetches
        // again, replacing the list loaded in onStart.
        if (Prefs.getInt("user_role", 1) == 1) callFetchBatchesAPI()

        // Builds one Batche per entry; each entry needs a batch with non-null _id and name, as the
        // !! asserts throw otherwise.
        studentAssignmentViewModel.batchesInOrganisationResponse().observe(viewLifecycleOwner){ batches ->
            batches?.let {
                val batchList = mutableListOf<Batche>()
                for ( i in batches.indices){
                    val batch = Batche()
                    batch.id = batches[i].batches?._id!!
                    batch.name = batches[i].batches?.name!!
                    batchList.add(batch)
                }
                // With no batches only the message shows; batchId and the current list stay
                // unchanged.
                if (batchList.isEmpty()){
                    utils.showMessage("No Batch Found")
                    return@observe
                }
                this.batchList = batchList
                // The first batch becomes the one listed; the others remain reachable through the
                // select_batch dialog.
                batchId = batchList[0].id!!
                callFetchContentFoldersAPI()
            }
        }

        contentViewModel!!.batchWiseContent()!!.observe(viewLifecycleOwner, { response ->
        })


        // After a folder delete the server message is toasted and the list fetched again so the
        // removed entry disappears.
        contentViewModel!!.deleteFolderResponse()!!.observe(viewLifecycleOwner, { response ->
            response?.let {
                Toast.makeText(this.context, it.message, Toast.LENGTH_SHORT).show()
                callFetchContentFoldersAPI()
            }
        })

        contentViewModel!!.contentError()!!.observe(viewLifecycleOwner, { response ->
            utils.showError("Some error occurred")
        })

        // The count picks singular below 2: 0 gives "0 Document", 1 gives "1 Document", 5 gives "5
        // Documents".
        contentViewModel!!.respContentListSuccess().observe(viewLifecycleOwner) { data ->
            data?.let {
                requireView().findViewById<TextView>(R.id.tvTotalDocumentCount).text =
                    if (it.documentCount < 2) "${it.documentCount} Document" else "${it.documentCount} Documents"
                setupRecyclerView(it.data)
            }
        }

        // File deletes toast and refetch in the same way as folder deletes.
        contentViewModel.contentFileDeleteResponse().observe(viewLifecycleOwner) {
            Toast.makeText(this.context, it.message, Toast.LENGTH_SHORT).show()
            callFetchContentFoldersAPI()
        }
    }

    /**
     * The add order must match the when below: position 0 sorts name 1, 1 sorts name -1, 2 sorts
     * created_at -1 for newest, 3 sorts created_at 1 for oldest.
     */
    private fun sortingLogic() {

        val actionList = ArrayList<ActionItems>()

        actionList.add(
            ActionItems(
                res = R.drawable.ic_sort__ascending_icon,
                title = "By Name (Ascending)",
                color = "#084E8C"
            )
        )

        actionList.add(
            ActionItems(
                res = R.drawable.ic_sort__descending_icon,
                title = "By Name (Descending)",
                color = "#084E8C"
            )
        )

        actionList.add(
            ActionItems(
                res = R.drawable.ic_date_newest_icon,
                title = "By Date (Newest)",
                color = "#084E8C"
            )
        )


        actionList.add(
            ActionItems(
                res = R.drawable.ic_date_oldest_icon,
                title = "By Date (Oldest)",
                color = "#084E8C"
            )
        )

        // Without an attached context no sheet is built and nothing shows.
        val actionBottomSheet = context?.let {
            ActionsBottomSheet(
                it,
                "Sort by",
                actionList,
                object : EventListeners {
                    override fun click(pos: Int) {
                        when (pos) {
                            0 -> {
                                callFetchContentFoldersAPI("name", 1)
                            }
                            1 -> {
                                callFetchContentFoldersAPI("name", -1)
                            }
                            2 -> {
                                callFetchContentFoldersAPI("created_at", -1)
                            }
                            3 -> {
                                callFetchContentFoldersAPI("created_at", 1)
                            }
                        }
                    }
                }
            )
        }
        actionBottomSheet?.show(childFragmentManager, "Link Actions")
    }

    /**
     * The heading is set on the toolbar that onViewCreated has already hidden; role 1 hides the
     * add button, so its folder and file options cannot be opened.
     */
    private fun setupUI() {
        requireView().findViewById<View>(R.id.admin_toolbar)
            .findViewById<TextView>(R.id.tvAdminToolbarHeading).text =
            getString(R.string.content_library)

        val role = Prefs.getInt("user_role", 1);
        if (role == 1) {
            requireView().findViewById<FloatingActionButton>(R.id.btDocumentAdd).visibility = View.GONE
        }
        requireView().findViewById<FloatingActionButton>(R.id.btDocumentAdd).setOnClickListener {
            onAddButtonClicked()
        }
        // Each add option first calls onAddButtonClicked to close the open menu, then opens its
        // editor in "ADD_FOR_SINGLE_BATCH" mode with the current batchId and folderId, which stays
        // empty unless the intent supplied one.
        requireView().findViewById<FloatingActionButton>(R.id.btAddFolder).setOnClickListener {
            onAddButtonClicked()
            val intent = Intent(activity, AddContentFolderActivity::class.java)
            intent.putExtra("mode", "ADD_FOR_SINGLE_BATCH")
            intent.putExtra("batchID", batchId)
            intent.putExtra("folder_id", folderId)
            startActivity(intent)
        }

        requireView().findViewById<FloatingActionButton>(R.id.btAddFile).setOnClickListener {
            onAddButtonClicked()
            val intent1 = Intent(activity, AddFileActivity::class.java)
            intent1.putExtra("mode", "ADD_FOR_SINGLE_BATCH")
            intent1.putExtra("batchID", batchId)
            intent1.putExtra("folder_id", folderId)
            startActivity(intent1)
        }
    }

    private fun callBatchesAPI() {
        batchViewModel.fetchAllBatchesInOrg()
    }

    private fun callFetchFacultyBatchesAPI(){
        batchViewModel.fetchFacultyBatches()
    }

    /**
     * The defaults created_at and -1 give newest first, the same as "By Date (Newest)". The chosen
     * sort is logged, the list is hidden until a response arrives, and the request goes out.
     */
    private fun callFetchContentFoldersAPI(
        sortBy: String = "created_at",
        filter: Int = -1
    ) {

        val event = HashMap<String, Any>()
        event["sort_by"] = sortBy
        event["filter"] = filter.toString()
        utils.sendDataToSegment(event, "Sort documents by", requireContext())

        // setupRecyclerView makes the list visible again when the response is non-empty.
        requireView().findViewById<RecyclerView>(R.id.rvContentFolder).visibility = View.GONE

        val params: HashMap<String, Any> = HashMap()
        // Only one scope key is sent: with subfolder false the map holds batchId, sortBy and
        // filter; with subfolder true, folderId replaces batchId.
        if (!subfolder) params["batchId"] =
            batchId else params["folderId"] = folderId
        params["sortBy"] = sortBy
        params["filter"] = filter
        contentViewModel!!.fetchContentsList(params)
    }


    /**
     * The request pairs the id with the stored organization; the result arrives through the
     * deleteFolderResponse observer, which refetches.
     */
    private fun callDeleteFolderAPI(folderID: String) {
        val requestData = ReqFolderDelete(
            _id = folderID,
            organization = Prefs.getString("my_organization", "")
        )
        contentViewModel.deleteFolder(requestData)
    }

    /**
     * Same shape as the folder delete; the result arrives through the contentFileDeleteResponse
     * observer.
     */
    private fun callDeleteFileAPI(fileID: String) {
        val requestData = ReqContentFileDelete(
            _id = fileID,
            organization = Prefs.getString("my_organization", "")
        )
        contentViewModel.deleteContentFile(requestData)
    }

    /**
     * Runs on every successful list response and builds a new adapter each time, so the rows
     * reflect only the latest data; folderList must be non-null, as the !! asserts.
     */
    private fun setupRecyclerView(folderList: List<FoldersItem>?) {
        val adminContentAdapter: AdminContentAdapter
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvContentFolder)
        val lm = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvContentFolder).layoutManager = lm
        // An empty list shows the empty-state layout and keeps the RecyclerView hidden.
        if (folderList!!.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.llNoItemError).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvContentFolder).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvContentFolder).visibility = View.VISIBLE
            adminContentAdapter = AdminContentAdapter(
                recyclerView.context,
                folderList,
                batchId!!,
                level,
                utils!!,
                object : EventListeners {
                    // The six titles must match the cases in ContentActionClickListener exactly;
                    // the tapped row's pos becomes that listener's listPosition.
                    override fun click(pos: Int) {
                        // Per-item actions, handled by ContentActionClickListener
                        val actionList = arrayListOf(
                            ActionItems(res = null, title = "View", color = "#084E8C"),
                            ActionItems(res = null, title = "Download", color = "#084E8C"),
                            ActionItems(res = null, title = "Edit", color = "#084E8C"),
                            ActionItems(res = null, title = "Move", color = "#084E8C"),
                            ActionItems(res = null, title = "Copy", color = "#084E8C"),
                            ActionItems(res = null, title = "Delete", color = "#084E8C")
                        )
                        val dFrag = ActionsBottomSheet(
                            recyclerView.context,
                            folderList[pos].name ?: "",
                            actionList,
                            ContentActionClickListener(
                                actionList,
                                folderList,
                                pos,
                                recyclerView,
                                this@StudentContentFragment
                            )
                        )
                        dFrag.show(childFragmentManager, "Content Actions")
                    }
                },
                object : DualEventListeners {
                    // Same steps as the sheet's Download action: one URL, name fallback "File",
                    // and a permission request with early return when storage access is missing.
                    override fun click(pos: Int, flag: Int) {
                        downloadList.clear()
                        downloadList.add(folderList[pos].url ?: "")
                        fileName = folderList[pos].name ?: "File"
                        if (!CheckPermission.readAndWriteExternalStorage(requireContext())) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(
                                    arrayOf(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                    ), 1
                                )
                            }
                            return
                        }
                        if (downloadList.isNotEmpty()) {
                            DownloadUtils.downloadFiles(downloadList, fileName, requireActivity())
                            utils.showMessage("Downloading ...")
                        }
                    }

                }
            )
            requireView().findViewById<RecyclerView>(R.id.rvContentFolder).adapter = adminContentAdapter
            requireView().findViewById<LinearLayout>(R.id.llNoItemError).visibility = View.GONE
        }

        object : ContentActionInterface {
            override fun onAction(folder: RespBatchWiseContent) {
                val adminContentDetailBottomSheet = ContentFolderActionFragment(folder)
                adminContentDetailBottomSheet.show(childFragmentManager, "Content Action")
            }
            override fun onDeleteConfirmation(folderID: String) {
                val cDeleteFragment = ContentDeleteConfirmationFragment(folderID)
                cDeleteFragment.show(childFragmentManager, "Content Delete")
            }
        }
    }

    /**
     * Opens the folder editor in "edit" mode with the event's folder object as the extra.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: FolderEditEvent) {
        event.let {
            val intent = Intent(activity, AddContentFolderActivity::class.java)
            intent.putExtra("mode", "edit")
            intent.putExtra("folder", it.folder)
            startActivity(intent)
        }
    }

    /**
     * Deletes the folder id carried in the event directly, with no selectedFolderItem involved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: FolderDeleteEvent) {
        event.let {
            callDeleteFolderAPI(it.folderID)
        }
    }

    /**
     * Acts only when delete is true; the folder or file choice follows
     * selectedFolderItem.folderId, so the sheet's Delete action must have set selectedFolderItem
     * first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdminDeleteEvent) {
        event.let {
            if (it.delete) {
                if (selectedFolderItem!!.folderId != null) {
                    callDeleteFolderAPI(
                        selectedFolderItem!!.folderId!!
                    )
                } else {
                    callDeleteFileAPI(selectedFolderItem!!.id!!)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (level == 1) {
            Prefs.getInt("user_role", 1)
        }
    }

    /**
     * The current value goes to setVisibility and setAnimation before it flips: the first tap
     * passes false, showing the options with the open animations, and clicked becomes true.
     */
    fun onAddButtonClicked() {
        setVisibility(clicked)
        setAnimation(clicked)
        clicked = !clicked
    }

    /**
     * Opening shows add-folder only below level 3, while add-file and the overlay always show;
     * closing makes the options INVISIBLE and the overlay GONE.
     */
    fun setVisibility(clicked: Boolean) {
        if (!clicked) {
            if (level < 3) requireView().findViewById<RelativeLayout>(R.id.rlAddFolder).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rlAddFile).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.vDocumentOverlay).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rlAddFolder).visibility = View.INVISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rlAddFile).visibility = View.INVISIBLE
            requireView().findViewById<View>(R.id.vDocumentOverlay).visibility = View.GONE
        }
    }

    fun setAnimation(clicked: Boolean) {
        if (!clicked) {
            requireView().findViewById<FloatingActionButton>(R.id.btAddFolder)
                .startAnimation(fromBottom)
            requireView().findViewById<FloatingActionButton>(R.id.btAddFile)
                .startAnimation(fromBottom)
            requireView().findViewById<FloatingActionButton>(R.id.btDocumentAdd)
                .startAnimation(rotateOpen)
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.btAddFolder)
                .startAnimation(toBottom)
            requireView().findViewById<FloatingActionButton>(R.id.btAddFile)
                .startAnimation(toBottom)
            requireView().findViewById<FloatingActionButton>(R.id.btDocumentAdd)
                .startAnimation(rotateClose)
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        // Both view models are told to dispose their elements when the fragment is destroyed.
        batchViewModel.disposeElements()
        contentViewModel.disposeElements()
    }

    /**
     * Switches to the event's batch and refetches with the default newest-first sort.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CourseBatchEvent) {
        event.let {
            batchId = it.id
            callFetchContentFoldersAPI()
        }
    }

    /**
     * Every return to the started state reloads the list with the default sort; registration pairs
     * with onStop, so events reach this fragment only while started.
     */
    override fun onStart() {
        super.onStart()
        callFetchContentFoldersAPI()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sends the stored user_id and organization; the batches arrive at the
     * batchesInOrganisationResponse observer set up in onViewCreated.
     */
    private fun callFetchBatchesAPI() {
        val requestData = ReqUserBatches(
            user_id = Prefs.getString("user_id", ""),
            organization = Prefs.getString("my_organization", "")
        )
        studentAssignmentViewModel.fetchBatchesInOrganisation(requestData)
    }


    companion object {
        lateinit var contentActionInterface: AdminContentActivity.ContentActionInterface

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment StudentContentFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): StudentContentFragment {
            val fragment = StudentContentFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Pairs a callback that opens an action sheet for a content entry with one that asks for
     * delete confirmation of a folder id.
     */
    interface ContentActionInterface {
        fun onAction(folder: RespBatchWiseContent)

        fun onDeleteConfirmation(folderID: String)
    }

}
