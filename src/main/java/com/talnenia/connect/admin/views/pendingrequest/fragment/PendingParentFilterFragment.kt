/*
 * Shows a bottom sheet with two checkboxes (new user, existing user) that edits a parent filter
 * code kept in a PendingRequestsViewModel shared through Koin. newInstance stores the starting
 * code in the arguments, and onCreate reads it back into flag. onViewCreated ticks the checkboxes
 * from that code and wires the Clear and Apply buttons. Both buttons write a new code to the
 * pending or rejected filter, depending on which range flag is in, and then dismiss the sheet.
 */
package com.talnenia.connect.admin.views.pendingrequest.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.talnenia.connect.admin.views.pendingrequest.viewmodel.PendingRequestsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PendingParentFilterFragment : BottomSheetDialogFragment() {

    /**
     * Koin's sharedViewModel gives the activity-scoped instance, so a filter written here is seen
     * by other fragments of the same activity.
     */
    private val pendingViewModel: PendingRequestsViewModel by sharedViewModel()

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    // 0..3 selects the pending filter, 4..7 the rejected filter
    private var flag: Int = -1

    /**
     * Returns the code that picks which filter Clear and Apply write to.
     */
    fun getFlag(): Int {
        return flag
    }

    /**
     * onCreate overwrites flag from the arguments, so a value set before onCreate is lost. A value
     * set after onViewCreated changes the target filter but does not re-tick the checkboxes.
     */
    fun setFlag(flag: Int) {
        this.flag = flag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 when the key is absent, so -1 results only when there is no arguments
        // bundle. -1 falls in neither range, so both buttons then just dismiss.
        flag = arguments?.getInt(FLAG) ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pending_parent_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Close button listener
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        // Bit 0 of the code within its group marks new users: 1 and 3 in the pending group, and 5
        // (4 + 1) and 7 (4 + 3) in the rejected group.
        requireView().findViewById<MaterialCheckBox>(R.id.mcbNewUser).isChecked =
            flag == 1 || flag == 5 || flag == 3 || flag == 7

        // Bit 1 marks existing users, so codes 2, 3, 6 and 7 tick this box.
        requireView().findViewById<MaterialCheckBox>(R.id.mcbExistingUser).isChecked =
            flag == 2 || flag == 6 || flag == 3 || flag == 7

        requireView().findViewById<MaterialButton>(R.id.btnClear).setOnClickListener {
            // Clear resets to the base of the current group: 0 for pending, 4 for rejected. A flag
            // outside 0..7 writes nothing.
            if (flag >= 0 && flag < 4) {
                pendingViewModel.setParentPendingFilter(0)
            } else if (4 <= flag && flag < 8) {
                pendingViewModel.setParentRejectedFilter(4)
            }
            dismiss()
        }

        requireView().findViewById<MaterialButton>(R.id.btnApply).setOnClickListener {


            // The checkboxes are read at click time, so changes the user made after the sheet
            // opened are applied.
            if (flag >= 0 && flag < 4) {
                val isNewUserChecked =
                    requireView().findViewById<MaterialCheckBox>(R.id.mcbNewUser).isChecked
                val isExistingUserChecked =
                    requireView().findViewById<MaterialCheckBox>(R.id.mcbExistingUser).isChecked

                // The pending code is new (1) plus existing (2). For example, only Existing ticked
                // gives 2, and both ticked give 3.
                if (isNewUserChecked && isExistingUserChecked) {
                    pendingViewModel.setParentPendingFilter(3)
                } else if (isNewUserChecked && !isExistingUserChecked) {
                    pendingViewModel.setParentPendingFilter(1)
                } else if (!isNewUserChecked && isExistingUserChecked) {
                    pendingViewModel.setParentPendingFilter(2)
                } else if (!isNewUserChecked && !isExistingUserChecked) {
                    pendingViewModel.setParentPendingFilter(0)
                }

            } else if (4 <= flag && flag < 8) {
                val isNewUserChecked =
                    requireView().findViewById<MaterialCheckBox>(R.id.mcbNewUser).isChecked
                val isExistingUserChecked =
                    requireView().findViewById<MaterialCheckBox>(R.id.mcbExistingUser).isChecked

                // The same encoding offset by 4: only New ticked gives 5, and neither gives 4.
                if (isNewUserChecked && isExistingUserChecked) {
                    pendingViewModel.setParentRejectedFilter(7)
                } else if (isNewUserChecked && !isExistingUserChecked) {
                    pendingViewModel.setParentRejectedFilter(5)
                } else if (!isNewUserChecked && isExistingUserChecked) {
                    pendingViewModel.setParentRejectedFilter(6)
                } else if (!isNewUserChecked && !isExistingUserChecked) {
                    pendingViewModel.setParentRejectedFilter(4)
                }

            }

            // Dismisses even when flag matched neither range and nothing was written.
            dismiss()
        }
    }

    companion object {
        private const val FLAG = "flag"

        /**
         * Keeping the code in the arguments bundle lets onCreate restore it when the fragment is
         * recreated.
         */
        fun newInstance(flag: Int): PendingParentFilterFragment {
            return PendingParentFilterFragment().apply {
                arguments = bundleOf(FLAG to flag)
            }
        }
    }
}
