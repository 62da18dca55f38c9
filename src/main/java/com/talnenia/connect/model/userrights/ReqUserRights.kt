package com.talnenia.connect.model.userrights

/** Asks which features are switched on for a role on a platform in an organisation. */
data class ReqUserRights(
    var orgId: String? = null,
    var platform: String? = null,
    var role: Int? = null
)
