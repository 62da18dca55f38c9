/*
 * Lets the user choose a notification banner image in a bottom sheet, either from a list supplied
 * by the shared CreateNotificationViewModel or from the device gallery. A dropdown switches
 * between the two panels and reports the chosen source to the view model. Tapping a list item
 * stores its link there and closes the sheet. Upload progress comes back through the view model's
 * loader LiveData, and the upload result arrives as a DismissEvent or ErrorEvent on EventBus,
 * which the fragment receives only between onStart and onStop.
 */
package com.talnenia.connect.admin.views.notification.fragment

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.notification.adapter.NotificationImageBannerAdapter
import com.talnenia.connect.admin.views.notification.viewmodel.CreateNotificationViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.connect.utils.events.DismissEvent
import com.talnenia.connect.utils.events.ErrorEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ImageBannerSelectFragment : BottomSheetDialogFragment() {

    /**
     * Shared through Koin at the hosting activity's scope, so the source, image link and banner
     * list set here are seen by the screen that opened this sheet.
     */
    private val notificationViewModel by sharedViewModel<CreateNotificationViewModel>()
    private val utils: Utils by inject()
    private val sources = arrayOf("Our Collection", "Upload from device")
    /**
     * Must equal one of the sources entries for the panel switch below to act. It starts on the
     * first entry, which matches the dropdown text set in onViewCreated.
     */
    private var selectedSource = sources[0]
    private val REQUEST_CODE_PICK_IMAGE = 1001

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notification_banner_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = ArrayAdapter(requireContext(), R.layout.dropdown_menu_popup_item, sources)
        requireView().findViewById<AutoCompleteTextView>(R.id.actvType).setAdapter(adapter)
        // Setting the text with filtering off, before setupUI adds the watcher, puts the default
        // in the field without firing onTextChanged, so the view model is not told the source at
        // this point.
        requireView().findViewById<AutoCompleteTextView>(R.id.actvType).setText(sources[0], false)

        setupUI()

        setupObservers()
    }

    private fun setupUI() {
        requireView().findViewById<AutoCompleteTextView>(R.id.actvType).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any text, including text matching neither entry, is passed to the view model,
                // but only an exact match swaps the panels.
                selectedSource = s.toString()
                when (selectedSource) {
                    sources[0] -> {
                        ViewUtils.show(requireView().findViewById<LinearLayout>(R.id.llRv))
                        ViewUtils.hide(requireView().findViewById<LinearLayout>(R.id.llUploadContainer))
                    }
                    sources[1] -> {
                        ViewUtils.hide(requireView().findViewById<LinearLayout>(R.id.llRv))
                        ViewUtils.show(requireView().findViewById<LinearLayout>(R.id.llUploadContainer))
                    }
                }
                notificationViewModel.setImageSource(selectedSource)
            }

            override fun afterTextChanged(s: Editable?) {}

        })


        val llUpload = requireView().findViewById<LinearLayout>(R.id.llUpload)

        // Keep the upload area at half its width, once its size is known
        if (ViewCompat.isLaidOut(llUpload) && !llUpload.isLayoutRequested) {
            val params = llUpload.layoutParams
            // For example, an upload area 600 px wide becomes 300 px tall.
            params.height = llUpload.width / 2
            llUpload.layoutParams = params
        } else {
            llUpload.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removed first so the height is set only once. Changing layoutParams requests
                    // another layout, which would otherwise call this listener again.
                    v.removeOnLayoutChangeListener(this)
                    val params = requireView().findViewById<LinearLayout>(R.id.llUpload).layoutParams
                    params.height = v.width / 2
                    requireView().findViewById<LinearLayout>(R.id.llUpload).layoutParams = params
                }
            })
        }

        requireView().findViewById<LinearLayout>(R.id.llUpload).setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.type = "image/*"
            // Started on the activity, so the picked image comes back to the activity's result
            // handler rather than to this fragment, with 1001 as the request code.
            requireActivity().startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE)
        }


    }

    private fun setupObservers() {

        notificationViewModel.imageBannersList.observe(viewLifecycleOwner) { list ->
            setupRV(list)
        }

        notificationViewModel.imageUploadLoader.observe(viewLifecycleOwner) {
            requireView().findViewById<ProgressBar>(R.id.pbUpload).visibility = if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }

        }
    }

    private fun setupRV(list: List<String>) {
        // An empty list only reveals the no-items message and leaves the recycler's adapter as it
        // was.
        if (list.isEmpty()) {
            ViewUtils.show(requireView().findViewById<LinearLayout>(R.id.llNoItemError))
        } else {
            ViewUtils.hide(requireView().findViewById<LinearLayout>(R.id.llNoItemError))
            requireView().findViewById<RecyclerView>(R.id.rvBanners).adapter =
                NotificationImageBannerAdapter(list, requireContext(),
                    object : EventListeners {
                        override fun click(position: Int) {
                            // Indexes the list captured when this adapter was built, using the
                            // clicked position.
                            notificationViewModel.setImageLink(list[position])
                            dismiss()
                        }
                    })
        }
    }

    @Subscribe
    fun onDismissEvent(event: DismissEvent) {
        // Only events flagged 44 are handled here; events with any other flag are ignored.
        if (event.flag == 44) {
            utils.showMessage("Image uploaded")
            dismiss()
        }
    }

    @Subscribe
    fun onErrorEvent(event: ErrorEvent) {
        if (event.flag == 44) {
            utils.showError(event.msg)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts from onStart to onStop, so upload results posted while the sheet is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }


    companion object {

        fun newInstance(

        ): ImageBannerSelectFragment {
            return ImageBannerSelectFragment()
        }
    }
}
