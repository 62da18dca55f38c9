/*
 * Hosts a tabbed ContentPager on top of BaseActivity. onCreate stores the "batchID" extra in the
 * companion batchId and the "current_tab" extra in currentTab, then builds the pager.
 * callFetchBatchesApi loads the user's batches over Retrofit, maps them to Batche, subscribes to a
 * notification topic per batch and records the current batch in Prefs before rebuilding the pager.
 * Prefs and the companion batchId are the state this class shares with the rest of the app.
 */
package com.talnenia.connect.views.content.videolib.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.ActivityContentBinding
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.data.model.user.Batche
import com.talnenia.connect.model.batch.ReqUserBatches
import com.talnenia.connect.model.batch.RespUserBatches
import com.talnenia.connect.ui.parent.practice.viewmodel.DashBoardViewModel
import com.talnenia.connect.utils.FirebaseHelper
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.content.ContentPager
import com.talnenia.connect.views.homepage.BaseActivity
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudentContentLibraryActivity : BaseActivity() {
    /**
     * Nullable so it can be cleared in onDestroy. Every use goes through ?., so a late callback
     * touching it after destruction does nothing.
     */
    private var binding: ActivityContentBinding? = null

    private var batchList: List<Batche> = ArrayList()
    private var currentTab = 0

    private val utils: Utils by inject()
    var downloadList = ArrayList<String>()

    companion object {
        // Lives in the companion, so one value is shared by every instance for the whole process.
        // It keeps the last value set when a later intent has no "batchID".
        var batchId = ""
    }

    private val myViewModel: DashBoardViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContentBinding.inflate(layoutInflater)
        binding?.let { setContentView(it.root) }
        intent.getStringExtra("batchID")?.let { batchId = it }
        findViewById<TextView>(R.id.tvToolbarHeading).text = "My Content"
        findViewById<LinearLayout>(R.id.btToolbarBack).setOnClickListener {
            super.onBackPressed()
        }

        intent.extras?.let {
            // Read before initializeViewpager, which uses it as the first page shown. It defaults
            // to tab 0.
            currentTab = it.getInt("current_tab", 0)
        }

        initializeViewpager()
    }

    /**
     * The request carries the org id from Utils and "user_id" from Prefs. The token from Prefs is
     * sent as a Bearer header.
     */
    fun callFetchBatchesApi() {
        val body = ReqUserBatches()
        body.orgId = utils.orgId
        body.userId = Prefs.getString("user_id", "")
        getUserService()
            .fetchBatchByOrgId(
                "Bearer " + Prefs.getString("token", " "), body
            )
            .enqueue(object : Callback<List<RespUserBatches>> {
                override fun onFailure(call: Call<List<RespUserBatches>>, t: Throwable) {
                    // A Toast can fail if the activity is already gone, so the failure path only
                    // logs that exception.
                    try {
                        Toast.makeText(
                            this@StudentContentLibraryActivity,
                            "Your internet connection seems lost or weak.Please check.",
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onResponse(
                    call: Call<List<RespUserBatches>>,
                    response: Response<List<RespUserBatches>>
                ) {
                    // Only status 200 is handled. Any other code leaves the batch list and the
                    // pager unchanged.
                    if (response.code() == 200) {
                        val tempList = ArrayList<Batche>()
                        // Each response entry yields one Batche from its nested batches _id and
                        // name. The !! operators throw if the body or any of these fields is null.
                        response.body()!!.forEach { resp_model ->
                            val batche = Batche()
                            val batchModel = resp_model.batches
                            batche.id = batchModel!!._id!!
                            batche.name = batchModel.name!!
                            tempList.add(batche)
                        }
                        // On an empty result, a message is shown and the pager is not rebuilt.
                        if (tempList.isEmpty()) {
                            utils.showMessage("No Batch Found")
                        } else {
                            // One subscription per batch, under the "Batch" topic type with the
                            // batch id.
                            tempList.forEach {
                                FirebaseHelper.subscribeUserToNotifications(
                                    "Batch",
                                    it.id
                                )
                            }
                            val savedBatchId =
                                Prefs.getString("current_batch_id", "")
                            // A stored batch choice is kept. Only when none is stored does the
                            // first batch become current, e.g. with nothing saved and batches [A,
                            // B], "current_batch_id" becomes A's id.
                            if (savedBatchId.isEmpty()) {
                                Prefs.putString("current_batch_id", tempList[0].id)
                                batchList = tempList
                            } else {
                                batchList = tempList
                            }
                            // Written on every successful fetch with the first batch's name,
                            // whatever "current_batch_id" holds.
                            Prefs.putString("current_batch", tempList[0].name)
                            initializeViewpager()
                        }
                    }
                }
            })
    }

    /**
     * Creates a new ContentPager on supportFragmentManager each time. currentItem is set before
     * the tabs are linked, so the tab strip opens on currentTab.
     */
    private fun initializeViewpager() {
        val contentPager = ContentPager(supportFragmentManager)
        binding?.contentviewPager?.adapter = contentPager
        binding?.contentviewPager?.currentItem = currentTab
        binding?.contentTab?.setupWithViewPager(binding?.contentviewPager)
    }


    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
