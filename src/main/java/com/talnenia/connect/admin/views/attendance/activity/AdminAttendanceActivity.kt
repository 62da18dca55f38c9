/*
 * Shows each batch with a summary of today's attendance and lets the user mark it from a
 * checklist. The AttendanceViewModel batches stream drives the list: for each batch, records dated
 * today are counted into a marked or not-marked line shown by HomeTabRowsAdapter, and tapping a
 * row opens mark. Saving sends a present or absent mark for every student of the batch, and the
 * message and error streams show the outcome through Utils.
 */
package com.talnenia.connect.admin.views.attendance.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.attendance.RespBatchAttendance
import com.talnenia.connect.admin.views.attendance.viewmodel.AttendanceViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.HomeTabRowsAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The organisation's batches with today's attendance; tapping one marks who is present today. */
class AdminAttendanceActivity : AppCompatActivity() {
    private val attendanceViewModel: AttendanceViewModel by viewModel()
    private val utils: Utils by inject()
    /**
     * Fixed once at construction in the device's time zone and compared as a string with each
     * record's date, so records must use the same yyyy-MM-dd form.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_screen)
        findViewById<TextView>(R.id.tvToolbarHeading).setText(R.string.ah_attendance_title)
        findViewById<View>(R.id.btToolbarBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvSimpleScreenDescription).setText(R.string.admin_attendance_empty)
        val list = findViewById<RecyclerView>(R.id.rvSimpleScreenItems)
        list.layoutManager = LinearLayoutManager(this)
        attendanceViewModel.batches.observe(this) { batches ->
            findViewById<View>(R.id.tvSimpleScreenDescription).visibility = if (batches.isEmpty()) View.VISIBLE else View.GONE
            list.adapter = HomeTabRowsAdapter(batches.map { batch ->
                val marks = batch.attendance.filter { it.date == today }
                batch.name.orEmpty() to if (marks.isEmpty()) getString(R.string.admin_attendance_not_marked, batch.students.size)
                else getString(R.string.admin_attendance_marked, marks.count { it.present }, marks.size)
            }) { mark(batches[it]) }
        }
        attendanceViewModel.message.observe(this) { utils.showMessage(it) }
        attendanceViewModel.error.observe(this) { utils.showError(it) }
        attendanceViewModel.fetchBatches()
    }

    /** Asks who is present today (ticked as last marked) and saves it. */
    private fun mark(batch: RespBatchAttendance) {
        // A student is pre-ticked only if a record for today has their userId and present true.
        // The checkbox callback changes the array in place, so save reads the latest ticks.
        val present = batch.students.map { s -> batch.attendance.any { it.date == today && it.userId == s.userId && it.present } }
            .toBooleanArray()
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.admin_attendance_who_present, batch.name))
            .setMultiChoiceItems(batch.students.map { it.name }.toTypedArray(), present) { _, i, checked -> present[i] = checked }
            .setPositiveButton(R.string.admin_save) { _, _ ->
                attendanceViewModel.markAttendance(batch._id.orEmpty(), today,
                    batch.students.mapIndexed { i, s -> RespBatchAttendance.Mark(s.userId, today, present[i]) })
            }
            .setNegativeButton(R.string.admin_cancel, null)
            .show()
    }
}
