package com.talnenia.connect.views.follow

import android.os.Bundle
import com.alvalix.talnenia.R
import com.talnenia.connect.model.follow.ReqMyFollowers
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.SimpleScreenActivity
import org.koin.android.ext.android.inject

/** The people the user follows. */
class MyFollowingActivity : SimpleScreenActivity(R.string.following_title, R.string.no_following) {

    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApiUtils.getUserService().getFollowersList(utils.token, ReqMyFollowers(utils.orgId)).then(utils) { resp ->
            showRows(resp.following.orEmpty().map { it?.to?.name.orEmpty() to "" })
        }
    }
}
