/*
 * Searches the organisation's users by the typed name. The search runs once on create with the
 * empty field and again after every text change. Rows marked pending or following get their own
 * labels, and any other status reads tap_to_follow. Only a row whose status is exactly "none"
 * sends a follow request on tap; success shows the server's message and searches again to refresh
 * the statuses.
 */
package com.talnenia.connect.views.follow

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.utils.ToolbarHelper
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.HomeTabRowsAdapter
import org.koin.android.ext.android.inject

/** Finds classmates in the organisation by name; a tap sends a follow request. */
class FindFollowers : AppCompatActivity() {

    private val utils: Utils by inject()
    private val toolbarHelper: ToolbarHelper by inject()
    private val userService = ApiUtils.getUserService()
    /**
     * Counts the searches started; a response is used only if it belongs to the latest one.
     */
    private var searchSeq = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_followers)
        toolbarHelper.setToolbarBackButton(this, getString(R.string.find_friends))
        findViewById<RecyclerView>(R.id.rvUsers).layoutManager = LinearLayoutManager(this)
        findViewById<EditText>(R.id.etSearchUser).doAfterTextChanged { search() }
        search()
    }

    private fun search() {
        val name = findViewById<EditText>(R.id.etSearchUser).text.toString().trim()
        // For example, quick typing starts searches 1 and 2; if search 1 answers last, its seq of
        // 1 no longer equals searchSeq 2, so it is dropped instead of overwriting the newer
        // results.
        val seq = ++searchSeq
        userService.findUsers(utils.token, hashMapOf("orgId" to utils.orgId, "name" to name)).then(utils) { users ->
            if (seq != searchSeq) return@then
            findViewById<View>(R.id.tvNoUsers).visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
            val status = mapOf("pending" to R.string.follow_requested, "following" to R.string.following)
            findViewById<RecyclerView>(R.id.rvUsers).adapter = HomeTabRowsAdapter(users.map {
                it.name.orEmpty() to getString(status[it.status] ?: R.string.tap_to_follow)
            }) { i ->
                if (users[i].status == "none") {
                    userService.sendFollowRequest(utils.token, hashMapOf("to" to users[i]._id.orEmpty(), "orgId" to utils.orgId))
                        .then(utils) { utils.showMessage(it.message.orEmpty()); search() }
                }
            }
        }
    }
}
