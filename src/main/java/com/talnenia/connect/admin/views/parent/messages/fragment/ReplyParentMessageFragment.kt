/*
 * Bottom sheet for replying to one parent message. newInstance stores the message id, text and
 * parent name as arguments, onCreate copies them into fields, and onViewCreated shows the original
 * message. A non-blank reply is sent through the view model, whose three streams drive the sheet.
 * Loading swaps the send button for a progress bar. Success shows the server message, posts a
 * dismiss event on the default event bus and closes the sheet. Errors are shown while the sheet
 * stays open for another try.
 */
package com.talnenia.connect.admin.views.parent.messages.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnenia.connect.admin.views.parent.messages.viewmodel.ParentMessageViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.events.DismissEvent
import kotlinx.android.synthetic.main.fragment_reply_admin_message.*
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReplyParentMessageFragment : BottomSheetDialogFragment() {

    private val messageViewModel: ParentMessageViewModel by viewModel()
    private val utils: Utils by inject()
    private var messageId = ""
    private var message = ""
    private var parentName = ""

    companion object {
        private const val MESSAGE_ID = "message_id"
        private const val MESSAGE = "message"
        private const val PARENT_NAME = "parent_name"

        fun newInstance(
            messageId: String,
            message: String,
            parentName: String,
        ) = ReplyParentMessageFragment().apply {
            // The values travel in the arguments bundle because the framework recreates fragments
            // with the no-argument constructor and restores that bundle.
            arguments = bundleOf(
                MESSAGE_ID to messageId,
                MESSAGE to message,
                PARENT_NAME to parentName
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the arguments or a key are missing, the field is left as an empty string.
        messageId = arguments?.getString(MESSAGE_ID, "").orEmpty()
        message = arguments?.getString(MESSAGE, "").orEmpty()
        parentName = arguments?.getString(PARENT_NAME, "").orEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_reply_admin_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are tied to viewLifecycleOwner, so they are dropped with the view and
        // registered again when a new view is created.
        setupObservers()

        ivClose.setOnClickListener { dismiss() }

        tvParentName.text = parentName
        tvMessage.text = message

        btnReply.setOnClickListener {
            val reply = etReply.text.toString()
            // Whitespace-only input sends no request and shows an inline error instead.
            if (reply.isNotBlank()) {
                messageViewModel.replyToMessage(messageId, reply)
            } else {
                etReply.error = "Enter reply message"
            }
        }

    }

    private fun setupObservers() {
        // response
        messageViewModel.replyToMessageResponse.observe(viewLifecycleOwner) { response ->
            utils.showMessage(response.message ?: "")
            // This is posted before dismiss so that subscribers on the default bus hear that the
            // reply went through. What the 1 means is up to those subscribers.
            EventBus.getDefault().post(DismissEvent(1))
            dismiss()
        }

        // loading
        messageViewModel.replyToMessageLoader.observe(viewLifecycleOwner) { isLoading ->
            pbReply.isVisible = isLoading
            // Hiding the button while loading stops a second send while the first request is
            // running.
            btnReply.isGone = isLoading
        }

        // error
        messageViewModel.replyToMessageError.observe(viewLifecycleOwner) { error ->
            utils.showError(error)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs when the fragment itself is destroyed, not merely its view.
        messageViewModel.disposeElements()
    }


    /**
     * Applies the bottom sheet dialog style to this sheet.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

}
