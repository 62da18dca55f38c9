/*
 * Loads the follow lists once on create and shows the name of each follower as a title-only row.
 * Null entries or missing names appear as empty rows rather than being skipped. The empty label
 * shows only when the followers list itself is empty or missing.
 */
package com.talnenia.connect.views.follow

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.model.follow.ReqMyFollowers
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.utils.ToolbarHelper
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.HomeTabRowsAdapter
import org.koin.android.ext.android.inject

/** The people who follow the user. */
class MyFollowersActivity : AppCompatActivity() {

    private val utils: Utils by inject()
    private val toolbarHelper: ToolbarHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_followers)
        toolbarHelper.setToolbarBackButton(this, getString(R.string.followers))
        // Uses the same call as the following screen; only the followers part of the response is
        // read here.
        ApiUtils.getUserService().getFollowersList(utils.token, ReqMyFollowers(utils.orgId)).then(utils) { resp ->
            val names = resp.followers.orEmpty().map { it?.from?.name.orEmpty() to "" }
            findViewById<View>(R.id.tvNoFollowers).visibility = if (names.isEmpty()) View.VISIBLE else View.GONE
            findViewById<RecyclerView>(R.id.rvFollowers).adapter = HomeTabRowsAdapter(names)
        }
    }
}
