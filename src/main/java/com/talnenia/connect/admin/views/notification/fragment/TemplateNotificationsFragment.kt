/*
 * Shows an admin's saved notification templates in a list and lets the admin edit or delete each
 * one. After the observers are attached, the fragment asks the shared view model for templates.
 * Each list result rebuilds the adapter. Editing opens CreateNotificationActivity. Deleting shows
 * a confirmation dialog, which answers through EventBus; a confirmed delete goes back to the view
 * model, whose success result triggers a fresh fetch.
 */
package com.talnenia.connect.admin.views.notification.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.notification.RespTemplateNotifications
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.admin.views.notification.activity.CreateNotificationActivity
import com.talnenia.connect.admin.views.notification.adapter.TemplateNotificationAdapter
import com.talnenia.connect.admin.views.notification.viewmodel.NotificationsListViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.connect.utils.events.DeleteConfirmationEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TemplateNotificationsFragment : Fragment() {

    /**
     * Obtained with Koin's sharedViewModel, so this instance is scoped to the host activity rather
     * than to this fragment.
     */
    private val notificationViewModel: NotificationsListViewModel by sharedViewModel()
    private val utils: Utils by inject()

    /**
     * Tags the delete dialogs opened here; onDeleteConfirmationEvent acts only on events carrying
     * this code.
     */
    private val DELETE_REQUEST_CODE = 1003

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_template_notifications, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupObservers()
        // The fetch comes after setupObservers so that its list, loader and error results reach
        // observers that are already attached.
        notificationViewModel.fetchTemplateNotifications()
    }

    private fun setupUI(){
        // Pull-to-refresh is turned off, so the layout only shows a loading spinner, driven by
        // templateListLoader.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlTemplate).isEnabled = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlTemplate).setColorSchemeColors(resources.getColor(R.color.mainblue))
    }

    private fun setupObservers(){
        // Tied to viewLifecycleOwner so observers end with the view. A null list is treated as
        // empty and shows the placeholder.
        notificationViewModel.templateList.observe(viewLifecycleOwner, Observer {
            setupRV(it ?: emptyList())
        })

        notificationViewModel.templateListLoader.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<SwipeRefreshLayout>(R.id.srlTemplate).isRefreshing = it
        })

        notificationViewModel.templateListError.observe(viewLifecycleOwner, Observer {
            utils.showError(it)
        })

        // After a successful delete, the message is shown and the list is fetched again so the
        // removed template disappears.
        notificationViewModel.deleteTemplateNotification.observe(viewLifecycleOwner, Observer {
            utils.showMessage(it.message ?: "")
            notificationViewModel.fetchTemplateNotifications()
        })

        notificationViewModel.deleteTemplateNotificationError.observe(viewLifecycleOwner, Observer {
            utils.showError(it)
        })
    }

    private fun setupRV(list : List<RespTemplateNotifications>) {
        if (list.isEmpty()){
            ViewUtils.show(requireView().findViewById<LinearLayout>(R.id.llNoNotifications))
            ViewUtils.hide(requireView().findViewById<RecyclerView>(R.id.rvNotifications))
        } else {
            ViewUtils.hide(requireView().findViewById<LinearLayout>(R.id.llNoNotifications))
            ViewUtils.show(requireView().findViewById<RecyclerView>(R.id.rvNotifications))
            // A new adapter is built for every emitted list. The listener captures that same list,
            // so pos indexes the data the adapter shows.
            requireView().findViewById<RecyclerView>(R.id.rvNotifications).adapter =
                TemplateNotificationAdapter(list, requireContext(), object : DualEventListeners {
                    // flag 1 opens the template for editing, flag 2 asks to delete it
                    override fun click(pos: Int, flag: Int) {
                        if (flag==1){
                            val intent = Intent(requireContext(), CreateNotificationActivity::class.java)
                            intent.putExtra("mode", "mode_template_edit")
                            intent.putExtra("request_id", list[pos]._id)
                            intent.putExtra("notification_object", list[pos].notificationObject)
                            startActivity(intent)
                        } else if(flag==2){
                            // Nothing is deleted here; the dialog's answer arrives later as a
                            // DeleteConfirmationEvent.
                            DeleteConfirmationFragment.newInstance(list[pos]._id ?: "", DELETE_REQUEST_CODE).show(childFragmentManager, "delete_confirmation")
                        }
                    }

                })
        }
    }

    /**
     * Delivered only while registered, that is, between onStart and onStop.
     */
    @Subscribe
    fun onDeleteConfirmationEvent(event: DeleteConfirmationEvent) {
        if (event.requestCode == DELETE_REQUEST_CODE){
            notificationViewModel.deleteNotificationTemplate(event.id)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister call in onStop so the bus stops delivering events once the
        // fragment is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        notificationViewModel.disposeElements()
    }

}
