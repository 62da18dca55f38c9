package com.talnenia.connect.admin.views.attendance.activity

import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.main.activity.AdminFeatureActivity

/** Attendance of the organisation's batches. */
class AdminAttendanceActivity : AdminFeatureActivity() {
    override val titleRes = R.string.ah_attendance_title
    override val descriptionRes = R.string.ah_attendance_description
}
