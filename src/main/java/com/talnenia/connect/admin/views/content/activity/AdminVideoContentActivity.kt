/*
 * Shows a batch picker and the video classes of the chosen batch, with add, edit and delete
 * actions. onCreate picks the batch source by the stored user role and observes the batch
 * LiveData. Each batch result fills the spinner, selects its first batch and fetches that batch's
 * classes, and the fetched list fills the RecyclerView. Edit and delete requests arrive as
 * EventBus events while the activity is started, and a delete response reloads the selected batch.
 * The companion exposes an interface that opens the action and delete-confirmation dialogs, which
 * the activity installs in setupUI and swaps for a no-op one on destroy.
 */
package com.talnenia.connect.admin.views.content.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvalix.talnenia.R
import com.google.android.material.card.MaterialCardView
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.attendance.BatchesItem
import com.talnenia.connect.admin.model.content.ReqDeleteClass
import com.talnenia.connect.admin.model.content.ReqFetchVideoBatch
import com.talnenia.connect.admin.model.content.RespFetchVideoBatch
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import com.talnenia.connect.admin.views.content.adapter.VideoContentFolderAdapter
import com.talnenia.connect.admin.views.content.fragment.ContentDeleteConfirmationFragment
import com.talnenia.connect.admin.views.content.fragment.VideoClassActionFragment
import com.talnenia.connect.admin.views.content.viewmodel.ContentViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.events.FolderDeleteEvent
import com.talnenia.connect.utils.events.VideoClassEditEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class AdminVideoContentActivity : AppCompatActivity() {

    /**
     * Both ViewModels are resolved lazily by Koin on first access, and onDestroy calls
     * disposeElements on each.
     */
    private val contentViewModel: ContentViewModel by inject()
    private val batchViewModel: BatchViewModel by inject()
    private var batchAdapter: ArrayAdapter<String>? = null

    /**
     * In the faculty path, spinner positions index this list directly. In the organization path it
     * also holds deleted batches, so positions index the filtered activeBatches instead.
     */
    var batchList: ArrayList<BatchesItem>? = null
    /**
     * Empty until a batch list arrives. onResume skips its reload while this is blank, and the
     * delete response reloads whatever id it holds.
     */
    var selectedBatchID = ""
    private val utils by inject<Utils>()

    companion object {
        // lateinit, so reading it before any activity has run setupUI throws
        // UninitializedPropertyAccessException.
        lateinit var adminVideoContentInterface: AdminVideoContentInterface

        // Installed by onDestroy so that calls arriving after the activity is gone do nothing
        // instead of showing dialogs on a destroyed activity's fragment manager.
        private val idleVideoContentInterface = object : AdminVideoContentInterface {
            override fun onOption(classItem: RespFetchVideoBatch) {}
            override fun onDeleteConfirmation(classID: String) {}
        }
    }

    /**
     * Remembers the instance this activity installed, so onDestroy resets the companion only if no
     * newer activity has replaced it.
     */
    private var ownInterface: AdminVideoContentInterface? = null

    interface AdminVideoContentInterface {
        fun onOption(classItem: RespFetchVideoBatch)
        fun onDeleteConfirmation(classID: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_video_content)

        setupUI()
        // role 2 loads all batches of the organization, role 3 only the faculty's own batches
        val userRole = Prefs.getInt("user_role", 2)
        // Role defaults to 2 when unset. Any role other than 2 or 3 loads no batches, so the
        // spinner stays empty and no classes are fetched.
        if (userRole != 2) {
            if (userRole == 3)
                callFetchFacultyBatchesAPI()
        }
        else {
            callBatchesAPI()
        }

        batchViewModel.batchError().observe(this) {
            utils.showError("Some error occurred")
        }
        batchViewModel.orgBatches.observe(this) { it ->
            it?.let {
                // Only batches with a null or blank deletedAt are active, and the spinner names
                // come only from them. For batches [A, B deleted, C], the spinner shows A and C,
                // and position 1 maps to C.
                val activeBatches = mutableListOf<BatchesItem>()
                batchList = ArrayList<BatchesItem>()
                batchList = it.batches as ArrayList<BatchesItem>

                val batchNames = mutableListOf<String>()
                batchList?.forEach { batch ->
                    if (batch.deletedAt.isNullOrBlank()) {
                        activeBatches.add(batch)
                    }
                }

                for (item in activeBatches.indices) {
                    // Every active batch must have a name, because a null name throws here.
                    batchNames.add(activeBatches[item].name!!)
                }

                // With no active batches, selectedBatchID keeps its previous value, which is empty
                // on first load, and the fetch below still runs with it.
                activeBatches.firstOrNull()?._id?.let { batchId ->
                    selectedBatchID = batchId
                }

                batchAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, batchNames)
                batchAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                findViewById<Spinner>(R.id.spVideoContentBatches).adapter = batchAdapter
                findViewById<Spinner>(R.id.spVideoContentBatches).onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            // Position indexes activeBatches, which lines up with the adapter's
                            // names.
                            activeBatches[position]._id?.let { batchId ->
                                selectedBatchID = batchId
                            }
                            callFetchVideoClassAPI(selectedBatchID)
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                // Loads the first active batch's classes without waiting for a user selection.
                callFetchVideoClassAPI(selectedBatchID)
            }
        }

        batchViewModel.facultyBatches.observe(this) { it ->
            it?.let { batches ->
                val activeBatches = mutableListOf<String>()
                // An empty faculty list leaves the spinner and the class list as they were.
                if (batches.isNotEmpty()) {
                    batchList = ArrayList<BatchesItem>()
                    batches.forEach { p ->
                        batchList?.add(BatchesItem(name = p.name, _id = p.id))
                        activeBatches.add(p.name ?: "")
                    }
                    batchList?.get(0)?._id?.let {
                        selectedBatchID = it
                    }

                    batchAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, activeBatches)
                    batchAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    findViewById<Spinner>(R.id.spVideoContentBatches).adapter = batchAdapter
                    findViewById<Spinner>(R.id.spVideoContentBatches).onItemSelectedListener =
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                batchList?.get(position)?._id?.let { batchId ->
                                    selectedBatchID = batchId
                                }
                                callFetchVideoClassAPI(selectedBatchID)
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }
                        }
                    callFetchVideoClassAPI(selectedBatchID)
                }
            }
        }

        // A null list is ignored, so the previous content stays on screen.
        contentViewModel.videoBatches().observe(this) {
            it?.let {
                setupRecyclerView(it)
            }
        }

        // Shows the server's message, then reloads the selected batch so the deleted class
        // disappears.
        contentViewModel.deleteClassResponse().observe(this) {
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            callFetchVideoClassAPI(selectedBatchID)
        }

        // This observer hides the progress bar again after callFetchVideoClassAPI has forced it
        // visible.
        contentViewModel.contentLoader().observe(this) {
            findViewById<ProgressBar>(R.id.pbContentLoader).visibility =
                if (it) View.VISIBLE else View.GONE
        }

        contentViewModel.contentError().observe(this) {
            utils.showError("Some error occurred")
        }
    }

    private fun setupUI() {
        // toolbar set up
        findViewById<View>(R.id.admin_toolbar)
            .findViewById<TextView>(R.id.tvAdminToolbarHeading).text =
            getString(R.string.video_library)
        // Tapping anywhere on the toolbar acts as back.
        findViewById<View>(R.id.admin_toolbar).setOnClickListener {
            super.onBackPressed()
        }

        findViewById<MaterialCardView>(R.id.mcvAddClass).setOnClickListener {
            startActivity(
                Intent(this, AddVideoClassActivity::class.java)
                    .putExtra("mode", "add")
            )
        }

        // Every callback shows a dialog fragment on this activity's fragment manager. Other code
        // reaches these callbacks only through the companion.
        adminVideoContentInterface = object : AdminVideoContentInterface {
            override fun onOption(classItem: RespFetchVideoBatch) {
                VideoClassActionFragment(classItem).show(
                    supportFragmentManager,
                    "Video Class"
                )
            }

            override fun onDeleteConfirmation(classID: String) {
                ContentDeleteConfirmationFragment(classID).show(
                    supportFragmentManager,
                    "Video Class Delete"
                )
            }

        }
        ownInterface = adminVideoContentInterface
    }

    private fun callBatchesAPI() {
        batchViewModel.fetchAllBatchesInOrg()
    }

    private fun callFetchFacultyBatchesAPI() {
        batchViewModel.fetchFacultyBatches()
    }

    /**
     * Shows the loader and hides the list, and setupRecyclerView then decides which of the list or
     * the empty view to show.
     */
    fun callFetchVideoClassAPI(batchId: String) {
        findViewById<ProgressBar>(R.id.pbContentLoader).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rvVideoContentClasses).visibility = View.GONE

        val batch = ReqFetchVideoBatch(batchId)
        contentViewModel.fetchVideoBatches(batch)
    }

    override fun onStart() {
        super.onStart()
        // Events reach onMessage only between onStart and onStop. Events posted while the activity
        // is stopped are not received here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * An empty list shows the no-item view. Otherwise each call builds a new adapter and layout
     * manager.
     */
    private fun setupRecyclerView(classList: List<RespFetchVideoBatch>) {
        if (classList.isEmpty()) {
            findViewById<RecyclerView>(R.id.rvVideoContentClasses).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llNoItemError).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.rvVideoContentClasses).apply {
                visibility = View.VISIBLE
                layoutManager = LinearLayoutManager(this@AdminVideoContentActivity)
                adapter = VideoContentFolderAdapter(classList, this@AdminVideoContentActivity)
            }
            findViewById<LinearLayout>(R.id.llNoItemError).visibility = View.GONE
        }
    }

    private fun callDeleteVideoClassAPI(classID: String) {
        // Sends the organization id stored in preferences, with a blank default when none is
        // stored.
        val rdc = ReqDeleteClass(classID, Prefs.getString("my_organization", ""))
        contentViewModel.deleteVideoClass(rdc)
    }

    /**
     * Opens the editor in edit mode, passing the class item from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: VideoClassEditEvent) {
        startActivity(
            Intent(this, AddVideoClassActivity::class.java)
                .putExtra("mode", "edit")
                .putExtra("class", event.classItem)
        )
    }

    /**
     * The event's folderID is sent as the class id. The delete request goes out at once, because
     * confirmation happens before this event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: FolderDeleteEvent) {
        callDeleteVideoClassAPI(event.folderID)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the list when the user returns, for example from AddVideoClassActivity. On
        // first start the id is still blank, so the fetch is skipped.
        if (selectedBatchID.isNotBlank())
            callFetchVideoClassAPI(selectedBatchID)
    }

    override fun onDestroy() {
        super.onDestroy()
        batchViewModel.disposeElements()
        contentViewModel.disposeElements()
        // An identity check, so a later instance's interface is not overwritten when an older
        // activity is destroyed.
        if (adminVideoContentInterface === ownInterface) {
            adminVideoContentInterface = idleVideoContentInterface
        }
        ownInterface = null
    }
}
