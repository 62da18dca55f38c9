/*
 * An empty bottom sheet with no view of its own, created through newInstance and styled with the
 * app's bottom-sheet dialog theme.
 */
package com.talnenia.connect.views.selfonboarding.fragment

import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NewStudentLinkBottomSheet : BottomSheetDialogFragment() {

    companion object {
        fun newInstance() = NewStudentLinkBottomSheet()
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme
}
