/*
 * Immutable pair of a batch id and a message string.
 */
package com.talnenia.connect.model.batch

data class CreateBatchRes(

	val batchId: String,

	val message: String
)
