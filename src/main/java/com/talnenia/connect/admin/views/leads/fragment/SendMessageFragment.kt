/*
 * Shows a bottom sheet where the user types one message for the contacts list passed in, and sends
 * it through the batch view model. The view model answers through two observed results: an error
 * shows a fixed error text, and a success shows the server's message and closes the sheet.
 */
package com.talnenia.connect.admin.views.leads.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.batch.ReqSendMessage
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject

/**
 * contacts is sent unchanged as the recipients of every request built in this sheet.
 */
class SendMessageFragment(private val contacts: List<String>) : BottomSheetDialogFragment() {

    /** The system re-creates a shown sheet through this, after the screen turns, say; see onCreate. */
    constructor() : this(emptyList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    private val batchViewModel by inject<BatchViewModel>()
    private val utils by inject<Utils>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_send_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers use the fragment as lifecycle owner and are added in onViewCreated, so
        // they are registered each time the view is created.
        batchViewModel.batchError().observe(this) {
            utils.showError("Some error occurred")
        }
        batchViewModel.sendMessageResponse().observe(this) {
            // A response with a null message still closes the sheet, after showing an empty text.
            utils.showMessage(it.message ?: "")
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener{
            dismiss()
        }
        requireView().findViewById<MaterialButton>(R.id.btnSendMessage).setOnClickListener{
            val text = requireView().findViewById<TextInputEditText>(R.id.etMessage).text.toString()
            // Text made only of spaces counts as blank, so no request is sent and the field shows
            // an error instead.
            if(text.isNotBlank()){
                // The organisation id comes from the stored "my_organization" preference, with an
                // empty default when it is unset.
                val reqSendMessage=ReqSendMessage(text, contacts, Prefs.getString("my_organization", ""))
                batchViewModel.sendMessage(reqSendMessage)
            }
            else{
                requireView().findViewById<TextInputEditText>(R.id.etMessage).error="Enter message"
            }
        }
    }
}
