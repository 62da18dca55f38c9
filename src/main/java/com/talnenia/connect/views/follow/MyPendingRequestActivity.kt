/*
 * Shows pending follow requests followed by challenges in one list. The list is reloaded on every
 * resume, so it is fresh again after returning from a challenge. Accepting a request shows the
 * server's message and reloads. Taking a challenge stores the chapter id and type in preferences,
 * then starts ChallengeActivity with the challenge id.
 */
package com.talnenia.connect.views.follow

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.model.follow.ReqMyFollowers
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.ui.parent.practice.challenege.ChallengeActivity
import com.talnenia.connect.utils.ToolbarHelper
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.HomeTabRowsAdapter
import org.koin.android.ext.android.inject

/** Follow requests and challenges sent to the student: a tap accepts a request or takes up a challenge. */
class MyPendingRequestActivity : AppCompatActivity() {

    private val utils: Utils by inject()
    private val toolbarHelper: ToolbarHelper by inject()
    private val userService = ApiUtils.getUserService()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_pending_request)
        toolbarHelper.setToolbarBackButton(this, getString(R.string.follow_requests))
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load() {
        userService.fetchPendingRequests(utils.token, ReqMyFollowers(utils.orgId)).then(utils) { pending ->
            val requests = pending.requests.orEmpty()
            val challenges = pending.challenges.orEmpty()
            // Request rows come first and challenge rows after them; the tap handler below relies
            // on this order to tell them apart by position.
            val rows = requests.map { it.from?.name.orEmpty() to getString(R.string.wants_to_follow_you) } +
                challenges.map { getString(R.string.challenge_from, it.by?.name.orEmpty()) to
                    getString(R.string.challenge_line, it.chapterName.orEmpty(), it.noq ?: 0) }
            findViewById<View>(R.id.tvNoPendingRequests).visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            findViewById<RecyclerView>(R.id.rvPendingRequests).adapter = HomeTabRowsAdapter(rows) { i ->
                if (i < requests.size) {
                    userService.acceptFollowRequest(utils.token, hashMapOf("requestId" to requests[i].id.orEmpty()))
                        .then(utils) { utils.showMessage(it.message.orEmpty()); load() }
                } else {
                    val challenge = challenges[i - requests.size]
                    Prefs.putString("chapter_id", challenge.practicableId.orEmpty())
                    // A challenge without practicableType is stored as "Chapter".
                    Prefs.putString("chtype", challenge.practicableType ?: "Chapter")
                    startActivity(Intent(this, ChallengeActivity::class.java).putExtra("challengeId", challenge._id))
                }
            }
        }
    }
}
