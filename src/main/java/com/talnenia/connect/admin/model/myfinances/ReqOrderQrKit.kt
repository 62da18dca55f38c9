package com.talnenia.connect.admin.model.myfinances

/** Orders printed kits of the organisation's payment QR code, delivered to this address. */
data class ReqOrderQrKit(
    var orgId: String? = null,
    var name: String? = null,
    var phone: String? = null,
    var address: String? = null,
    var pincode: String? = null,
    var quantity: Int = 1
)
