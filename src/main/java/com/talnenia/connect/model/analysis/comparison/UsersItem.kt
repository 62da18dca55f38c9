/*
 * Links a nullable rank and id to a UserId and an AttemptId.
 */
package com.talnenia.connect.model.analysis.comparison

data class UsersItem(
    val rank: Int? = null,
    val id: String? = null,
    val userId: UserId? = null,
    val attemptId: AttemptId? = null
)
