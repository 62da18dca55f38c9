package com.talnenia.connect.views.fee.activity

import com.alvalix.talnenia.R
import com.talnenia.connect.views.homepage.SimpleScreenActivity

/** The student's fee payments. */
class PaymentHistoryActivity : SimpleScreenActivity(R.string.payments, R.string.payments_description)
