/*
 * Shows a bottom sheet with two buttons: one opens the video address given to newInstance in any
 * app that handles a view intent, and the other closes the sheet. The address travels in the
 * fragment's arguments, so it survives the system re-creating the sheet, unlike a constructor
 * parameter.
 */
package com.talnenia.connect.admin.views.main.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Introduces selling courses from the global store, with a link to the introduction video. */
class CrossSellingMarketingFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_cross_selling_marketing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the sheet is built through newInstance, the arguments always hold the address;
        // orEmpty only matters for a sheet made another way.
        val videoUrl = arguments?.getString(ARG_VIDEO_URL).orEmpty()
        view.findViewById<Button>(R.id.btnWatchMarketingVideo).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl)))
        }
        view.findViewById<Button>(R.id.btnCloseMarketing).setOnClickListener { dismiss() }
    }

    companion object {
        private const val ARG_VIDEO_URL = "video_url"

        @JvmStatic
        fun newInstance(videoUrl: String) = CrossSellingMarketingFragment().apply {
            arguments = Bundle().apply { putString(ARG_VIDEO_URL, videoUrl) }
        }
    }
}
