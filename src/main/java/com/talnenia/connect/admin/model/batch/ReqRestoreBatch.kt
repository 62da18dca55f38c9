package com.talnenia.connect.admin.model.batch

/** Brings inactive batches back. */
data class ReqRestoreBatch(
    var batchId: List<String>
)
