package com.talnenia.connect.admin.model.batch

/** Asks for every batch of an organisation. */
data class ReqBatchesInOrganisation(
    var orgId: String
)
