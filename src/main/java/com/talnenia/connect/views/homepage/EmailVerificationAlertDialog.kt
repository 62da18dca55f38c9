package com.talnenia.connect.views.homepage

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.alvalix.talnenia.R
import com.talnenia.connect.App

/** Reminds the user that the e-mail address they signed up with is not verified yet. */
class EmailVerificationAlertDialog(private val mContext: Context, private val email: String) : DialogFragment() {

    /** The system re-creates a shown dialog through this, after the screen turns, say; see onCreate. */
    constructor() : this(App.appContext, "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(mContext)
            .setTitle(R.string.verify_your_email)
            .setMessage(getString(R.string.verify_your_email_message, email))
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
