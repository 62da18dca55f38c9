/*
 * Holds a student's quiz result and the toppers' results in one shape, so both reach their totals
 * through UserData and Settings.
 */
package com.talnenia.connect.admin.model.parent

/** A student's result in a quiz beside the quiz's toppers. */
data class RespFetchQuizTopper(
    val quizName: String? = null,
    val quizTotalMarks: Double? = null,
    val totalQuestion: Int? = null,
    val userData: UserData? = null,
    val toppersData: ToppersData? = null
) {
    data class UserData(val settings: Settings? = null)
    data class Settings(
        val totalMarks: Double? = null,
        val totalUnattempted: Int? = null,
        val totalCorrect: Int? = null,
        val totalIncorrect: Int? = null
    )
    data class ToppersData(val users: List<Topper>? = null)
    /**
     * The field named attemptId holds a UserData, so a topper's marks are read as
     * attemptId.settings, along the same path as userData.settings.
     */
    data class Topper(val attemptId: UserData? = null)
}
