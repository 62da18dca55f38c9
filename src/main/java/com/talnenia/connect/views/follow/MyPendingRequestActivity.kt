package com.talnenia.connect.views.follow

import android.content.Intent
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.model.follow.ReqMyFollowers
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.ui.parent.practice.challenege.ChallengeActivity
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.SimpleScreenActivity
import org.koin.android.ext.android.inject

/** Follow requests and challenges sent to the student: a tap accepts a request or takes up a challenge. */
class MyPendingRequestActivity : SimpleScreenActivity(R.string.follow_requests, R.string.follow_requests_description) {

    private val utils: Utils by inject()
    private val userService = ApiUtils.getUserService()

    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load() {
        userService.fetchPendingRequests(utils.token, ReqMyFollowers(utils.orgId)).then(utils) { pending ->
            val requests = pending.requests.orEmpty()
            val challenges = pending.challenges.orEmpty()
            showRows(requests.map { it.from?.name.orEmpty() to getString(R.string.wants_to_follow_you) } +
                challenges.map { getString(R.string.challenge_from, it.by?.name.orEmpty()) to
                    getString(R.string.challenge_line, it.chapterName.orEmpty(), it.noq ?: 0) }) { i ->
                if (i < requests.size) {
                    userService.acceptFollowRequest(utils.token, hashMapOf("requestId" to requests[i].id.orEmpty()))
                        .then(utils) { utils.showMessage(it.message.orEmpty()); load() }
                } else {
                    val challenge = challenges[i - requests.size]
                    Prefs.putString("chapter_id", challenge.practicableId.orEmpty())
                    Prefs.putString("chtype", challenge.practicableType ?: "Chapter")
                    startActivity(Intent(this, ChallengeActivity::class.java).putExtra("challengeId", challenge._id))
                }
            }
        }
    }
}
