/*
 * Serves both fee lists from one class. type, which the subclass overrides to "paid", picks the
 * layout, the view model's list and loader, and the button that switches to the other screen. The
 * list is fetched again on every onResume, so coming back from a payment shows fresh data. Each
 * emission builds a new adapter.
 */
package com.talnenia.parentmodule.ui.fee.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.utils.Utils
import com.talnenia.parentmodule.ParentModuleBaseActivity
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.model.fee.RespFetchStudentFee
import com.talnenia.parentmodule.ui.fee.adapter.ParentFeesAdapter
import com.talnenia.parentmodule.ui.fee.viewmodel.ParentFeeViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The student's fees still to pay, each with Pay; the other button shows the paid ones. */
open class ParentUpcomingFeesActivity : ParentModuleBaseActivity() {
    protected val feeViewModel: ParentFeeViewModel by viewModel()
    private val utils: Utils by inject()
    /**
     * Read in onCreate, after construction, so the subclass override is already in place. Any
     * value other than "upcoming" gets the paid layout and lists.
     */
    protected open val type = "upcoming"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(if (type == "upcoming") R.layout.activity_parent_upcoming_fees else R.layout.activity_parent_paid_fees)
        findViewById<View>(R.id.parent_toolbar).findViewById<ImageButton>(R.id.ibBack).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.parent_toolbar).findViewById<TextView>(R.id.tvHeading).text = "Fees"
        findViewById<View>(if (type == "upcoming") R.id.btnPaidFees else R.id.btnUpcomingFees).setOnClickListener {
            startActivity(Intent(this, if (type == "upcoming") ParentPaidFeesActivity::class.java else ParentUpcomingFeesActivity::class.java))
            // Finishing here keeps the two fee screens from piling up on each other when the user
            // switches back and forth.
            finish()
        }
        val list = if (type == "upcoming") feeViewModel.upcomingFeesList else feeViewModel.paidFeesList
        list.observe(this) { setupRV(it) }
        (if (type == "upcoming") feeViewModel.upcomingFeesLoader else feeViewModel.paidFeesLoader).observe(this) {
            findViewById<ProgressBar>(R.id.pb).visibility = if (it) View.VISIBLE else View.GONE
        }
        // Both fee types report errors through this one holder.
        feeViewModel.feeListError.observe(this) { utils.showError(it) }
    }

    override fun onResume() {
        super.onResume()
        feeViewModel.fetchAllFeesOfStudent(type)
    }

    private fun setupRV(list: List<RespFetchStudentFee>) {
        // An empty list shows llNoItemError; the adapter still receives the empty list.
        findViewById<View>(R.id.llNoItemError).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.rvFees).adapter = ParentFeesAdapter(list, type, object : EventListeners {
            override fun click(pos: Int) {
                // The fee's _id goes under "student_fee_id", the key FeePaymentActivity reads.
                startActivity(Intent(this@ParentUpcomingFeesActivity, FeePaymentActivity::class.java)
                    .putExtra("student_fee_id", list[pos]._id))
            }
        })
    }
}
