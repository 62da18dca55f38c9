/*
 * Holds a required, non-null _id and name with no defaults.
 */
package com.talnenia.connect.model.selfonboarding

data class Chapter(
    val _id: String,
    val name: String
)
