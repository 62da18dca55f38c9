/*
 * Shows the admin's list of parent message threads, driven by LiveData on ParentMessageViewModel.
 * onCreate wires the buttons and observers, and each onResume calls fetchAllMessages. The results
 * come back through allMessagesList and rebuild the list adapter. Tapping a row either shows the
 * reply fragment or opens the thread screen. While the activity is started it listens on the
 * default EventBus for DismissEvent and refetches when the flag is 1.
 */
package com.talnenia.connect.admin.views.parent.messages.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.android.material.button.MaterialButton
import com.talnenia.connect.admin.model.parent.RespFetchAllParentMessages
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.admin.views.parent.messages.adapter.ParentMessageAdapter
import com.talnenia.connect.admin.views.parent.messages.fragment.ReplyParentMessageFragment
import com.talnenia.connect.admin.views.parent.messages.viewmodel.ParentMessageViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.events.DismissEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ParentMessagesActivity : AppCompatActivity() {
    private val messageViewModel: ParentMessageViewModel by viewModel()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_messages)
        setupUI()
        setupObservers()
    }

    private fun setupUI() {
        val headerLayout = findViewById<View>(R.id.admin_parent_toolbar)
        // Calls the superclass back handling directly to leave the screen.
        headerLayout.findViewById<ImageButton>(R.id.ibBack).setOnClickListener { super.onBackPressed() }
        headerLayout.findViewById<TextView>(R.id.tvHeading).text = getString(R.string.messages)

        findViewById<MaterialButton>(R.id.btnSendMessage).setOnClickListener {
            startActivity(Intent(this, MessageStudentSearchActivity::class.java))
        }

        // Opens the same search screen as btnSendMessage. setupRV shows this button only when the
        // list is non-empty.
        findViewById<MaterialButton>(R.id.btnNewMessage).setOnClickListener {
            startActivity(Intent(this, MessageStudentSearchActivity::class.java))
        }
    }

    private fun setupObservers() {
        // A null list is treated as empty, so the first-message layout still appears.
        messageViewModel.allMessagesList.observe(this) { list ->
            setupRV(list ?: emptyList())
        }

        // The list is hidden while loading. When data arrives, setupRV sets the list's visibility
        // again based on whether the list is empty.
        messageViewModel.fetchAllMessagesLoader.observe(this) { isLoading ->
            findViewById<ProgressBar>(R.id.pbMessages).visibility = if (isLoading) View.VISIBLE else View.GONE
            findViewById<RecyclerView>(R.id.rvMessages).visibility = if (isLoading) View.GONE else View.VISIBLE
        }

        messageViewModel.fetchAllMessagesError.observe(this) { error ->
            utils.showError(error)
        }
    }

    /**
     * Builds a new adapter on every emission. An empty list shows llFirstMessage and hides
     * btnNewMessage and the RecyclerView; a non-empty list does the reverse.
     */
    private fun setupRV(list: List<RespFetchAllParentMessages>) {
        findViewById<LinearLayout>(R.id.llFirstMessage).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        findViewById<MaterialButton>(R.id.btnNewMessage).visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.rvMessages).visibility = if (list.isEmpty()) View.GONE else View.VISIBLE

        findViewById<RecyclerView>(R.id.rvMessages).adapter = ParentMessageAdapter(list, object : DualEventListeners {
            override fun click(pos: Int, flag: Int) {
                // Missing fields fall back to empty strings. The receiver_id extra below is passed
                // as-is and may be null.
                val threadId = list[pos]._id ?: ""
                val receiverName = list[pos].askedTo?.name ?: ""
                val message = list[pos].message ?: ""

                // Flag 1 means reply and flag 2 means open the thread; any other flag does
                // nothing.
                if (flag == 1) {
                    ReplyParentMessageFragment.newInstance(threadId, message, receiverName)
                        .show(supportFragmentManager, "Reply Fragment")
                } else if (flag == 2) {
                    val intent = Intent(this@ParentMessagesActivity, ParentMessageThreadActivity::class.java)
                    intent.putExtra("thread_id", threadId)
                    intent.putExtra("receiver_id", list[pos].askedTo?._id)
                    intent.putExtra("receiver_name", receiverName)
                    startActivity(intent)
                }
            }
        })
    }

    /**
     * With no thread mode given, EventBus delivers this on the posting thread. Only flag 1
     * triggers a refetch.
     */
    @Subscribe
    fun onDismissEvent(event: DismissEvent) {
        if (event.flag == 1) {
            messageViewModel.fetchAllMessages()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop keeps the pair balanced, so events
        // arrive only while the activity is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Refetches each time the screen resumes, for example on returning from the thread or
        // search screens.
        messageViewModel.fetchAllMessages()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs disposeElements on the view model when the activity is destroyed.
        messageViewModel.disposeElements()
    }
}
