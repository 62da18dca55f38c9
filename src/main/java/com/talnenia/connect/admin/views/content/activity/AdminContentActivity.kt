/*
 * Shows the content of one batch, or of one folder when opened as a subfolder, and lets the user
 * sort, switch batch, download, add and delete items. Intent extras set the batch, folder and
 * nesting level. onResume, sort choices, batch switches and delete responses all call
 * callFetchContentFoldersAPI, and its result comes back through respContentListSuccess, which
 * rebuilds the adapter. Deleting takes two steps: a row tap records selectedFolderItem and opens
 * ContentFolderActionFragment through the static contentActionInterface, and a later
 * AdminDeleteEvent deletes that item as a folder or as a file. EventBus handlers receive events
 * only between onStart and onStop.
 */
package com.talnenia.connect.admin.views.content.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pixplicity.easyprefs.library.Prefs
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.content.FoldersItem
import com.talnenia.connect.admin.model.content.ReqContentFileDelete
import com.talnenia.connect.admin.model.content.ReqFolderDelete
import com.talnenia.connect.admin.utility.DownloadUtils
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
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

import org.koin.android.ext.android.inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AdminContentActivity : AppCompatActivity() {
    /**
     * Tracks whether the add menu is open. onAddButtonClicked passes the old value to
     * setVisibility and setAnimation and then flips it.
     */
    var clicked = false
    /**
     * Must be set by a row tap before an AdminDeleteEvent with delete true arrives, because that
     * handler dereferences it with !!.
     */
    internal var selectedFolderItem: FoldersItem? = null
    /**
     * Chooses the request key in callFetchContentFoldersAPI: false sends batchId and true sends
     * folderId.
     */
    var subfolder = false
    private val contentViewModel: ContentViewModel by inject()
    private val batchViewModel: BatchViewModel by inject()
    internal val utils: Utils by inject()
    private var batchAdapter: ArrayAdapter<String>? = null
    /**
     * Holds the batches offered by the select-batch dialog. It stays empty until the organisation
     * batches response yields at least one batch, and until then the button only shows an error.
     */
    private var batchList: List<Batche> = ArrayList()
    private var selectedBatchID: String = ""
    /**
     * Set from the batchID extra, then replaced by the fallback in the batches observer and by
     * CourseBatchEvent.
     */
    var batchId: String = ""
    /**
     * Loaded lazily on first use. rotateOpen and fromBottom play when the add menu opens, and
     * rotateClose and toBottom play when it closes.
     */
    private val rotateOpen: Animation by lazy {
        AnimationUtils.loadAnimation(
            this,
            R.anim.rotate_open_anim
        )
    }
    private val rotateClose: Animation by lazy {
        AnimationUtils.loadAnimation(
            this,
            R.anim.rotate_close_anim
        )
    }
    private val fromBottom: Animation by lazy {
        AnimationUtils.loadAnimation(
            this,
            R.anim.from_bottom_anim
        )
    }
    private val toBottom: Animation by lazy { AnimationUtils.loadAnimation(this, R.anim.to_bottom_anim) }

    var folderName: String=""
    var folderId: String=""
    /**
     * Nesting depth from the level extra, 1 when the extra is absent. Only level 1 fetches
     * organisation batches and can show the batch selector, and the add-folder row appears only
     * below level 3.
     */
    var level: Int=1

    private val studentAssignmentViewModel: StudentAssignmentViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_content)
        // A missing string extra leaves the empty default in place instead of null.
        intent.getStringExtra("batchID")?.let { batchId = it }
        subfolder = intent.getBooleanExtra("subfolder", false)
        intent.getStringExtra("folder_name")?.let { folderName = it }
        intent.getStringExtra("folder_id")?.let { folderId = it }
        level = intent.getIntExtra("level", 1)

        findViewById<CircularTextView>(R.id.ctv_content_sort_by)
            .setOnClickListener { sortingLogic() }

        findViewById<CircularTextView>(R.id.select_batch)
            .setOnClickListener {
                if(batchList.isNotEmpty()) {
                    val mDialog = CourseBatchCustomDialog()
                    mDialog.showDialog(this, batchList)
                } else{
                    utils.showError("No other batches available")
                }
            }

        setupUI()
        // Batches are fetched only at level 1 when the stored user_role is 1, which is also the
        // value used when no role is stored. In every other case batchList stays empty.
        if (level == 1 && Prefs.getInt("user_role", 1) == 1) {
            callFetchBatchesAPI()
        }

        // Every entry must have a batch id and name, or the !! throws. A non-empty result replaces
        // the selectable batches, keeps the current batch if listed (else makes the first one
        // current) and reloads content.
        studentAssignmentViewModel.batchesInOrganisationResponse().observe(this, Observer {
            if (it != null) {
                val batchList = mutableListOf<Batche>()

                it.forEach { faculty ->
                    val s = Batche()
                    s.id = faculty.batches?._id!!
                    s.name = faculty.batches?.name!!
                    batchList.add(s)
                }
                if (batchList.isEmpty()) {
                    utils.showMessage("No Batch Found")
                } else {
                    this.batchList = batchList
                    if (batchList.none { b -> b.id == batchId }) batchId = batchList[0].id
                    callFetchContentFoldersAPI()
                }
            }
        })
        contentViewModel.batchWiseContent().observe(this, androidx.lifecycle.Observer {

        })
        // Shows the server message, then reloads with the default sort of created_at and -1, so a
        // sort the user picked earlier is not kept.
        contentViewModel.deleteFolderResponse().observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                callFetchContentFoldersAPI()
            }
        })
        // A deleted document leaves the list the same way.
        contentViewModel.contentFileDeleteResponse().observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                callFetchContentFoldersAPI()
            }
        })
        // Every error emission shows the same message whatever its payload. After a failed content
        // fetch the list stays hidden, since only a success makes it visible again.
        contentViewModel.contentError().observe(this, androidx.lifecycle.Observer {
            utils.showError("Some error occurred")
        })
        contentViewModel.respContentListSuccess().observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                // Example: a count of 0 or 1 gives "0 Document" or "1 Document", and a count of 2
                // gives "2 Documents".
                findViewById<TextView>(R.id.tvTotalDocumentCount).text =
                    if (it.documentCount < 2) {
                        "${it.documentCount} Document"
                    } else {
                        "${it.documentCount} Documents"
                    }
                setupRecyclerView(it.data)
            }
        })
    }

    private fun setupUI() {

        findViewById<View>(R.id.admin_toolbar).findViewById<TextView>(R.id.tvAdminToolbarHeading).text =
            getString(R.string.content_library)
        // A tap anywhere on the toolbar goes back by calling the superclass handler directly.
        findViewById<View>(R.id.admin_toolbar).setOnClickListener {
            super.onBackPressed()
        }

        // The add button is hidden when user_role is 1, including when no role is stored, and
        // shown for any other role.
        if(Prefs.getInt("user_role",1) == 1){
            findViewById<FloatingActionButton>(R.id.btDocumentAdd).visibility = View.GONE
        }else {
            findViewById<FloatingActionButton>(R.id.btDocumentAdd).visibility = View.VISIBLE
        }

        findViewById<FloatingActionButton>(R.id.btDocumentAdd).setOnClickListener {
            onAddButtonClicked()
        }

        findViewById<FloatingActionButton>(R.id.btAddFolder).setOnClickListener {
            // Toggles the add menu before opening the folder screen. The new screen gets the
            // current batch and folder, and when the user comes back onResume reloads the list.
            onAddButtonClicked()
            val intent = Intent(this, AddContentFolderActivity::class.java)
            intent.putExtra("mode", "ADD_FOR_SINGLE_BATCH")
            intent.putExtra("batchID", batchId)
            intent.putExtra("folder_id", folderId)
            startActivity(intent)
        }

        findViewById<FloatingActionButton>(R.id.btAddFile).setOnClickListener {
            // Toggles the add menu in the same way and opens the file screen with the same batch
            // and folder extras.
            onAddButtonClicked()
            val intent = Intent(this, AddFileActivity::class.java)
            intent.putExtra("mode", "ADD_FOR_SINGLE_BATCH")
            intent.putExtra("batchID", batchId)
            intent.putExtra("folder_id", folderId)
            startActivity(intent)
        }
    }

    /**
     * Builds four sort choices whose indexes map to (sortBy, filter) pairs: 0 gives name and 1, 1
     * gives name and -1, 2 gives created_at and -1, and 3 gives created_at and 1. A filter of 1
     * pairs with the ascending and oldest labels, and -1 with the descending and newest ones.
     */
    private fun sortingLogic() {
        val actions = arrayListOf<ActionItems>()
        actions.add(
                ActionItems(
                R.drawable.ic_sort__ascending_icon,
                    "By Name (Ascending)",
                "#084E8C"
            )
        )

        actions.add(
                ActionItems(
                R.drawable.ic_sort__descending_icon,
                    "By Name (Descending)",
                "#084E8C"
            )
        )

        actions.add(
                ActionItems(
                R.drawable.ic_date_newest_icon,
                    "By Date (Newest)",
                "#084E8C"
            )
        )

        actions.add(
                ActionItems(
                R.drawable.ic_date_oldest_icon,
                    "By Date (Oldest)",
                "#084E8C"
            )
        )

        val bottomSheetDialog =
            ActionsBottomSheet(this, "Sort by", actions, object : EventListeners {
                override fun click(pos: Int) {
                    // Any position outside 0 to 3 matches no branch and sends no request.
                    when (pos) {
                        0 -> {
                            callFetchContentFoldersAPI("name",1)
                        }
                        1 -> {
                            callFetchContentFoldersAPI("name",-1)
                        }
                        2 -> {
                            callFetchContentFoldersAPI("created_at",-1)
                        }
                        3 -> {
                            callFetchContentFoldersAPI("created_at",1)
                        }

                    }
                }
            })

        bottomSheetDialog.show(supportFragmentManager, "Link Actions")
    }

    private fun callBatchesAPI() {
        batchViewModel.fetchAllBatchesInOrg()
    }

    private fun callFetchFacultyBatchesAPI() {
        batchViewModel.fetchFacultyBatches()
    }

    /**
     * One place key is sent: batchId at the top level, folderId inside a subfolder, with the sort.
     * The list is hidden until the response shows it again.
     */
    private fun callFetchContentFoldersAPI(sortBy:String="created_at",filter:Int=-1) {
        findViewById<RecyclerView>(R.id.rvContentFolder).visibility = View.GONE
        val map: HashMap<String, Any> = HashMap()
        if (!subfolder) {
            map["batchId"] = batchId
        } else {
            map["folderId"] = folderId
        }
        map["sortBy"] = sortBy
        map["filter"] = filter
        contentViewModel.fetchContentsList(map)
    }


    /**
     * Pairs the folder id with the stored my_organization value. The outcome arrives through
     * deleteFolderResponse, whose observer reloads the list.
     */
    private fun callDeleteFolderAPI(folderID: String) {
        val reqFolderDelete =
            ReqFolderDelete(
                folderID.toString(),
                Prefs.getString("my_organization", "")
            )
        contentViewModel.deleteFolder(reqFolderDelete)
    }


    /**
     * Runs on every successful fetch and builds a new adapter each time. folderList must be
     * non-null because of the !!, and an empty list shows the no-item view instead of the list.
     */
    private fun setupRecyclerView(folderList: List<FoldersItem>?) {
        findViewById<RecyclerView>(R.id.rvContentFolder).layoutManager =
            LinearLayoutManager(this)

        if (folderList!!.isEmpty()) {
            findViewById<LinearLayout>(R.id.llNoItemError).visibility =
                View.VISIBLE
            findViewById<RecyclerView>(R.id.rvContentFolder).visibility = View.GONE
        } else {

            val rvContentFolder = findViewById<RecyclerView>(R.id.rvContentFolder)

            rvContentFolder.visibility = View.VISIBLE
            // The adapter takes two listeners: a single-position one for item actions and a
            // position-plus-flag one for downloads.
            val adapterStorage = AdminContentAdapter(
                    this,
                        folderList,
                    batchId,
                    level,
                utils, object : EventListeners {
                    // By the time a row can be tapped, contentActionInterface has already been
                    // reassigned below to this activity's handler.
                    override fun click(pos: Int) {
                        // remember the item the next delete event applies to
                        selectedFolderItem = folderList[pos]
                        contentActionInterface.onAction(folderList[pos])
                    }
                }, object : DualEventListeners {
                    // The flag is ignored. Exactly one URL is queued, a null URL becomes an empty
                    // string, and a null name falls back to "File".
                    override fun click(pos: Int, flag: Int) {
                        downloadList.clear()
                        downloadList.add(folderList[pos].url ?: "")
                        fileName = folderList[pos].name ?: "File"
                        val isPermissionsGranted = CheckPermission.readAndWriteExternalStorage(this@AdminContentActivity)
                        // Without storage permission the tap only requests both permissions, and
                        // before Android M it does nothing at all. The download starts only on a
                        // later tap once permission is held.
                        if (!isPermissionsGranted) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(
                                    arrayOf(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                    ),
                                    1
                                )
                            }
                        } else {
                            if (downloadList.isNotEmpty()) {
                                DownloadUtils.downloadFiles(downloadList, fileName, this@AdminContentActivity)
                                utils.showMessage("Downloading ...")
                            }
                        }
                    }
                })
            rvContentFolder.adapter = adapterStorage
            findViewById<LinearLayout>(R.id.llNoItemError).visibility = View.GONE

        }
        // Reassigned on every list build, including when the list is empty. ownContentAction
        // records the object this instance installed so that onDestroy can tell whether it still
        // owns the static field.
        contentActionInterface = object : ContentActionInterface {
            override fun onAction(folder: RespBatchWiseContent) {
                // Opens the per-item action sheet for the tapped entry.
                val fragment = ContentFolderActionFragment(folder)
                fragment.show(
                    supportFragmentManager,
                    "Content Action"
                )
            }

            override fun onDeleteConfirmation(folderID: String) {
                // Opens a confirmation dialog for the given folder id.
                val fragment = ContentDeleteConfirmationFragment(folderID)
                fragment.show(
                    supportFragmentManager,
                    "Content Delete"
                )
            }
        }
        ownContentAction = contentActionInterface
    }

    /**
     * Opens the folder editor in edit mode with the event's folder. When the user returns,
     * onResume reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: FolderEditEvent) {
        val intent = Intent(this, AddContentFolderActivity::class.java)
        intent.putExtra("mode", "edit")
        intent.putExtra("folder", event.folder)
        startActivity(intent)
    }

    /**
     * Deletes by the id carried in the event, without reading selectedFolderItem.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: FolderDeleteEvent) {
        callDeleteFolderAPI(event.folderID)
    }

    companion object {
        /**
         * Static and lateinit, so reading it before any instance has built a list throws. After
         * that instance is destroyed it may hold the no-op handler.
         */
        lateinit var contentActionInterface: ContentActionInterface

        /**
         * No-op handler installed on destroy, so later calls through the static field do nothing.
         */
        private val idleContentAction = object : ContentActionInterface {
            override fun onAction(folder: RespBatchWiseContent) {}
            override fun onDeleteConfirmation(folderID: String) {}
        }
    }
    private var ownContentAction: ContentActionInterface? = null

    /**
     * Reloads with the default sort on every resume, which also covers returning from the add and
     * edit screens.
     */
    override fun onResume() {
        super.onResume()
        callFetchContentFoldersAPI()

        // The batch selector is visible only when level is 1 and user_role is 1. In every other
        // case it is gone.
        if (level == 1) if (Prefs.getInt("user_role", 1) == 1) findViewById<CircularTextView>(
            R.id.select_batch
        ).visibility = View.VISIBLE else findViewById<CircularTextView>(
            R.id.select_batch
        ).visibility =
            View.GONE else findViewById<CircularTextView>(R.id.select_batch).visibility =
            View.GONE
    }

    /**
     * Example: on the first tap clicked is false, so the add rows appear, the open animations play
     * and clicked becomes true. The next tap hides the rows and plays the close animations.
     */
    fun onAddButtonClicked() {
        setVisibility(clicked)
        setAnimation(clicked)
        clicked = !clicked
    }

    fun setVisibility(clicked: Boolean) {
        if (!clicked) {
            // The add-folder row is offered only at levels 1 and 2. At level 3 or deeper only the
            // add-file row appears, together with the overlay.
            if (level < 3) {
                findViewById<RelativeLayout>(R.id.rlAddFolder).visibility =
                    View.VISIBLE
            }
            findViewById<RelativeLayout>(R.id.rlAddFile).visibility =
                View.VISIBLE
            findViewById<View>(R.id.vDocumentOverlay).visibility = View.VISIBLE
        } else {
            // Closing makes both rows INVISIBLE but removes the overlay entirely with GONE.
            findViewById<RelativeLayout>(R.id.rlAddFolder).visibility =
                View.INVISIBLE
            findViewById<RelativeLayout>(R.id.rlAddFile).visibility =
                View.INVISIBLE
            findViewById<View>(R.id.vDocumentOverlay).visibility = View.GONE
        }
    }

    fun setAnimation(clicked: Boolean) {
        if (!clicked) {
            findViewById<FloatingActionButton>(R.id.btAddFolder).startAnimation(
                fromBottom
            )
            findViewById<FloatingActionButton>(R.id.btAddFile).startAnimation(
                fromBottom
            )
            findViewById<FloatingActionButton>(R.id.btDocumentAdd).startAnimation(
                rotateOpen
            )
        } else {
            findViewById<FloatingActionButton>(R.id.btAddFolder).startAnimation(
                toBottom
            )
            findViewById<FloatingActionButton>(R.id.btAddFile).startAnimation(toBottom)
            findViewById<FloatingActionButton>(R.id.btDocumentAdd).startAnimation(
                rotateClose
            )
        }
    }
    /**
     * Sends the stored user_id and my_organization. The result is handled by the
     * batchesInOrganisationResponse observer set up in onCreate.
     */
    private fun callFetchBatchesAPI() {
        val reqUserBatches = ReqUserBatches(
            Prefs.getString("user_id", ""),
            Prefs.getString("my_organization", "")
        )
        studentAssignmentViewModel.fetchBatchesInOrganisation(reqUserBatches)
    }

    /**
     * Callback pair for item actions: onAction opens the per-item action sheet and
     * onDeleteConfirmation opens the delete confirmation.
     */
    interface ContentActionInterface {
        fun onAction(folder: RespBatchWiseContent)
        fun onDeleteConfirmation(folderID: String)
    }

    /**
     * Disposes both view models' elements, then resets the static handler only if it is still the
     * one this instance installed, so a handler installed by another instance is kept.
     */
    override fun onDestroy() {
        super.onDestroy()
        batchViewModel.disposeElements()
        contentViewModel.disposeElements()
        if (ownContentAction != null && contentActionInterface === ownContentAction) {
            contentActionInterface = idleContentAction
        }
        ownContentAction = null
    }
    /**
     * Name used for the most recent download request, paired with downloadList.
     */
    private var fileName = ""

    /**
     * Cleared and refilled on every download tap, so it holds one URL at a time.
     */
    internal val downloadList = ArrayList<String>()

    /**
     * On a confirmed delete, an item with a folderId is deleted as a folder, and any other item is
     * deleted as a file by its id, which must be non-null. A delete flag of false does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdminDeleteEvent) {
        if (event.delete) {
            if(selectedFolderItem!!.folderId != null)
            {
                callDeleteFolderAPI(selectedFolderItem!!.folderId!!)
            }else{
                callDeleteFileAPI(selectedFolderItem!!.id!!)
            }

        }
    }

    /**
     * Same request shape as the folder delete. The response goes through
     * contentFileDeleteResponse, whose observer reloads the list.
     */
    private fun callDeleteFileAPI(fileID: String) {
        val requestFileDelete =
            ReqContentFileDelete(
                fileID.toString(),
                Prefs.getString("my_organization", "")
            )
        contentViewModel.deleteContentFile(requestFileDelete)
    }

    /**
     * Switching batch reloads with the default sort. The subfolder flag still decides whether the
     * new batchId is actually sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CourseBatchEvent) {
        batchId = event.id
        callFetchContentFoldersAPI()
    }
    /**
     * Registering here and unregistering in onStop means events posted while the activity is
     * stopped do not reach these handlers.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
