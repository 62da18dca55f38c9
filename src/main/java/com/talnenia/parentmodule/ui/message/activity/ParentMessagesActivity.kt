/*
 * Lists the parent's message threads and lets the user start a new message, reply to a thread, or
 * open a thread's screen. Each onResume asks the view model to fetch all messages, and the
 * observers set up in onCreate react to its LiveData: the loader flag swaps the progress bar with
 * the list, errors go to utils.showError, and each list rebuilds the adapter and empty-state
 * views. While the activity is between onStart and onStop it is registered on EventBus, and a
 * DismissEvent with flag 1 triggers another fetch.
 */
package com.talnenia.parentmodule.ui.message.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.talnenia.connect.admin.model.parent.RespFetchAllParentMessages
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.admin.views.parent.messages.adapter.ParentMessageAdapter
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.events.DismissEvent
import com.talnenia.parentmodule.ParentModuleBaseActivity
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.ui.message.fragment.NewParentMessageFragment
import com.talnenia.parentmodule.ui.message.fragment.ReplyParentMessageFragment
import com.talnenia.parentmodule.ui.message.viewmodel.ParentMessageViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ParentMessagesActivity : ParentModuleBaseActivity() {
    private val messageViewModel: ParentMessageViewModel by viewModel()
    private val utils by inject<Utils>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_messages)

        setupUI()
        setupObservers()
    }

    private fun setupUI() {
        // Calls the superclass back handling directly rather than any override in this class.
        findViewById<View>(R.id.parent_toolbar).findViewById<ImageButton>(R.id.ibBack).setOnClickListener {
            super.onBackPressed()
        }

        findViewById<View>(R.id.parent_toolbar).findViewById<TextView>(R.id.tvHeading).text = "Messages"

        findViewById<MaterialButton>(R.id.btnNewMessage).setOnClickListener {
            openNewMessageFragment()
        }

        // Both buttons open the same new-message dialog; setupRV shows btnNewMessage only when
        // there is at least one thread.
        findViewById<MaterialButton>(R.id.btnSendMessage).setOnClickListener {
            openNewMessageFragment()
        }
    }

    private fun setupObservers() {
        messageViewModel.allMessagesList.observe(this) { list ->
            setupRV(list ?: listOf())
        }

        // The progress bar and the list are always in opposite states, so the list is hidden while
        // a fetch is in progress.
        messageViewModel.fetchAllMessagesLoader.observe(this) { isShowLoader ->
            findViewById<ProgressBar>(R.id.pbMessages).visibility =
                if (isShowLoader) View.VISIBLE else View.GONE
            findViewById<RecyclerView>(R.id.rvMessages).visibility =
                if (isShowLoader) View.GONE else View.VISIBLE
        }

        messageViewModel.fetchAllMessagesError.observe(this) { errorMsg ->
            utils.showError(errorMsg)
        }
    }

    /**
     * With 0 threads the first-message layout shows and btnNewMessage is hidden; with 3 threads
     * the first-message layout is hidden and the button shows.
     */
    private fun setupRV(list: List<RespFetchAllParentMessages>) {
        val llFirstMessage = findViewById<LinearLayout>(R.id.llFirstMessage)
        llFirstMessage.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE

        val btnNewMessage = findViewById<MaterialButton>(R.id.btnNewMessage)
        btnNewMessage.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE

        val rvMessages = findViewById<RecyclerView>(R.id.rvMessages)
        // A new adapter is built for every list the view model emits, and the listener captures
        // that same list, so pos indexes the data the adapter was built from.
        rvMessages.adapter = ParentMessageAdapter(list, object : DualEventListeners {
            override fun click(pos: Int, flag: Int) {
                // Null thread fields become empty strings, but receiver_id below is passed to the
                // intent as it is and can be null.
                val threadId = list[pos]._id ?: ""
                val receiverName = list[pos].askedTo?.name ?: ""
                val message = list[pos].message ?: ""

                // Flag 1 opens the reply dialog, flag 2 opens the thread activity, and any other
                // flag does nothing.
                @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
                when (flag) {
                    1 -> {
                        ReplyParentMessageFragment.newInstance(
                            threadId,
                            message,
                            receiverName
                        ).show(supportFragmentManager, "Reply Fragment")
                    }
                    2 -> {
                        val intent = Intent(this@ParentMessagesActivity, ParentMessageThreadActivity::class.java)
                        intent.putExtra("thread_id", threadId)
                        intent.putExtra("receiver_id", list[pos].askedTo?._id)
                        intent.putExtra("receiver_name", receiverName)
                        startActivity(intent)
                    }
                }
            }
        })
    }

    private fun openNewMessageFragment() {
        NewParentMessageFragment.newInstance().show(supportFragmentManager, "New Message")
    }

    @Subscribe
    fun onDismissEvent(event: DismissEvent) {
        // Only a dismiss event with flag 1 refreshes the list; other flags are ignored.
        if (event.flag == 1) {
            messageViewModel.fetchAllMessages()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means dismiss events are handled only while
        // the activity is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume refreshes the list after returning from the thread activity.
        messageViewModel.fetchAllMessages()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what the view model holds once the activity is destroyed.
        messageViewModel.disposeElements()
    }
}
