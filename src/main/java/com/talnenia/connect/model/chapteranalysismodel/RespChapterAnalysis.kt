/*
 * Groups ChaptersItem entries under one subject string; both fields default to null.
 */
package com.talnenia.connect.model.chapteranalysismodel

data class RespChapterAnalysis(

	val chapters: List<ChaptersItem>? = null,

	val subject: String? = null
)
