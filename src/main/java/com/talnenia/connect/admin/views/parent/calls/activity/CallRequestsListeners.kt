/*
 * Turns a tap on a call-request row into an action chosen by the flag the row reports. One value
 * opens the scheduling sheet with the request's ids and names, and the other deletes the request
 * through the activity's ParentCallsViewModel. Any other flag does nothing.
 */
package com.talnenia.connect.admin.views.parent.calls.activity

import com.talnenia.connect.admin.model.parent.RespFetchParentRequestedMeetings
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.admin.views.parent.calls.fragment.ScheduleCallRequestFragment
import com.talnenia.connect.admin.views.parent.calls.viewmodel.ParentCallsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** A request's schedule (flag 1) opens its scheduling sheet; delete (flag 2) removes it. */
class CallRequestsListeners(
    private val list: List<RespFetchParentRequestedMeetings>,
    private val activity: CallRequestsActivity
) : DualEventListeners {
    override fun click(pos: Int, flag: Int) {
        // pos must index the same list the adapter was built from; missing ids and names are
        // passed on as empty strings.
        val request = list[pos]
        if (flag == 1) {
            ScheduleCallRequestFragment.newInstance(
                request._id ?: "", request.parentId ?: "", request.parentName ?: "", request.studentId ?: "", request.studentName ?: ""
            ).show(activity.supportFragmentManager, "Schedule Request")
        } else if (flag == 2) {
            // getViewModel resolves the view model from the activity's own store, so the deletion
            // reports to the same instance the activity gets from Koin for this class.
            activity.getViewModel<ParentCallsViewModel>().deleteCallRequest(request._id ?: "")
        }
    }
}
