/*
 * Shows a small progress row while it uploads the file given to newInstance, then reports to the
 * listener set by setUploadListener and closes itself. The file and listener live only in fields,
 * not in the fragment's arguments, so both must be set before the dialog is shown, and a dialog
 * rebuilt by the system has neither. The request starts in onViewCreated on the IO scheduler, and
 * its result comes back on the main thread. Success and failure both end in dismissal, and
 * onDestroyView disposes a request that is still running.
 */
package com.talnenia.connect.utils

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alvalix.talnenia.R
import com.talnenia.connect.data.model.analysis.UploadResponse
import com.talnenia.connect.data.remote.ApiInterface
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject

/** A dialog that uploads one file to the server while it shows, and tells its listener the stored URL. */
class FileUploadHelper : DialogFragment() {

    interface FileUploadListener {
        fun onFileUploadSuccess(url: String, message: String)
        fun onFIleUploadFailure(message: String)
    }

    private val apiInterface: ApiInterface by inject()
    private val utils: Utils by inject()
    private var uploadBody: UploadBody? = null
    private var listener: FileUploadListener? = null
    /**
     * Holds the running request so onDestroyView can dispose it; after that, neither callback
     * fires.
     */
    private var upload: Disposable? = null

    fun setUploadListener(listener: FileUploadListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(context))
            addView(TextView(context).apply { text = getString(R.string.uploading_file, uploadBody?.name.orEmpty()) })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no body, the dialog reports the no_file_chosen message and closes before any
        // request is made.
        val body = uploadBody ?: return fail(getString(R.string.no_file_chosen))
        upload = apiInterface.uploadFileToServer(utils.token, body.part)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ r: UploadResponse ->
                listener?.onFileUploadSuccess(r.url, getString(R.string.file_uploaded))
                // Allowing state loss lets the dialog close even when the result arrives after the
                // host has saved its state.
                dismissAllowingStateLoss()
            }, { fail(Constants.getErrorMessage(it)) })
    }

    /**
     * Shared ending for a missing body and a failed request: the listener hears first, then the
     * dialog closes.
     */
    private fun fail(message: String) {
        listener?.onFIleUploadFailure(message)
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        upload?.dispose()
        super.onDestroyView()
    }

    companion object {
        /** [type] names the kind of upload (11: a file picked by the user). */
        @JvmStatic
        fun newInstance(uploadBody: UploadBody?, type: Int): FileUploadHelper =
            FileUploadHelper().apply { this.uploadBody = uploadBody }
    }
}
