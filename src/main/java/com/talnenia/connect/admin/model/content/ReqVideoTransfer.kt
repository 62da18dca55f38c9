/*
 * Transfers item _id from currBatchId into batchId's class and section; functionality picks how.
 */
package com.talnenia.connect.admin.model.content

data class ReqVideoTransfer(
    var batchId: String,
    var classId: String,
    var currBatchId: String,
    var functionality: String,
    var _id: String,
    var orgId: String,
    var sectionId: String
)
