package com.talnenia.connect.admin.model.batch

/** Asks for every batch of an organisation, with its courses spelled out. */
data class ReqBatchesInOrganisationV2(
    var orgId: String? = null
)
