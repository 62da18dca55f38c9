/*
 * Shows the user's scratch cards in a list that is rebuilt each time the view model delivers
 * cards. An info link opens RewardInfoFragment. Any DismissEvent posted on the default EventBus
 * while the activity exists starts a fresh fetch, and fetch errors are written into the empty-list
 * text.
 */
package com.talnenia.connect.admin.views.tutorpayment.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.NewToolbarBinding
import com.talnenia.connect.admin.views.tutorpayment.adapter.RewardAdapter
import com.talnenia.connect.admin.views.tutorpayment.fragment.RewardInfoFragment
import com.talnenia.connect.admin.views.tutorpayment.viewmodel.TutorPaymentViewModel
import com.talnenia.connect.utils.events.DismissEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

/** The scratch cards earned by paying fees on time; an unscratched one opens to be scratched. */
class RewardActivity : AppCompatActivity() {
    private val tutorPaymentViewModel: TutorPaymentViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward)
        val toolbar = NewToolbarBinding.bind(findViewById(R.id.adminToolbar))
        toolbar.tvToolbarHeading.setText(R.string.rewards)
        toolbar.btToolbarBack.setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.tvRewardInfo).setOnClickListener {
            RewardInfoFragment().show(supportFragmentManager, "reward info")
        }
        val rvRewards = findViewById<RecyclerView>(R.id.rvRewards)
        rvRewards.layoutManager = LinearLayoutManager(this)
        tutorPaymentViewModel.scratchCardsLiveData.observe(this) {
            // Each emitted list is copied into a new adapter that replaces the old one, so no
            // diffing is done.
            rvRewards.adapter = RewardAdapter(this, ArrayList(it))
            findViewById<TextView>(R.id.tvNoRewards).visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        tutorPaymentViewModel.messageLiveData.observe(this) {
            // This only changes the text. Whether the view shows is decided by the card observer
            // above.
            findViewById<TextView>(R.id.tvNoRewards).text = it
        }
        tutorPaymentViewModel.fetchScratchCards()
        // The activity is registered after the observers are set and unregistered in onDestroy, so
        // events reach it across stop and start until it is destroyed.
        EventBus.getDefault().register(this)
    }

    /** A scratch card dialog closed: its card may be scratched now. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissEvent(event: DismissEvent) {
        tutorPaymentViewModel.fetchScratchCards()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
