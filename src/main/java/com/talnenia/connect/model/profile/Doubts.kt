/*
 * Holds two nullable counts, asked and answered, which are null when not set.
 */
package com.talnenia.connect.model.profile

data class Doubts(
    val asked:Int? = null,
    val answered:Int? = null
)
