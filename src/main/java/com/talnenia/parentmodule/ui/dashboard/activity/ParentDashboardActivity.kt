package com.talnenia.parentmodule.ui.dashboard.activity

import android.os.Bundle
import android.view.View
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.utils.TextUtils
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.parentmodule.ParentModuleBaseActivity
import com.talnenia.parentmodule.databinding.ActivityParentDashboardBinding
import com.talnenia.parentmodule.model.fee.RespFetchStudentFee
import com.talnenia.parentmodule.ui.fee.viewmodel.ParentFeeViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The parent's home, for the student chosen in SelectOrgStudentActivity. */
class ParentDashboardActivity : ParentModuleBaseActivity() {
    private val feeViewModel: ParentFeeViewModel by viewModel()
    private val utils: Utils by inject()
    private lateinit var binding: ActivityParentDashboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityParentDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val studentName = Prefs.getString("selected_student_name", "")
        binding.tvWelcomeText.text = "Hello ${Prefs.getString("userName", "")}, you are viewing $studentName"
        binding.ivCloseReminder.setOnClickListener { ViewUtils.hide(binding.clFeesReminder) }

        setupObservers(studentName)
        feeViewModel.fetchAllFeesOfStudent("upcoming")
    }

    private fun setupObservers(studentName: String) {
        feeViewModel.upcomingFeesLoader.observe(this) {
            binding.rlProgress.visibility = if (it) View.VISIBLE else View.GONE
        }
        feeViewModel.upcomingFeesList.observe(this) { fees ->
            val due = fees.firstOrNull { it.status == "upcoming" }
            if (due == null) ViewUtils.hide(binding.clFeesReminder) else showFeeReminder(due, studentName)
        }
        feeViewModel.feeListError.observe(this) { utils.showError(it) }
    }

    private fun showFeeReminder(fee: RespFetchStudentFee, studentName: String) {
        binding.tvNameReminder.text = studentName
        binding.tvFeesReminder.text =
            "${fee.description.orEmpty()}: ₹${TextUtils.getIndianCurrencyFormat(fee.amount ?: 0.0)} to pay"
        binding.tvDueDateReminder.text = "Due on ${TimeUtility.getDateText(fee.paymentDate ?: "")}"
        ViewUtils.show(binding.clFeesReminder)
    }

    override fun onDestroy() {
        super.onDestroy()
        feeViewModel.disposeElements()
    }
}
