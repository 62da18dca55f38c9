/*
 * Shows a bottom sheet with a student's name, phone and email and a close button. newInstance puts
 * the three strings into the arguments, onCreate copies them into fields, and onViewCreated writes
 * them into three text views. A missing or blank value is shown as "-".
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

class PendingStudentDetailsFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    private var sName: String = ""
    private var sPhone: String = ""
    private var sEmail: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize sName, sPhone, sEmail from arguments
        sName = arguments?.getString(S_NAME) ?: "-"
        sPhone = arguments?.getString(S_PHONE) ?: "-"
        sEmail = arguments?.getString(S_EMAIL) ?: "-"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pending_student_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Close button listener
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // onCreate only replaces null, so an empty or whitespace-only string passed by the caller
        // is turned into "-" at this point.
        requireView().findViewById<TextView>(R.id.tvName).text = if(!(sName.isBlank())) sName else "-"
        requireView().findViewById<TextView>(R.id.tvPhone).text = if(!(sPhone.isBlank())) sPhone else "-"
        requireView().findViewById<TextView>(R.id.tvEmail).text = if(!(sEmail.isBlank())) sEmail else "-"
    }

    companion object {
        private const val S_NAME = "s_name"
        private const val S_PHONE = "s_phone"
        private const val S_EMAIL = "s_email"

        /**
         * Values are passed through the arguments bundle rather than constructor parameters, so
         * they survive fragment recreation.
         */
        fun newInstance(sName: String, sPhone: String, sEmail: String): PendingStudentDetailsFragment {
            return PendingStudentDetailsFragment().apply {
                arguments = bundleOf(
                    S_NAME to sName,
                    S_PHONE to sPhone,
                    S_EMAIL to sEmail
                )
            }
        }
    }
}
