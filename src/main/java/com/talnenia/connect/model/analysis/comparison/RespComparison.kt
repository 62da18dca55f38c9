/*
 * Pairs a UserData with a ToppersData, either of which may be null.
 */
package com.talnenia.connect.model.analysis.comparison

data class RespComparison(
    val userData: UserData? = null,
    val toppersData: ToppersData? = null
)
