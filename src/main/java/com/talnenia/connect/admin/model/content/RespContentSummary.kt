package com.talnenia.connect.admin.model.content

/** One page of the content library summary: how many batches there are in all. */
data class RespContentSummary(
    var totalBatchCount: Int? = null,
    var type: String? = null,
    var data: List<DataItem>? = null
)
