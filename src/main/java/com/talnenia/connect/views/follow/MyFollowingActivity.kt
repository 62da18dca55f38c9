/*
 * Loads the follow lists once on create and shows the name of each person the user follows, read
 * from each entry's to side, as a title-only row. Null entries or missing names become empty rows.
 * The empty label shows only when the list is empty or missing.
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

/** The people the user follows. */
class MyFollowingActivity : AppCompatActivity() {

    private val utils: Utils by inject()
    private val toolbarHelper: ToolbarHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_following)
        toolbarHelper.setToolbarBackButton(this, getString(R.string.following_title))
        // Uses the same getFollowersList call as the followers screen and keeps only its following
        // part.
        ApiUtils.getUserService().getFollowersList(utils.token, ReqMyFollowers(utils.orgId)).then(utils) { resp ->
            val names = resp.following.orEmpty().map { it?.to?.name.orEmpty() to "" }
            findViewById<View>(R.id.tvNoFollowing).visibility = if (names.isEmpty()) View.VISIBLE else View.GONE
            findViewById<RecyclerView>(R.id.rvFollowing).adapter = HomeTabRowsAdapter(names)
        }
    }
}
