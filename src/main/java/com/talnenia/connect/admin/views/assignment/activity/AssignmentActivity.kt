/*
 * Shows a batch's assignments in a pager with three tabs: Ongoing, Upcoming and Completed. If
 * started with batch_flag true and a non-blank batchID, it hides the batch spinner and loads that
 * batch at once. Otherwise it fetches batches by user role into the spinner, and picking one loads
 * that batch's assignments. Each assignmentList emission rebuilds the pager through
 * setAssignmentLayouts and hides the progress bar, and onResume reloads the current batch.
 */
package com.talnenia.connect.admin.views.assignment.activity

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.alvalix.talnenia.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.assignment.RespShowAssignment
import com.talnenia.connect.admin.model.attendance.BatchesItem
import com.talnenia.connect.admin.views.assignment.adapter.AssignmentsPager
import com.talnenia.connect.admin.views.assignment.viewmodel.AssignmentsViewModel
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import com.talnenia.connect.data.route.RouteManager
import org.koin.android.ext.android.inject

class AssignmentActivity : AppCompatActivity() {

    var assignmentsPager: AssignmentsPager? = null
    private var tabMediator: TabLayoutMediator? = null
    private val routeManager: RouteManager by inject()
    private val assignmentsViewModel: AssignmentsViewModel by inject()
    private val batchViewModel: BatchViewModel by inject()
    var batchAdpater: ArrayAdapter<String>?=null
    /**
     * Holds the spinner's batches in the same order as its names, so a spinner position indexes
     * straight into this list.
     */
    var batchList: ArrayList<BatchesItem> ?=ArrayList()
    /**
     * Id of the batch whose assignments are shown; it stays blank until one is passed in or
     * selected.
     */
    var batchid =""
    var batchFlag = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assignment)
        // batchid changes only when the extra is present, so a missing extra leaves it blank.
        intent.getStringExtra("batchID")?.let { batchid = it }
        batchFlag = intent.getBooleanExtra("batch_flag",false)
        findViewById<TextView>(R.id.tvAdminToolbarHeading).text = getString(R.string.homework)
        findViewById<LinearLayout>(R.id.btAdminToolbarBack).setOnClickListener {
            super.onBackPressed()
        }
        findViewById<MaterialCardView>(R.id.cdCreateAssignment).setOnClickListener {
            routeManager.startRoute(this, null, CreateAssignmentActivity::class.java)
        }

        // Without the flag, or with the flag but no id, the user must pick a batch from the
        // spinner.
        if (!batchFlag || batchid.isBlank()) {
            // Role defaults to 2 when unset. Role 2 fetches every batch in the org and role 3 only
            // the faculty's own, while any other role fetches nothing and leaves the spinner
            // empty.
            when (Prefs.getInt("user_role",2)) {
                2 -> {
                    batchViewModel.fetchAllBatchesInOrg()
                }
                3 -> {
                    batchViewModel.fetchFacultyBatches()
                }


            }
            batchViewModel.batchError().observe(this){

            }

            // Faculty results are copied into BatchesItem objects that carry only name and _id,
            // and they replace batchList so it stays aligned with the new adapter's names.
            batchViewModel.getFacultyBatches().observe(this){
                batchList = ArrayList()
                for(i in 0 until it.size){
                    val batchobj = BatchesItem()
                    batchobj.name= it[i].name
                    batchobj._id = it[i].id
                    batchList!!.add(batchobj)
                }
                var batchNamesList: ArrayList<String> = ArrayList()
                for(i in 0 until batchList!!.size){
                    batchNamesList.add(batchList!![i].name!!)
                }
                batchAdpater =  ArrayAdapter(
                    this,
                    android.R.layout.simple_spinner_item, batchNamesList
                )
                batchAdpater!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                findViewById<Spinner>(R.id.spBatches).adapter = batchAdpater
            }
            // Batches with a non-null deletedAt are left out of both lists together. For example,
            // batches A, B (deleted) and C give names A and C at positions 0 and 1.
            batchViewModel.getOrgBatches().observe(this){
                batchList = ArrayList()
                var batchNamesList: ArrayList<String> = ArrayList()

                for(i in it.batches!!){
                    if(i!!.deletedAt==null){
                        batchList!!.add(i)
                        batchNamesList.add(i.name!!)
                    }
                }

                batchAdpater =  ArrayAdapter(
                    this,
                    android.R.layout.simple_spinner_item, batchNamesList
                )
                batchAdpater!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                findViewById<Spinner>(R.id.spBatches).adapter = batchAdpater
            }

            findViewById<Spinner>(R.id.spBatches).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {

                    // Storing the id lets onResume reload this batch later.
                    batchid = batchList?.get(position)?._id!!
                    assignmentsViewModel.getAllAssignments(batchList?.get(position)?._id!!)
                    // The bar stays visible until assignmentList or assignmentError emits.
                    findViewById<ProgressBar>(R.id.pbAssignments).visibility= View.VISIBLE
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }


            }
        } else {
            findViewById<Spinner>(R.id.spBatches).visibility = View.GONE
            assignmentsViewModel.getAllAssignments(batchid)
            findViewById<ProgressBar>(R.id.pbAssignments).visibility= View.VISIBLE
        }
        // This observer is registered in both branches, so results from a spinner pick, the direct
        // load and onResume all arrive here.
        assignmentsViewModel.assignmentList().observe(this) {
            setAssignmentLayouts(it)
            findViewById<ProgressBar>(R.id.pbAssignments).visibility= View.GONE
        }
        assignmentsViewModel.assignmentError().observe(this) {
            findViewById<ProgressBar>(R.id.pbAssignments).visibility= View.GONE
        }


    }


   // Binding the data in the layouts using ViewPager and TabLayout
    fun setAssignmentLayouts(respShowAssignment: RespShowAssignment) {
        // The old mediator is detached before a new one binds the same TabLayout and ViewPager2,
        // so only one mediator fills the tabs.
        tabMediator?.detach()
        assignmentsPager = AssignmentsPager(this, respShowAssignment)
        findViewById<ViewPager2>(R.id.assignmentViewPager).adapter = assignmentsPager

        // Titles exist only for positions 0 to 2, so any further tab would have no text.
        tabMediator = TabLayoutMediator(findViewById<TabLayout>(R.id.assignmentTab), findViewById<ViewPager2>(R.id.assignmentViewPager)) { tab, position ->

            when (position) {
                0 -> tab.text = "Ongoing"
                1-> tab.text = "Upcoming"
                2 -> tab.text = "Completed"
            }

        }.also { it.attach() }
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so with a preset batch the request from
        // onCreate is sent a second time. After returning from CreateAssignmentActivity, it
        // refreshes the list.
        if(batchid.isNotBlank())
        {
            assignmentsViewModel.getAllAssignments(batchid)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, including configuration changes, because no isFinishing
        // check is made.
        assignmentsViewModel.disposeElements()

    }
}
