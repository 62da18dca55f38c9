/*
 * Shows a bottom sheet that introduces the parent portal and records in Prefs that it has been
 * shown. Explore opens AdminParentIntroductionActivity and closes the sheet, while Close only
 * closes it.
 */
package com.talnenia.connect.admin.views.parent.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.views.parent.main.activity.AdminParentIntroductionActivity

/** Announces the parent portal once; "Explore" opens its introduction. */
class ParentPortalIntroFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_parent_portal_intro, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set as soon as the view exists, so the sheet counts as shown whichever button is
        // pressed, or if it is dismissed some other way.
        Prefs.putBoolean("parent_intro_launch_status", true)
        view.findViewById<Button>(R.id.btnExploreParentPortal).setOnClickListener {
            // Started before dismiss, while requireContext still returns the host's context.
            startActivity(Intent(requireContext(), AdminParentIntroductionActivity::class.java))
            dismiss()
        }
        view.findViewById<Button>(R.id.btnCloseParentIntro).setOnClickListener { dismiss() }
    }

    companion object {
        @JvmStatic
        fun newInstance() = ParentPortalIntroFragment()
    }
}
