package com.talnenia.connect.model.batch

/** One of the user's batches. */
data class RespUserBatches(var batches: Batch? = null) {
    data class Batch(var _id: String? = null, var name: String? = null)
}
