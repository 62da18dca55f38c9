/*
 * Carries an orgId with optional lists of student ids and batch ids.
 */
package com.talnenia.connect.model.profile

data class DeleteBatchReq(val orgId:String, val studentArray: List<String>? = null, val batchId: List<String>? = null)
