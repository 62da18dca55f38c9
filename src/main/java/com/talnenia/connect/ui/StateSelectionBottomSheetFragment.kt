/*
 * Shows the states from the indian_states array resource in a bottom sheet and, on a tap, sends
 * the chosen one to ProfileViewModel.updateProfile as the "state" field. A value on updatedProfile
 * counts as success: the profile is reloaded and the sheet dismisses itself. A value on
 * profileError re-enables the list so the user can pick again. Each time the view is destroyed, a
 * DismissEvent carrying STATE_SELECTED is posted on the default EventBus.
 */
package com.talnenia.connect.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.ProgressBar
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnenia.connect.ui.parent.profile.ProfileViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.events.DismissEvent
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

/** Asks the user for their state and saves it to their profile; closes once it is saved. */
class StateSelectionBottomSheetFragment : BottomSheetDialogFragment() {

    private val profileViewModel: ProfileViewModel by inject()
    private val utils: Utils by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottomsheet_state_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val states = resources.getStringArray(R.array.indian_states)
        val progress = view.findViewById<ProgressBar>(R.id.pbStateSelection)
        val list = view.findViewById<ListView>(R.id.lvStates)
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, states)
        list.setOnItemClickListener { _, _, position, _ ->
            progress.visibility = View.VISIBLE
            // A disabled ListView ignores further taps, so no second update starts while one is
            // waiting for an answer.
            list.isEnabled = false
            profileViewModel.updateProfile(hashMapOf("state" to states[position]))
        }
        profileViewModel.updatedProfile().observe(viewLifecycleOwner) {
            progress.visibility = View.GONE
            // Reloading the profile lets other observers of the same view model see the new state
            // once this sheet is gone.
            profileViewModel.getUserProfile()
            dismiss()
        }
        // Hides the spinner and re-enables the list, so a failed save leaves the sheet open for
        // another try.
        profileViewModel.profileError().observe(viewLifecycleOwner) {
            progress.visibility = View.GONE
            list.isEnabled = true
            utils.showError(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view destruction, whether after a save or after any other dismissal, and
        // always carries the same code, 3.
        EventBus.getDefault().post(DismissEvent(STATE_SELECTED))
    }

    companion object {
        const val STATE_SELECTED = 3

        @JvmStatic
        fun newInstance() = StateSelectionBottomSheetFragment()
    }
}
