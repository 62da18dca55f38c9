package com.talnenia.connect.views.follow

import android.os.Bundle
import com.alvalix.talnenia.R
import com.talnenia.connect.model.follow.ReqMyFollowers
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.SimpleScreenActivity
import org.koin.android.ext.android.inject

/** The people who follow the user. */
class MyFollowersActivity : SimpleScreenActivity(R.string.followers, R.string.no_followers) {

    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApiUtils.getUserService().getFollowersList(utils.token, ReqMyFollowers(utils.orgId)).then(utils) { resp ->
            showRows(resp.followers.orEmpty().map { it?.from?.name.orEmpty() to "" })
        }
    }
}
