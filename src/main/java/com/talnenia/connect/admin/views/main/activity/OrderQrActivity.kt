package com.talnenia.connect.admin.views.main.activity

import com.alvalix.talnenia.R

/** Ordering a printed QR kit of the organisation's payment QR code. */
class OrderQrActivity : AdminFeatureActivity() {
    override val titleRes = R.string.ah_order_qr_title
    override val descriptionRes = R.string.ah_order_qr_description
}
