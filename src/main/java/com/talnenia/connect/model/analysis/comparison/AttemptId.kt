/*
 * Holds an optional id and a Settings value, each defaulting to null.
 */
package com.talnenia.connect.model.analysis.comparison

data class AttemptId(
    val settings: Settings? = null,
    val id: String? = null
)
