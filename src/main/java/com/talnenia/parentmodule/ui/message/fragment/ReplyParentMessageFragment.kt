/*
 * Shows a bottom sheet with a parent's name and message and lets the user send a reply to it.
 * `newInstance` stores the values in the arguments, `onCreate` copies them into fields, and
 * `onViewCreated` displays them and wires the reply button to the view model. Observers on the
 * view model's response, loader and error LiveData drive the rest. A response shows its text,
 * posts a `DismissEvent` on the default EventBus and closes the sheet.
 */
package com.talnenia.parentmodule.ui.message.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.events.DismissEvent
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.ui.message.viewmodel.ParentMessageViewModel
import kotlinx.android.synthetic.main.fragment_reply_parent_message.view.*
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReplyParentMessageFragment : BottomSheetDialogFragment() {

    companion object {
        private const val MESSAGE_ID = "message_id"
        private const val MESSAGE = "message"
        private const val PARENT_NAME = "parent_name"

        /**
         * Putting the values in the arguments bundle lets them be read again after the fragment is
         * recreated.
         */
        fun newInstance(messageId: String, message: String, parentName: String) = ReplyParentMessageFragment().apply {
            arguments = bundleOf(
                MESSAGE_ID to messageId, MESSAGE to message, PARENT_NAME to parentName
            )
        }
    }

    private var messageId: String = ""
    private var message: String = ""
    private var parentName: String = ""

    private val messageViewModel by viewModel<ParentMessageViewModel>()
    private val utils by inject<Utils>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null arguments or a missing key both give an empty string, so these fields are never
        // null.
        messageId = arguments?.getString(MESSAGE_ID, "") ?: ""
        message = arguments?.getString(MESSAGE, "") ?: ""
        parentName = arguments?.getString(PARENT_NAME, "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_reply_parent_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to `viewLifecycleOwner`, so they stop when the view is destroyed.
        setupObservers()

        requireView().ivClose.setOnClickListener {
            dismiss()
        }

        requireView().tvParentName.text = parentName
        requireView().tvMessage.text = message

        requireView().btnReply.setOnClickListener {
            val reply = requireView().etReply.text.toString()
            // Input made only of whitespace counts as blank, so it is not sent and an error is
            // shown on the field instead.
            if (reply.isNotBlank()) {
                messageViewModel.replyToMessage(messageId, reply)
            } else {
                requireView().etReply.error = "Enter reply message"
            }
        }
    }

    private fun setupObservers() {
        messageViewModel.replyToMessageResponse.observe(viewLifecycleOwner) {
            // A response with a null message still shows a message, using an empty string.
            utils.showMessage(it.message ?: "")
            EventBus.getDefault().post(DismissEvent(1))
            dismiss()
        }

        messageViewModel.replyToMessageLoader.observe(viewLifecycleOwner) {
            // While loading, the button is hidden and the progress bar shown, so a second reply
            // cannot be started until the loader turns false.
            requireView().pbReply.visibility = if (it) View.VISIBLE else View.GONE
            requireView().btnReply.visibility = if (it) View.GONE else View.VISIBLE
        }

        messageViewModel.replyToMessageError.observe(viewLifecycleOwner) {
            utils.showError(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        messageViewModel.disposeElements()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
