package com.talnenia.connect.admin.views.main.activity

import com.alvalix.talnenia.R

/** Explains which days count as working days for settlements. */
class BankHolidayActivity : AdminFeatureActivity() {
    override val titleRes = R.string.ah_bank_holiday_title
    override val descriptionRes = R.string.ah_bank_holiday_description
}
