/*
 * Shows a bottom sheet with one radio button per tag from the arguments, the earlier pick checked,
 * and reports the choice to the listener set by setFilterListener before dismissing. Each button
 * carries its list index as its view tag, and Apply turns that index back into the tag text. If no
 * button is checked, Apply reports the empty string and -1. With no listener set, both buttons
 * only dismiss.
 */
package com.talnenia.connect.admin.views.store.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lets the user pick one category tag (arguments "tag list", and "Selected tag position" for the
 * current pick, -1 for none). Apply reports the tag and its position; Clear reports "" and -1.
 */
class StoreFilterBottomSheetFilter : BottomSheetDialogFragment() {
    private var filterListener: StoreFilterListener? = null

    interface StoreFilterListener {
        fun applyFilter(list: String, positionList: Int)
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): StoreFilterBottomSheetFilter =
            StoreFilterBottomSheetFilter().apply { arguments = bundle }
    }

    fun setFilterListener(listener: StoreFilterListener) {
        filterListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_store_filter_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tags = arguments?.getStringArrayList("tag list") ?: arrayListOf()
        // Missing arguments and a missing key both give -1, so no button starts checked.
        val selected = arguments?.getInt("Selected tag position", -1) ?: -1
        val group = view.findViewById<RadioGroup>(R.id.rgFilterTags)
        view.findViewById<TextView>(R.id.tvNoFilterTags).visibility = if (tags.isEmpty()) View.VISIBLE else View.GONE
        tags.forEachIndexed { index, tag ->
            group.addView(RadioButton(requireContext()).apply {
                // RadioGroup tracks its single checked button by view id, so each button added
                // here needs its own id.
                id = View.generateViewId()
                text = tag
                this.tag = index
                isChecked = index == selected
            })
        }
        view.findViewById<View>(R.id.btApplyFilter).setOnClickListener {
            // With nothing checked the group gives -1, which finds no view, so position falls back
            // to -1. With tags Books and Toys and Toys checked, Apply reports ("Toys", 1).
            val checked = group.findViewById<RadioButton>(group.checkedRadioButtonId)
            val position = checked?.tag as? Int ?: -1
            filterListener?.applyFilter(if (position >= 0) tags[position] else "", position)
            dismiss()
        }
        view.findViewById<View>(R.id.btClearFilter).setOnClickListener {
            filterListener?.applyFilter("", -1)
            dismiss()
        }
    }
}
