/*
 * Shows one message thread and lets the parent reply to it. onCreate reads the thread id, report
 * flag and receiver details from the intent, asks the view model for the thread, then wires the
 * buttons and LiveData observers. Each fetch result is flattened into one list, with the original
 * question first and the replies after it. A new adapter is then set and scrolled to the newest
 * message. A successful reply triggers a refetch, so the whole list is rebuilt rather than
 * appended to.
 */
package com.talnenia.parentmodule.ui.message.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.talnenia.connect.admin.model.parent.RespFetchParentMessageThread
import com.talnenia.connect.admin.views.parent.messages.adapter.ParentMessageThreadAdapter
import com.talnenia.connect.utils.Utils
import com.talnenia.parentmodule.ParentModuleBaseActivity
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.ui.message.viewmodel.ParentMessageViewModel

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ParentMessageThreadActivity : ParentModuleBaseActivity() {

    private val messageViewModel by viewModel<ParentMessageViewModel>()
    private val utils by inject<Utils>()
    /**
     * These keep their empty defaults when an extra is missing, and send and refresh still use
     * threadId in that case.
     */
    private var receiverId: String = ""
    private var receiverName: String = ""
    private var threadId: String = ""
    private var isReport: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_message_thread)

        isReport = intent.getBooleanExtra("is_report", false)


        // The first fetch runs only when the intent carries a thread_id.
        intent.getStringExtra("thread_id")?.let {
            threadId = it
            messageViewModel.fetchMessageThread(threadId,isReport)
        }

        intent.getStringExtra("receiver_id")?.let { receiverId = it }
        // The heading changes only when receiver_name is present. A blank name falls back to
        // "Messages".
        intent.getStringExtra("receiver_name")?.let {
            receiverName = it
            var heading = it
            if (receiverName.isNullOrBlank()) heading = "Messages"
            findViewById<View>(R.id.parent_toolbar).findViewById<TextView>(R.id.tvHeading).text =
                heading
        }

        setupUI()

        setupObservers()
    }

    private fun setupUI() {
        findViewById<View>(R.id.parent_toolbar)
            .findViewById<ImageButton>(R.id.ibBack)
            .setOnClickListener { super.onBackPressed() }

        findViewById<FloatingActionButton>(R.id.fabSend).setOnClickListener {
            val text = findViewById<TextInputEditText>(R.id.etMessage).text.toString()
            // Whitespace-only input is ignored. The field is cleared right after the request is
            // made, without waiting for the reply result.
            if (text.isNotBlank()) {
                messageViewModel.replyToMessage(threadId, text)
                findViewById<TextInputEditText>(R.id.etMessage).setText("")
            }
        }

        findViewById<ImageButton>(R.id.ibRefresh).setOnClickListener {
            messageViewModel.fetchMessageThread(threadId,isReport)
        }
    }

    private fun setupObservers() {
        messageViewModel.fetchMessageThreadResponse.observe(this) {
            val items = mutableListOf<RespFetchParentMessageThread.Reply>()
            val askMessage = it.message
            val askedBy = it.askedBy
            // The question is wrapped as a Reply with an empty id so the adapter can draw it like
            // any other message. A null askedBy yields null sender fields.
            items.add(
                RespFetchParentMessageThread.Reply(
                    "",
                    RespFetchParentMessageThread.Reply.RepliedBy(
                        askedBy?._id,
                        askedBy?.name,
                        askedBy?.phone
                    ),
                    askMessage
                )
            )
            // When replies is null, the list holds only the question.
            it.replies?.let { it1 -> items.addAll(it1) }


            setupRV(items)
        }
        // The progress bar and refresh button are shown in turn, so refresh cannot be tapped while
        // a fetch is loading.
        messageViewModel.fetchMessageThreadLoader.observe(this) {
            findViewById<ProgressBar>(R.id.pbThread).visibility =
                if (it) View.VISIBLE else View.GONE
            findViewById<ImageButton>(R.id.ibRefresh).visibility =
                if (it) View.GONE else View.VISIBLE

        }
        messageViewModel.fetchMessageThreadError.observe(this) {
            utils.showError(it)
        }
        // The reply response itself is unused; refetching the thread brings the new message into
        // the list.
        messageViewModel.replyToMessageResponse.observe(this) {
            messageViewModel.fetchMessageThread(threadId,isReport)
        }

        messageViewModel.replyToMessageError.observe(this) {
            utils.showError(it)
        }
    }

    private fun setupRV(list: List<RespFetchParentMessageThread.Reply>) {
        // The list always holds at least the question, so list.size - 1 is at least 0. For
        // example, a question with 2 replies scrolls to index 2.
        findViewById<RecyclerView>(R.id.rvMessages).adapter = ParentMessageThreadAdapter(list)
        findViewById<RecyclerView>(R.id.rvMessages).scrollToPosition(list.size - 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model's disposeElements runs only after the base class teardown.
        messageViewModel.disposeElements()
    }

}
