package com.talnenia.connect.model.batch

/** Asks for the batches a user belongs to in an organisation. */
class ReqUserBatches(var user_id: String = "", var organization: String = "") {
    var userId: String
        get() = user_id
        set(value) { user_id = value }
    var orgId: String
        get() = organization
        set(value) { organization = value }
}
