package com.talnenia.connect.admin.model.parent

/** The quizzes a student finished, one attempt each. */
data class RespFetchStudentAttemptedQuizzes(val quizData: List<QuizData>? = null) {
    data class QuizData(
        val quizId: String? = null,
        val attemptId: String? = null,
        val quizName: String? = null,
        val courseName: String? = null
    )
}
