/*
 * Groups Settings totals with two string ids and a UserId, all nullable.
 */
package com.talnenia.connect.model.analysis.comparison

data class UserData(
    val settings: Settings? = null,
    val quizId: String? = null,
    val id: String? = null,
    val userId: UserId? = null
)
