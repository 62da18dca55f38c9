package com.talnenia.connect.admin.model.assignment

/** The staff's assessment of a submission. */
class RespFetchStudentAssignmentReport {
    var remarks: String? = null
    var marks: Int? = null
}
