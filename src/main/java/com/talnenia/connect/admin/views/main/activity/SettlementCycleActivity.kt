/*
 * Shows two settlement cycle cards, the current one and the instant one, each of which expands and
 * collapses, and lets the user opt in to or out of the instant cycle. onCreate fills both cards,
 * wires their click toggles to showCardViews and starts with the instant card toggled. When the
 * "isApproved" extra is true it hides the current card and the change button and labels the
 * instant card as current. Confirming in ChangeSettlementCycleDialog sends an opt-in through
 * AdminFeeStatViewModel, and its changeSettlementCycle LiveData then opens the success screen;
 * cancelling leads to ReasonDialog, which sends an opt-out with a reason and closes the screen.
 */
package com.talnenia.connect.admin.views.main.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.ActivitySettlementCycleBinding
import com.talnenia.connect.admin.model.myfinances.ChangeSettlementCycleReq
import com.talnenia.connect.admin.model.myfinances.OptOutReason
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.utility.QuizEventListeners
import com.talnenia.connect.admin.views.feesrevamp.viewmodel.AdminFeeStatViewModel
import com.talnenia.connect.admin.views.main.dialog.ChangeSettlementCycleDialog
import com.talnenia.connect.admin.views.main.dialog.ReasonDialog
import com.talnenia.connect.retrofit.ApiUtils
import org.koin.android.ext.android.inject

class SettlementCycleActivity : AppCompatActivity() {

    /**
     * Set in onCreate and cleared in onDestroy; every use goes through safe calls, so a callback
     * that runs after destroy touches no views.
     */
    private var binding: ActivitySettlementCycleBinding? = null
    /**
     * Resolved lazily by Koin on first use, which here is the observe call at the end of onCreate.
     */
    private val feeStatViewModel by inject<AdminFeeStatViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettlementCycleBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setupToolbar()
        // Read untyped, so any extra type is accepted; its string form goes into both fee labels,
        // e.g. 1.5 gives "+ 1.5 % fee".
        val fee = intent.extras?.get("fee")
        binding?.instantCycleDetails?.tvFee?.text = "+ $fee % fee"
        binding?.instantCycleDetails?.tvFeeCard?.text = "+ $fee % fee"
        // Both cards get their texts before the first toggle below, which reads and changes their
        // visibility.
        setupCurrentCycleCard()
        setupInstantCycleCard()

        binding?.cycleDetails?.tvNote?.setOnClickListener {
            navigateToHolidayScreen()
        }
        binding?.instantCycleDetails?.tvNote?.setOnClickListener {
            navigateToHolidayScreen()
        }
        binding?.changeSettlementCycle?.setOnClickListener {
            showConfirmDialog()
        }

        // The expanded state is not stored separately; tvPayment's visibility, which showCardViews
        // sets, is read here as the toggle flag.
        binding?.cycleDetails?.cardClick?.setOnClickListener {
            if (binding?.cycleDetails?.tvPayment?.visibility == VISIBLE) {
                showCardViews(GONE, true)
            } else {
                showCardViews(VISIBLE, true)
            }
        }

        binding?.instantCycleDetails?.cardClick?.setOnClickListener {
            if (binding?.instantCycleDetails?.tvPayment?.visibility == VISIBLE) {
                showCardViews(GONE, false)
            } else {
                showCardViews(VISIBLE, false)
            }
        }

        // Start with the instant cycle card toggled
        binding?.instantCycleDetails?.cardClick?.callOnClick()


        // Must come after the initial toggle: collapsing the instant card calls
        // setupInstantCycleCard, which writes the instant title, so the current-cycle title set
        // here would be overwritten if this ran first.
        if (intent.extras?.getBoolean("isApproved", false) == true) {
            binding?.cycleDetails?.root?.visibility = GONE
            binding?.instantCycleDetails?.tvCurrentCycle?.text = getString(R.string.current_cycle)
            binding?.changeSettlementCycle?.visibility = GONE
            binding?.changeSettlementCycleBg?.visibility = GONE
        }

