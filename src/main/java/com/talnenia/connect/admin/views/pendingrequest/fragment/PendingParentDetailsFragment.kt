/*
 * Shows one request's parent and student names and phones in a bottom sheet with a close icon.
 * newInstance packs the four values into the fragment arguments, onCreate reads them back into
 * fields, and onViewCreated writes them into text views, so the values survive recreation by the
 * fragment manager.
 */
package com.talnenia.connect.admin.views.pendingrequest.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PendingParentDetailsFragment : BottomSheetDialogFragment(){

    /**
     * These hold empty text until onCreate fills them from the arguments, which happens before
     * onViewCreated reads them.
     */
    private var pName: String = ""
    private var pPhone: String = ""
    private var sName: String = ""
    private var sPhone: String = ""

    companion object {

        private const val P_NAME = "p_name"
        private const val P_PHONE = "p_phone"
        private const val S_NAME = "s_name"
        private const val S_PHONE = "s_phone"

        fun newInstance(pName: String, pPhone: String, sName: String, sPhone: String) =
            PendingParentDetailsFragment().apply {
                arguments = bundleOf(
                    P_NAME to pName,
                    P_PHONE to pPhone,
                    S_NAME to sName,
                    S_PHONE to sPhone
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An absent argument becomes a dash; a sheet created without newInstance shows four
        // dashes.
        pName = arguments?.getString(P_NAME) ?: "-"
        pPhone = arguments?.getString(P_PHONE) ?: "-"
        sName = arguments?.getString(S_NAME) ?: "-"
        sPhone = arguments?.getString(S_PHONE) ?: "-"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pending_parent_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener{ dismiss() }
        // ifBlank also maps empty or whitespace-only values, which the argument null check lets
        // through, to a dash.
        requireView().findViewById<TextView>(R.id.tvParentName).text = pName.ifBlank{ "-" }
        requireView().findViewById<TextView>(R.id.tvParentPhone).text = pPhone.ifBlank{ "-" }
        requireView().findViewById<TextView>(R.id.tvStudentName).text = sName.ifBlank{ "-" }
        requireView().findViewById<TextView>(R.id.tvStudentPhone).text = sPhone.ifBlank{ "-" }
    }

    /**
     * Applies the app's bottom sheet dialog style to this sheet.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
