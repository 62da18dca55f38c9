package com.talnenia.connect.model.dashboard

/** The student's dashboard figures: today's question, doubts, upcoming quizzes and weakest topic. */
data class RespDashBoardDetails(
    var dailyDose: Any? = null,
    var doubts: Any? = null,
    var upcommingQuiz: UpcommingQuiz? = null,
    var topicAccuracy: TopicAccuracy? = null
) {
    data class UpcommingQuiz(var upcoming: List<UpcomingItem>? = null)

    data class TopicAccuracy(var name: String? = null)
}
