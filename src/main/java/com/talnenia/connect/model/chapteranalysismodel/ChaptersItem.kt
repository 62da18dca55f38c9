/*
 * Correct and incorrect counts, response time and marks under an IdItem; every field nullable.
 */
package com.talnenia.connect.model.chapteranalysismodel

data class ChaptersItem(

	val correct: Int? = null,

	val responseTime: Int? = null,

	val _id: IdItem? = null,

	val marks: Float? = null,

	val inCorrect: Int? = null
)
