package com.talnenia.connect.admin.model.content

/** The video classes of a batch, sorted by [sortBy] (1 ascending, -1 descending). */
data class ReqFetchVideoBatch(var batchId: String, var sortBy: String = "created_at", var filter: Int = -1)
