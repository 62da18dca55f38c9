package com.talnenia.connect.admin.views.pendingrequest.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.pendingrequest.fragment.StudentPendingRequestsFragment
import com.talnenia.connect.admin.views.pendingrequest.viewmodel.PendingRequestsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Students' requests to join, waiting for approval: hosts the list and loads it into the shared view model. */
class StudentPendingRequestsActivity : AppCompatActivity() {

    private val pendingViewModel by viewModel<PendingRequestsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_pending_requests)
        findViewById<TextView>(R.id.tvAdminToolbarHeading).text = getString(R.string.ah_pending_requests_title)
        findViewById<View>(R.id.btAdminToolbarBack).setOnClickListener { finish() }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flPendingRequests, StudentPendingRequestsFragment.newInstance()).commit()
        }
        pendingViewModel.message.observe(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        pendingViewModel.fetchStudentPendingRequests()
    }
}
