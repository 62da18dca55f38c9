package com.talnenia.connect.admin.model.myfinances

/** Names the offline payment to delete. */
data class DeleteTransactionReq(
    var id: String? = null
)
