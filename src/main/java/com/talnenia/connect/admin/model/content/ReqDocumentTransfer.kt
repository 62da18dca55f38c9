package com.talnenia.connect.admin.model.content

/** Move or copy ("functionality") a file or folder ("type") to [destination]. */
class ReqDocumentTransfer {
    var orgId: String = ""
    var functionality: String = ""
    var type: String = ""
    var currBatchId: String = ""
    var _id: String = ""
    var destination: Destination? = null
}
