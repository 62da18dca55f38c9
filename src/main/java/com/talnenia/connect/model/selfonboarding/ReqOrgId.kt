package com.talnenia.connect.model.selfonboarding

/** Body of the organisation lookup by package name. */
data class ReqOrgId(var size: String? = null)
