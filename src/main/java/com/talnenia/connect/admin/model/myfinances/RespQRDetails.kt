package com.talnenia.connect.admin.model.myfinances

/** The organisation's payment QR code image. */
data class RespQRDetails(
    var qrCodeImage: String = ""
)
