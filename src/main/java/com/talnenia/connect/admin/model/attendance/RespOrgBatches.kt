package com.talnenia.connect.admin.model.attendance

/** The organisation's batches. */
data class RespOrgBatches(
    var batches: List<BatchesItem?>? = null
)
