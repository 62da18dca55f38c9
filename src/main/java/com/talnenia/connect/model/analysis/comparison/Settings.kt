/*
 * Five nullable Int totals, each defaulting to null when no value is given.
 */
package com.talnenia.connect.model.analysis.comparison

data class Settings(
    val totalIncorrect: Int? = null,
    val totalCorrect: Int? = null,
    val totalTime: Int? = null,
    val totalUnattempted: Int? = null,
    val totalMarks: Int? = null
)
