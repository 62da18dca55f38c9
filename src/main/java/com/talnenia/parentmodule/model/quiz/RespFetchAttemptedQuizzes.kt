package com.talnenia.parentmodule.model.quiz

/** The student's scores in attempted quizzes (quiz chart). */
data class RespFetchAttemptedQuizzes(val quizData: List<QuizData>? = null) {
    data class QuizData(val quizName: String? = null, val percentage: Double? = null)
}
