/*
 * Sets the follow-up status of lead leadId in organisation orgId.
 */
package com.talnenia.connect.admin.model.leads

data class ReqUpdateLead(
    var orgId: String? = null,
    var leadId: String? = null,
    var status: String? = null
)
