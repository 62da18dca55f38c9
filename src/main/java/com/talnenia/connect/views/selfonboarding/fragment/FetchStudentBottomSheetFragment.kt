/*
 * A bottom sheet that shows the student details held by a view model shared with the host
 * activity, and lets the user confirm them. It observes fetchStudentDetails and fills in the name,
 * phone and avatar from each value's userDetails. Pressing Proceed asks the same view model to
 * self-register the parent, then closes the sheet.
 */
package com.talnenia.connect.views.selfonboarding.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.connect.views.selfonboarding.viewmodel.RegisterParentViewModel
import de.hdodenhof.circleimageview.CircleImageView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FetchStudentBottomSheetFragment : BottomSheetDialogFragment() {
    companion object {
        fun newInstance() = FetchStudentBottomSheetFragment()
    }

    /**
     * Koin's sharedViewModel returns the activity-scoped instance, so this sheet sees the data
     * loaded by other screens of the same activity.
     */
    private val registerViewModel: RegisterParentViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fetch_student_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the observer to this view, so it stops when the
        // view is destroyed. If userDetails is null, the fields keep their layout defaults.
        registerViewModel.fetchStudentDetails.observe(viewLifecycleOwner) { pendingStudent ->
            pendingStudent.userDetails?.let {
                requireView().findViewById<TextView>(R.id.tvName).text =
                    it.name
                requireView().findViewById<TextView>(R.id.tvPhoneNum).text =
                    it.phone

                // A missing extras or avatar becomes an empty string, so that case and a blank URL
                // both take the hide branch.
                val avatar = it.extras?.avatar ?: ""
                if (avatar.isNotBlank()) {
                    Glide.with(this).load(avatar)
                        .into(requireView().findViewById<CircleImageView>(R.id.civAvatar))
                } else {
                    ViewUtils.hide(requireView().findViewById<CircleImageView>(R.id.civAvatar))
                }
            }
        }

        requireView().findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener {
            // The register call is made before dismiss, while the sheet is still attached.
            registerViewModel.selfRegisterParent()
            dismiss()
        }
    }
}
