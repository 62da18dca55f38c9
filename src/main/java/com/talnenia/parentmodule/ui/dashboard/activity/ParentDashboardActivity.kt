package com.talnenia.parentmodule.ui.dashboard.activity

import android.os.Bundle
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.parentmodule.ParentModuleBaseActivity
import com.talnenia.parentmodule.R

/** The parent's home, for the student chosen in SelectOrgStudentActivity. */
class ParentDashboardActivity : ParentModuleBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_dashboard)
        title = Prefs.getString("selected_student_name", "")
    }
}
