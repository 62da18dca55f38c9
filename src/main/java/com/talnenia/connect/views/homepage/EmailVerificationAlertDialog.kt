package com.talnenia.connect.views.homepage

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.alvalix.talnenia.R

/** Reminds the user that the e-mail address they signed up with is not verified yet. */
class EmailVerificationAlertDialog(private val mContext: Context, private val email: String) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(mContext)
            .setTitle(R.string.verify_your_email)
            .setMessage(getString(R.string.verify_your_email_message, email))
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
