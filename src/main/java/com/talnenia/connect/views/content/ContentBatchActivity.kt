/*
 * Shows the content library's batches as a paged list. onResume resets to page 1 and asks the view
 * model for it with type "clear"; the summary LiveData observer then either rebuilds the list
 * through setRv or appends the page to the existing adapter. The scroll listener that setRv
 * installs asks for the next page. isLoading is set before each such request and cleared by the
 * observer, so only one page request is pending at a time.
 */
package com.talnenia.connect.views.content

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.attendance.BatchesItem
import com.talnenia.connect.admin.model.content.DataItem
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import com.talnenia.connect.admin.views.content.adapter.ContentBatchSelectionAdapter
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject

class ContentBatchActivity : AppCompatActivity() {
    private val batchViewModel : BatchViewModel by inject()
    private val utils : Utils by inject()
    var contentBatchSelectionAdapter : ContentBatchSelectionAdapter? = null
    private var batchList : ArrayList<BatchesItem>? = null
    var page : Int = 1
    var itemsPerPage : Int = 30
    /**
     * Counts loaded rows in steps of 30. The observer compares it with its starting value, 30, to
     * tell the first response from later ones.
     */
    var currentCount : Int = 30
    var totalBatchCount : Int = 0
    private var isLoading : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content_batch)
        findViewById<View>(R.id.new_toolbar).findViewById<TextView>(R.id.tvToolbarHeading).text = "Content"
        findViewById<View>(R.id.new_toolbar).setOnClickListener {  super.onBackPressed()}

        batchViewModel.respContentSummary().observe(this, {
            // Each response must carry totalBatchCount and data; the !! operators throw if either
            // is null.
            totalBatchCount = it.totalBatchCount!!
            isLoading = false
            // Example: the first response finds currentCount at 30, rebuilds the list and raises
            // it to 60, and the next page appends and raises it to 90. A "clear" response always
            // rebuilds, even after currentCount has grown past 30.
            if(currentCount == 30 || it.type == "clear") {
                currentCount+=30
                setRv(it.data!!)
            } else {
                currentCount+=30
                contentBatchSelectionAdapter?.addNewItems(it.data!!)
            }

        })
    }

    fun setRv(list :  List<DataItem>) {
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvContentBatch).layoutManager = layoutManager
        // On an empty page no new adapter or listener is attached, so the RecyclerView keeps any
        // adapter it already had and no further pages are requested.
        if(list.isNotEmpty()) {
            // The adapter takes an ArrayList, so the delivered list must be one or this cast
            // throws.
            contentBatchSelectionAdapter = ContentBatchSelectionAdapter(this, list as ArrayList<DataItem>, utils)
            findViewById<RecyclerView>(R.id.rvContentBatch).adapter = contentBatchSelectionAdapter
            // Removing the old listeners leaves one listener per rebuild, so several listeners
            // cannot each request the same next page.
            findViewById<RecyclerView>(R.id.rvContentBatch).clearOnScrollListeners()
            findViewById<RecyclerView>(R.id.rvContentBatch).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Load the next page once the last loaded batch is fully visible
                    if (!isLoading && layoutManager.findLastCompletelyVisibleItemPosition() == list.size - 1 && list.size < totalBatchCount) {
                        // Set before the fetch so further scroll events are ignored until the
                        // observer receives the page and resets the flag.
                        isLoading = true
                        page++
                        batchViewModel.fetchContentLibSummary(page, itemsPerPage, "")
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        page = 1
        batchViewModel.fetchContentLibSummary(page, itemsPerPage, "clear")
    }


}
