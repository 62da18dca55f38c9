package com.talnenia.connect.admin.views.parent.calls.activity

import com.talnenia.connect.admin.model.parent.RespSearchStudentByName
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.parent.calls.fragment.ScheduleNewCallFragment

/** A found student's View opens the sheet for a new call with the student's parents. */
class StudentSearchListeners(
    private val list: List<RespSearchStudentByName>,
    private val activity: CallStudentSearchActivity
) : EventListeners {
    override fun click(pos: Int) {
        ScheduleNewCallFragment.newInstance(list[pos]._id ?: "").show(activity.supportFragmentManager, "Schedule Call")
    }
}
