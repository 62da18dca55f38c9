/*
 * Holds a subject and its chapters; every field is required and non-null.
 */
package com.talnenia.connect.model.selfonboarding

import androidx.annotation.Keep

@Keep
data class Subject(
    val _id: String,
    val chapters: List<Chapter>,
    val logo: String,
    val name: String
)
