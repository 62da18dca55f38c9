/*
 * Shows one parent message thread and lets the user send messages into it, either by starting a
 * new conversation or by replying to an existing one. onCreate reads the intent extras and fetches
 * the thread when an id is given. Each send goes through the view model, and each successful
 * create or reply triggers a fresh fetch. The fetched result is rebuilt into a list with the
 * opening message first. Loader LiveData switch the progress bar and the refresh button.
 */
package com.talnenia.connect.admin.views.parent.messages.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.talnenia.connect.admin.model.parent.RespFetchParentMessageThread
import com.talnenia.connect.admin.views.parent.messages.adapter.ParentMessageThreadAdapter
import com.talnenia.connect.admin.views.parent.messages.viewmodel.ParentMessageViewModel
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ParentMessageThreadActivity : AppCompatActivity() {

    private val messageViewModel: ParentMessageViewModel by viewModel()
    private val utils by inject<Utils>()

    /**
     * Picks which call the send button makes; it is set to false once the first create succeeds,
     * so later sends reply in the new thread.
     */
    private var isNewConversation = false
    private var receiverId: String = ""
    private var receiverName: String = ""
    /**
     * Stays empty until the thread_id extra or a create response sets it; refresh and reply use
     * whatever value it holds.
     */
    private var threadId: String = ""
    private var isReport: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_thread)

        isReport = intent.getBooleanExtra("is_report", false)

        // The thread is fetched only when thread_id is passed; a new conversation without one
        // shows no list until its first message is created.
        intent.getStringExtra("thread_id")?.let {
            threadId = it
            messageViewModel.fetchMessageThread(threadId, isReport)
        }

        intent.getStringExtra("receiver_id")?.let {
            receiverId = it
        }

        intent.getStringExtra("receiver_name")?.let {
            receiverName = it
            // A blank name falls back to "Messages"; if the extra is missing, the heading from the
            // layout stays.
            findViewById<View>(R.id.admin_parent_toolbar).findViewById<TextView>(R.id.tvHeading).text =
                it.ifBlank { "Messages" }
        }

        isNewConversation = intent.getBooleanExtra("is_new_conversation", false)

        setupUI()
        setupObservers()
    }

    private fun setupUI() {
        findViewById<View>(R.id.admin_parent_toolbar).findViewById<ImageButton>(R.id.ibBack)
            .setOnClickListener { super.onBackPressed() }

        findViewById<FloatingActionButton>(R.id.fabSend).setOnClickListener {
            val message = findViewById<TextInputEditText>(R.id.etMessage).text.toString()
            // Blank input is ignored, and the field is cleared as soon as the request is issued,
            // before any response arrives.
            if (message.isNotBlank()) {
                if (isNewConversation) {
                    messageViewModel.createNewMessage(message, receiverId)
                } else {
                    messageViewModel.replyToMessage(threadId, message)
                }
                findViewById<TextInputEditText>(R.id.etMessage).setText("")
            }
        }

        findViewById<ImageButton>(R.id.ibRefresh).setOnClickListener {
            messageViewModel.fetchMessageThread(threadId, isReport)
        }
    }

    private fun setupObservers() {
        messageViewModel.fetchMessageThreadResponse.observe(this) {
            // The opening message is shown as the first entry, ahead of the replies
            setupRV(mutableListOf<RespFetchParentMessageThread.Reply>().apply {
                val message = it.message
                val askedBy = it.askedBy
                // The opening message is wrapped as a Reply with an empty id, and askedBy fields
                // become null if askedBy is absent. For example, a thread with 3 replies yields 4
                // entries.
                add(
                    RespFetchParentMessageThread.Reply(
                        "",
                        RespFetchParentMessageThread.Reply.RepliedBy(
                            askedBy?._id,
                            askedBy?.name,
                            askedBy?.phone
                        ),
                        message
                    )
                )
                // Null replies leave only the opening entry.
                it.replies?.let { replies -> this.addAll(replies) }
            })
        }
        messageViewModel.fetchMessageThreadLoader.observe(this) {
            findViewById<ProgressBar>(R.id.pbThread).visibility = if (it) View.VISIBLE else View.GONE
            // Refresh is hidden while a fetch runs and shown again when it ends.
            findViewById<ImageButton>(R.id.ibRefresh).visibility = if (it) View.GONE else View.VISIBLE
        }
        messageViewModel.fetchMessageThreadError.observe(this) {
            utils.showError(it)
        }
        messageViewModel.replyToMessageResponse.observe(this) {
            // A successful reply refetches the whole thread rather than appending locally.
            messageViewModel.fetchMessageThread(threadId, isReport)
        }
        messageViewModel.replyToMessageError.observe(this) {
            utils.showError(it)
        }

        messageViewModel.createNewMessageResponse.observe(this) {
            isNewConversation = false
            // A null messageId makes threadId empty, and the fetch is still called with it.
            threadId = it.messageId ?: ""
            messageViewModel.fetchMessageThread(threadId, isReport)
        }

        messageViewModel.createNewMessageLoader.observe(this) {
            // The create loader only toggles the progress bar; it leaves refresh visible.
            findViewById<ProgressBar>(R.id.pbThread).visibility = if (it) View.VISIBLE else View.GONE
        }

        messageViewModel.createNewMessageError.observe(this) {
            utils.showError(it)
        }
    }

    private fun setupRV(threads: List<RespFetchParentMessageThread.Reply>) {
        // A new adapter is built on each fetch; the list always has the opening entry, so size - 1
        // is at least 0.
        findViewById<RecyclerView>(R.id.rvMessages).adapter = ParentMessageThreadAdapter(threads)
        findViewById<RecyclerView>(R.id.rvMessages).scrollToPosition(threads.size - 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy each time the activity is destroyed, configuration changes
        // included.
        messageViewModel.disposeElements()
    }
}
