/*
 * Lets a parent choose which student to act for, then opens the parent dashboard. onCreate
 * attaches observers to the dashboard view model and then asks it for the parent's students. The
 * results, loader state and errors come back through three LiveData streams. With exactly one
 * student, that student is chosen at once; otherwise the list goes into a RecyclerView whose click
 * handler makes the same choice. Choosing writes the student's id, name and avatar plus a
 * logged-in flag to Prefs, saves the list with Hawk, sends the stored Firebase token to the
 * server, starts the dashboard and finishes this screen.
 */
package com.talnenia.parentmodule.ui.dashboard.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alvalix.talnenia.databinding.AccessDeniedDialogBinding
import com.google.android.play.core.splitcompat.SplitCompat
import com.orhanobut.hawk.Hawk
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.ui.login.LoginViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.parentmodule.ParentModuleBaseActivity
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.model.dashboard.RespGetStudentsForParent
import com.talnenia.parentmodule.ui.dashboard.adapter.SelectStudentAdapter
import com.talnenia.parentmodule.ui.dashboard.viewmodel.ParentDashboardViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectOrgStudentActivity : ParentModuleBaseActivity() {

    // ViewModels
    private val loginViewModel: LoginViewModel by viewModel()
    private val dashboardViewModel: ParentDashboardViewModel by viewModel()

    // Utils
    private val utils by inject<Utils>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_org_student)
        // Observers are in place before the request is made, so every outcome arrives through
        // studentsList, studentsListLoader or studentsListError.
        setupObservers()

        dashboardViewModel.getStudentsForParent()


    }

    private fun setupObservers() {
        dashboardViewModel.studentsList.observe(this, Observer { list ->
            val studentList = list ?: emptyList()
            // For example, size 1 skips the picker and goes straight to the dashboard, while size
            // 0 or 3 builds the selection list.
            if (studentList.size == 1) {
                // Only ONE student: Auto-login this student
                Prefs.putString("student_id", studentList.first().userId)
                Prefs.putString("selected_student_name", studentList.first().userName)
                Prefs.putString("selected_student_avatar", studentList.first().avatar)
                // The flag is written alongside the student details, so the stored id, name,
                // avatar and login state all describe the same student.
                Prefs.putBoolean("parent_logged_in", true)
                // set selected student
                studentList.first().isSelected = true
                // save student list in local
                Hawk.put("students_list", studentList)

                // Call token api
                loginViewModel.sendTokenOnServer(Prefs.getString("firebase_token", ""))

                // Go to dashboard directly
                startActivity(Intent(this, ParentDashboardActivity::class.java))
                // Finishing here removes this screen from the back stack, so going back from the
                // dashboard does not return to the picker.
                finish()
            } else {
                // Multiple students OR none, show RV for selection
                setupRV(studentList)
            }
        })

        dashboardViewModel.studentsListLoader.observe(this, Observer { show ->
            val pb = findViewById<ProgressBar>(R.id.pb)
            // The progress bar is looked up on each emission and shown only while the loader value
            // is true.
            pb.visibility = if (show) View.VISIBLE else View.GONE
        })

        dashboardViewModel.studentsListError.observe(this, Observer { error ->
            utils.showError(error)
            // After the error message, the access-denied dialog appears, and its close button
            // leaves this screen.
            accessDeniedDialog()
        })

    }

    private fun setupRV(list: List<RespGetStudentsForParent>) {
        // An empty list opens the dialog, but execution goes on and an empty adapter is still
        // attached.
        if (list.isEmpty()) {
            accessDeniedDialog()
        }

        val adapter = SelectStudentAdapter(list, object : EventListeners {
            // pos indexes the same list handed to the adapter. The steps mirror the single-student
            // branch, so both paths leave the same stored state.
            override fun click(pos: Int) {

                // Save selected student name and avatar to Prefs
                Prefs.putString("student_id", list[pos].userId)
                Prefs.putString("selected_student_name", list[pos].userName)
                Prefs.putString("selected_student_avatar", list[pos].avatar)
                Prefs.putBoolean("parent_logged_in", true)
                // set selected student
                list[pos].isSelected = true
                // save student list in local
                Hawk.put("students_list", list)

                loginViewModel.sendTokenOnServer(Prefs.getString("firebase_token", ""))

                startActivity(Intent(this@SelectOrgStudentActivity, ParentDashboardActivity::class.java))
                finish()
            }
        })

        findViewById<RecyclerView>(R.id.rvStudents).apply {
            this.adapter = adapter
        }

    }

    /**
     * Builds a borderless, non-cancelable dialog with a fixed message. Its close button dismisses
     * the dialog and runs the base back handling.
     */
    private fun showReceivedRequestDialog() {
        val errorDialog = Dialog(this)
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        errorDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        errorDialog.setContentView(com.alvalix.talnenia.R.layout.error_dialog_layout)

        val imgErrorIcon = errorDialog.findViewById<ImageView>(com.alvalix.talnenia.R.id.imgErrorIcon)
        Glide.with(this)
            .load(com.alvalix.talnenia.R.drawable.stopwatch_parent)
            .into(imgErrorIcon)

        val tvErrorDetail = errorDialog.findViewById<TextView>(com.alvalix.talnenia.R.id.tvErrorDetail)
        tvErrorDetail.text = "Tutor has received your request.\nWe will let you know once approved"
        errorDialog.findViewById<View>(com.alvalix.talnenia.R.id.tvErrorClose).setOnClickListener {
            errorDialog.dismiss()
            super.onBackPressed()
        }

        errorDialog.setCancelable(false)
        // The isFinishing check keeps a dialog window from being attached to an activity that is
        // already closing.
        if (!isFinishing) errorDialog.show()

    }

    private fun accessDeniedDialog() {
        // The view textView4 is hidden so it does not show behind the access-denied dialog.
        ViewUtils.hide(findViewById<TextView>(R.id.textView4))
        val dialog = AlertDialog.Builder(this).create()
        val binder = AccessDeniedDialogBinding.inflate(layoutInflater)
        dialog.setView(binder.root)

        binder.close.setOnClickListener {
            dialog.dismiss()
            super.onBackPressed()
        }

        dialog.setCanceledOnTouchOutside(false)
        // Back presses and outside touches cannot dismiss the dialog, so the close button is the
        // only way out.
        dialog.setCancelable(false)
        if (!isFinishing) dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both view models release their held elements when the screen is destroyed.
        dashboardViewModel.disposeElements()
        loginViewModel.disposeElements()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // SplitCompat.install lets this activity reach code and resources from feature modules
        // installed at runtime.
        SplitCompat.install(this)
    }
}
