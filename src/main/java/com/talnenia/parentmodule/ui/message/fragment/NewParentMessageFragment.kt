/*
 * Shows a bottom sheet where a parent writes a message to a tutor picked from a spinner. On view
 * creation it registers LiveData observers first and then asks the dashboard view model to fetch
 * tutors. The returned list fills the spinner, and each selection stores that tutor's id in this
 * fragment. Send checks the text and that id before asking the message view model to create the
 * message. While the request loads, a progress bar replaces the send button, and a response closes
 * the sheet and posts a DismissEvent on the default EventBus.
 */
package com.talnenia.parentmodule.ui.message.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.events.DismissEvent
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.model.tutor.AdminFacultyDetails
import com.talnenia.parentmodule.ui.dashboard.viewmodel.ParentDashboardViewModel
import com.talnenia.parentmodule.ui.message.viewmodel.ParentMessageViewModel
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewParentMessageFragment: BottomSheetDialogFragment() {

    companion object {
        fun newInstance(): NewParentMessageFragment {
            return NewParentMessageFragment()
        }
    }

    private val dashboardViewModel: ParentDashboardViewModel by viewModel()
    private val messageViewModel: ParentMessageViewModel by viewModel()
    private val utils: Utils by inject()

    /**
     * Stays blank until the spinner reports a selection, and stays blank if the tutor list is
     * empty; the send handler reads blank as no tutor chosen.
     */
    private var selectedTutorId = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate( R.layout.fragment_new_parent_message, container, false )
    }


    override fun onViewCreated( view: View, savedInstanceState: Bundle? ) {
        super.onViewCreated( view, savedInstanceState )

        // Observers are attached before the fetch so the tutor list or error it produces reaches
        // this view.
        setupObservers()

        dashboardViewModel.fetchAllTutors()

        requireView().findViewById<ImageView>( R.id.ivClose ).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<MaterialButton>( R.id.btnSend ).setOnClickListener {

            val message = requireView().findViewById<EditText>( R.id.etMessage ).text.toString()

            // In the else branch both checks run separately, so a blank message with no tutor
            // shows the field error and the "Select a tutor" error together.
            if( message.isNotBlank() && selectedTutorId.isNotBlank() )
                messageViewModel.createNewMessage( message, selectedTutorId )
            else{

                if( message.isBlank() )
                    requireView().findViewById<EditText>( R.id.etMessage ).error = "Enter message"

                if( selectedTutorId.isBlank() )
                    utils.showError( "Select a tutor" )
            }

        }
    }



    private fun setupObservers() {
        dashboardViewModel.getAllTutorsList().observe( viewLifecycleOwner ){
            // A null list becomes an empty one, which gives an empty spinner and leaves
            // selectedTutorId blank.
            setupTutorSpinner( it ?: listOf() )
        }

        dashboardViewModel.getFetchTutorsError().observe( viewLifecycleOwner ) {
            utils.showError(it)
        }

        messageViewModel.getCreateNewMessageResponse().observe( viewLifecycleOwner ) {
            // Any emitted response closes the sheet, whatever it contains. DismissEvent(1) then
            // goes to subscribers of the default bus.
            dismiss()
            EventBus.getDefault().post( DismissEvent( 1 ) )
        }

        messageViewModel.getCreateNewMessageLoader().observe( viewLifecycleOwner ) {
            it.let {
                // While loading, the send button is hidden so it cannot be pressed again until the
                // loader reports false.
                requireView().findViewById<ProgressBar>( R.id.pbMessage).visibility = if(it) View.VISIBLE else View.GONE
                requireView().findViewById<MaterialButton>( R.id.btnSend ).visibility = if(it) View.GONE else View.VISIBLE
            }
        }

        messageViewModel.getCreateNewMessageError().observe( viewLifecycleOwner ) {
            utils.showError( it )
        }

    }

    private fun setupTutorSpinner( list: List<AdminFacultyDetails> ) {
        // Spinner shows tutor names; selection maps back to the tutor id by position.
        val arr = arrayListOf<String>( )
        for( item in list ) arr.add( item.name )
        val arrayAdapter = ArrayAdapter( requireContext(), android.R.layout.simple_spinner_item, arr )
        arrayAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item )
        requireView().findViewById<Spinner>( R.id.spTutors ).adapter = arrayAdapter

        requireView().findViewById<Spinner>(R.id.spTutors).onItemSelectedListener = object : AdapterView.OnItemSelectedListener{

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes list directly because the adapter's names were built from
                // the same list in the same order. Picking the third name gives position 2, so
                // list[2]._id is used. A null _id becomes "" and counts as no selection.
                selectedTutorId = list[position]._id ?: ""
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not just its view, and releases both view
        // models' resources.
        dashboardViewModel.disposeElements()
        messageViewModel.disposeElements()
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

}
