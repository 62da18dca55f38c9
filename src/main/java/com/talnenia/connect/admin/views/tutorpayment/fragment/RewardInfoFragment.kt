/*
 * Shows a bottom sheet with the reward info layout, styled by BottomSheetDialogTheme, which closes
 * from its close button.
 */
package com.talnenia.connect.admin.views.tutorpayment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.FragmentRewardInfoBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class RewardInfoFragment : BottomSheetDialogFragment(){

    private var _binding: FragmentRewardInfoBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentRewardInfoBinding.inflate(inflater, container, false)

        binding.btClose.setOnClickListener {
            dismiss()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed views be freed while the fragment itself lives
        // on.
        _binding = null
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

}
