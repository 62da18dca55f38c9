package com.talnenia.connect.views.whatsnew.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alvalix.talnenia.R
import com.bumptech.glide.Glide
import com.talnenia.connect.model.whatsnew.RespFetchPIP

/** Shows the organisation's pop-up: title, text, image, and a button that opens its link when it has one. */
class PIPDialogFragment(private val pip: RespFetchPIP) : DialogFragment() {

    /** The system re-creates a shown dialog through this, after the screen turns, say; see onCreate. */
    constructor() : this(RespFetchPIP())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_pip, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = pip.data
        view.findViewById<TextView>(R.id.tvPipTitle).text = data?.title
        view.findViewById<TextView>(R.id.tvPipDescription).text = data?.description
        val image = view.findViewById<ImageView>(R.id.ivPipImage)
        if (data?.imageUrl.isNullOrBlank()) {
            image.visibility = View.GONE
        } else {
            Glide.with(this).load(data?.imageUrl).into(image)
        }
        val cta = view.findViewById<Button>(R.id.btPipAction)
        val url = data?.redirectUrl
        if (url.isNullOrBlank()) {
            cta.visibility = View.GONE
        } else {
            cta.text = data?.ctaText ?: getString(R.string.open)
            cta.setOnClickListener {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (_: ActivityNotFoundException) {
                }
                dismiss()
            }
        }
        view.findViewById<View>(R.id.ivPipClose).setOnClickListener { dismiss() }
    }
}
