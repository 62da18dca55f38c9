/*
 * Pairs one batchId and orgId with an optional list of student ids.
 */
package com.talnenia.connect.model.profile

data class DeleteStudentReq(val batchId:String, val orgId:String, val studentArray: List<String>? = null)