        // Any emitted value counts as success; the value itself is not inspected.
        feeStatViewModel.changeSettlementCycle.observe(this) {
            navigateToSuccessScreen()
        }

    }

    private fun navigateToSuccessScreen() {
        // Finishing first takes this screen off the back stack, so going back from the success
        // screen does not return here.
        finish()
        startActivity(Intent(this, ChangedSettlementCycleSuccessActivity::class.java))
    }

    private fun navigateToHolidayScreen() {
        startActivity(Intent(this, BankHolidayActivity::class.java))
    }

    private fun showConfirmDialog() {
        val dialog = ChangeSettlementCycleDialog(this, object : EventListeners {
            override fun click(position: Int) {
                // Position 0 is the cancel path, which logs an event and asks for an opt-out
                // reason; position 1 opts in. Any other position does nothing.
                when (position) {
                    0 -> {
                        ApiUtils.utils.sendDataToSegment(
                            hashMapOf(),
                            "Cancel instant settlement cycle (my finance)",
                            this@SettlementCycleActivity
                        )
                        showReasonDialog()
                    }

                    1 -> {
                        callChangeSettlementAPI(
                            ChangeSettlementCycleReq(
                                isOptIn = true,
                                optOutReason = null
                            )
                        )
                    }
                }
            }
        })
        dialog.show(supportFragmentManager, "Actions")
    }

    /**
     * Logs the confirm event and then sends the request; the result reaches this screen only
     * through the observer in onCreate.
     */
    private fun callChangeSettlementAPI(changeSettlementCycleReq: ChangeSettlementCycleReq) {
        ApiUtils.utils.sendDataToSegment(
            hashMapOf(),
            "Confirm instant settlement cycle clicked (my finance)",
            this
        )
        feeStatViewModel.changeSettlemntCycle(changeSettlementCycleReq)
    }

    private fun showReasonDialog() {
        val dialog = ReasonDialog(this, object : QuizEventListeners {
            override fun click(answerText: String, answerNo: Int, position: Int) {
                // Position 1 closes the screen without sending anything; position 2 sends the
                // opt-out; other positions are ignored.
                if (position == 1) {
                    finish()
                } else if (position == 2) {
                    // Maps the chosen option to a localized reason, e.g. answerNo 2 gives the
                    // fee-too-high text; any value outside 1 to 4 falls back to the other-reason
                    // text. The raw answerText is sent alongside it.
                    val reason = when (answerNo) {
                        1 -> {
                             getString(R.string.need_more_guidance_with_settlement_cycles)
                        }

                        2 -> {
                            getString(R.string.the_additional_fee_is_too_high)
                        }

                        3 -> {
                            getString(R.string.not_suitable_for_my_coaching_school_or_tution)
                        }

                        4 -> {
                            getString(R.string.not_needed_for_all_payments)
                        }

                        else -> {
                            getString(R.string.other_reason)
                        }
                    }
                    val changeSettlementCycleReq = ChangeSettlementCycleReq(
                        isOptIn = false, optOutReason = OptOutReason(answerText, reason)
                    )
                    feeStatViewModel.changeSettlemntCycle(changeSettlementCycleReq)
                    // Closes as soon as the request is dispatched instead of waiting for the
                    // observer's response.
                    finish()
                }
            }
        })
        dialog.show(supportFragmentManager, "Actions")
    }

    /**
     * visibility is VISIBLE to expand or GONE to collapse, and isCurrentCycleCard selects which
     * card's binding is changed.
     */
    private fun showCardViews(visibility: Int, isCurrentCycleCard: Boolean) {
        val cycleDetails =
            if (isCurrentCycleCard) binding?.cycleDetails else binding?.instantCycleDetails

        if (visibility == VISIBLE) {
            // Expanding the current card re-applies its texts. Collapsing the instant card resets
            // it to instant texts and, when approved, restores the current-cycle title that the
            // reset overwrote.
            if (cycleDetails == binding?.cycleDetails) {
                setupCurrentCycleCard()
            }
            cycleDetails?.expandCard?.background =
                getDrawable(R.drawable.arrow_up_grey)
        } else {
            if (cycleDetails == binding?.instantCycleDetails) {
                setupInstantCycleCard()
                if (intent.extras?.getBoolean("isApproved", false) == true) {
                    cycleDetails?.tvCurrentCycle?.text = getString(R.string.current_cycle)
                }
            }
            cycleDetails?.expandCard?.background =
                getDrawable(R.drawable.arrow_down_grey)
        }

        // The current card never shows tvFeeCard and shows tvPaymentCapture only while expanded;
        // the instant card shows tvFeeCard only while expanded and never shows tvPaymentCapture.
        if (isCurrentCycleCard) {
            cycleDetails?.tvFeeCard?.visibility = GONE
            if (visibility == VISIBLE) {
                cycleDetails?.tvPaymentCapture?.visibility = VISIBLE
            } else {
                cycleDetails?.tvPaymentCapture?.visibility = GONE
            }
        } else {
            if (visibility == VISIBLE) {
                cycleDetails?.tvFeeCard?.visibility = VISIBLE
            } else {
                cycleDetails?.tvFeeCard?.visibility = GONE
            }
            cycleDetails?.tvPaymentCapture?.visibility = GONE
        }
        // The shared detail views follow the requested state; tvPayment set here is what the click
        // handlers read on the next tap.
        cycleDetails?.paymentCard?.visibility = visibility
        cycleDetails?.tvPayment?.visibility = visibility
        cycleDetails?.settlementDay?.visibility = visibility
        cycleDetails?.tvNote?.visibility = visibility
        cycleDetails?.tvExample?.visibility = visibility
        cycleDetails?.currentCycleExCard?.visibility = visibility
    }

    /**
     * Fills the instant card with same-day texts and its example background; it is called from
     * onCreate and again on each collapse of that card.
     */
    private fun setupInstantCycleCard() {
        binding?.instantCycleDetails?.tvCurrentCycle?.text = getString(R.string.instant_cycle)
        binding?.instantCycleDetails?.settlementDay?.text = getString(R.string.same_day)
        binding?.instantCycleDetails?.tvDay?.text = getString(R.string.same_day)
        binding?.instantCycleDetails?.tvPaymentCapture?.visibility = GONE
        // The string resources hold markup, so they are rendered through Html.fromHtml rather than
        // set as plain text.
        binding?.instantCycleDetails?.tvNote?.text =
            Html.fromHtml(getString(R.string.note_weekends_bank_holidays_aren_t_counted_as_working_days))
        binding?.instantCycleDetails?.tvExample?.text =
            Html.fromHtml(getString(R.string.example_assume_settling_to_your_bank_instantly_on_the_same_day))
        binding?.instantCycleDetails?.currentCycleExCard?.background =
            getDrawable(R.drawable.instant_cycle_ex)
    }

    /**
     * Fills only the current card's capture and note texts and hides its fee label; it is called
     * from onCreate and again on each expand of that card.
     */
    private fun setupCurrentCycleCard() {
        binding?.cycleDetails?.tvPaymentCapture?.text =
            Html.fromHtml(getString(R.string.where_t_is_date_of_payment_capture))
        binding?.cycleDetails?.tvNote?.text =
            Html.fromHtml(getString(R.string.note_weekends_bank_holidays_aren_t_counted_as_working_days))
        binding?.cycleDetails?.tvFee?.visibility = GONE
    }

    private fun setupToolbar() {
        binding?.adminToolbar?.tvToolbarHeading?.text = getString(R.string.settlement_cycle)
        binding?.adminToolbar?.btToolbarBack?.setOnClickListener {
            // Calls the superclass back handling directly, so the toolbar button behaves like the
            // system back action.
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the inflated views once the activity is destroyed.
        binding = null
    }
}
