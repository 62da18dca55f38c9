/*
 * Lists the links of one batch and lets the user add or delete them. Role 1 from preferences hides
 * the add button and shows a batch switch. On each resume it first fetches the organisation's
 * batches, chooses the active batch and then fetches its links. Other roles fetch links for the
 * batch id from the intent directly. Results come back through LiveData observers set up in
 * onCreate and are drawn by setRv. Between onStart and onStop the activity is registered on
 * EventBus, which delivers delete confirmations and batch choices that reload the list.
 */
package com.talnenia.connect.admin.views.links.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.link.DataItem
import com.talnenia.connect.admin.views.links.adapter.LinkListAdapter
import com.talnenia.connect.admin.views.links.viewmodel.LinkViewModel
import com.talnenia.connect.customviews.CourseBatchCustomDialog
import com.talnenia.connect.data.model.user.Batche
import com.talnenia.connect.model.batch.ReqUserBatches
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.events.AdminDeleteEvent
import com.talnenia.connect.utils.events.CourseBatchEvent
import com.talnenia.connect.views.assignment.viewmodel.StudentAssignmentViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class LinksListActivity : AppCompatActivity() {
    private val utils by inject<Utils>()
    internal val linkViewModel: LinkViewModel by inject()
    /**
     * This comes from the "batchID" extra and is kept as is when the extra is missing. Batch
     * selection for role 1 can replace it later.
     */
    var batchId = ""
    /**
     * This id is passed to deleteLink when an AdminDeleteEvent confirms the deletion.
     */
    var selectedLinkId = ""
    private val studentAssignmentViewModel: StudentAssignmentViewModel by inject()
    /**
     * The list starts empty, so the batch switch only reports an error until a batches response
     * has filled it.
     */
    private  var batchList: List<Batche> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_links_list)
        intent.getStringExtra("batchID")?.let { batchId = it }
        findViewById<LinearLayout>(R.id.btAdminToolbarBack).setOnClickListener {
            super.onBackPressed()
        }
        findViewById<TextView>(R.id.tvAdminToolbarHeading).text = "Links"
        // Only role 1 loses the add button; every other role value shows it.
        if (Prefs.getInt("user_role", 1) == 1)
            findViewById<FloatingActionButton>(R.id.btLinksAdd).visibility = View.GONE
        else
            findViewById<FloatingActionButton>(R.id.btLinksAdd).visibility = View.VISIBLE
        // The batch switch, as the documents list has it: role 1 picks one of its batches, posted
        // as a CourseBatchEvent.
        findViewById<View>(R.id.select_batch).apply {
            visibility = if (Prefs.getInt("user_role", 1) == 1) View.VISIBLE else View.GONE
            setOnClickListener {
                if (batchList.isNotEmpty()) CourseBatchCustomDialog().showDialog(this@LinksListActivity, batchList)
                else utils.showError("No other batches available")
            }
        }

        findViewById<FloatingActionButton>(R.id.btLinksAdd).setOnClickListener {
            val intent = Intent(this, AddLinkActivity::class.java)
            intent.putExtra("ACTION_TYPE","ADD_FOR_SINGLE_BATCH")
            intent.putExtra("batchID",batchId)
            startActivity(intent)
        }


        // Each successful fetch rebuilds the whole list through setRv rather than updating the
        // existing adapter.
        linkViewModel.fetchLinksListSuccess().observe(this) {
            setRv(it.data)
        }
        linkViewModel.linksError().observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        // After a delete, links are fetched again for whichever batch is active at that moment.
        linkViewModel.deleteLinkSuccess().observe(this) {
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            linkViewModel.fetchLinks(batchId)
        }

        // Each entry becomes a Batche holding only its nested batch id and name. A null batch, id
        // or name throws at the !! operator.
        studentAssignmentViewModel.batchesInOrganisationResponse().observe(this){
            if(it!=null){
                val resBatchList=it
                val filteredBatchList = mutableListOf<Batche>()
                for (i in resBatchList.indices) {
                    val singleBatch = Batche()
                    singleBatch.id = resBatchList[i].batches?._id!!
                    singleBatch.name =resBatchList[i].batches?.name!!
                    filteredBatchList.add(singleBatch)
                }
                // When no batches come back, batchList keeps its previous contents and no links
                // are fetched.
                if(filteredBatchList.isEmpty())
                    utils.showMessage("No Batch Found")
                else{
                    batchList=filteredBatchList

                    // The first returned batch becomes the active one unless the current batch is
                    // still listed. Later CourseBatchEvents can switch it.
                    if (batchList.none { b -> b.id == batchId }) batchId = batchList[0].id
                    linkViewModel.fetchLinks(batchId)
                }

            }
        }


  
    }
    /**
     * A new layout manager and adapter are set on every call. The same list goes to both the
     * adapter and the event listeners, so their positions match.
     */
    fun setRv(list: List<DataItem?>) {
        findViewById<RecyclerView>(R.id.rvLinksList).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvLinksList).adapter = LinkListAdapter(
            this,
            utils, list, linksListEventListeners(list, this)
        )
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdminDeleteEvent) {
        // A negative confirmation does nothing, and the link stays.
        if (event.delete) {
            linkViewModel.deleteLink(selectedLinkId,batchId)
        }
    }
    /**
     * Because this runs on every resume, returning from AddLinkActivity reloads the list.
     */
    override fun onResume() {
        super.onResume()
          if(Prefs.getInt("user_role", 1)==1) {
            callFetchBatchesAPI()
          }
        else
          linkViewModel.fetchLinks(batchId)

    }
    /**
     * The request carries the user id and organisation stored in preferences. The answer arrives
     * through the batchesInOrganisationResponse observer set up in onCreate.
     */
    private fun callFetchBatchesAPI() {
        val payload = ReqUserBatches(
            Prefs.getString("user_id", ""),
            Prefs.getString("my_organization", "")
        )
        studentAssignmentViewModel.fetchBatchesInOrganisation(payload)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CourseBatchEvent) {
        // A chosen batch survives the next resume, since the refetched batch list still contains
        // it and the fallback to the first batch does not apply.
        batchId = event.id
        linkViewModel.fetchLinks(batchId)
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means events are only handled while the
        // activity is visible. Events posted while it is stopped are not delivered to it.
        EventBus.getDefault().register(this)
    }
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }




}
