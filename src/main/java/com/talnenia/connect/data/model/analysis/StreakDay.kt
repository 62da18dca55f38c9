package com.talnenia.connect.data.model.analysis

/** The user's run of consecutive active days. */
data class StreakDay(
    var currentStreak: Int? = null,
    var longestStreak: Int? = null,
    var activeDays: List<String>? = null
)
