package com.talnenia.parentmodule.ui.fee.activity

/** The student's fees already paid. */
class ParentPaidFeesActivity : ParentUpcomingFeesActivity() {
    override val type = "paid"
}
