package com.talnenia.connect.admin.model.batch

/** A text message sent to the given contacts. */
data class ReqSendMessage(
    var text: String,
    var contacts: List<String>,
    var orgId: String
)
