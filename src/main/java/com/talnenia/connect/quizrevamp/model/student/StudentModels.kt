package com.talnenia.connect.quizrevamp.model.student

import com.talnenia.connect.quizrevamp.utils.QuizConclusionTypes

class Attempt {
    var userId: String = ""
    var quizId: Long = 0
    var batchId: String = ""
    var attemptResumed: Boolean = false
}

/** One answer: the chosen option ids (-1 for none) or the numeric answer, and the seconds spent. */
class AttemptData {
    var questionId: Long? = null
    var quizQuestionId: Long? = null
    var sectionId: Long? = null
    var timeTaken: Long = 0
    var options: ArrayList<Any>? = null
    var numericAnswer: String? = null
}

/** action: start, record or finish. */
class ReqQuizAttempt {
    var action: String = ""
    var attempt: Attempt? = null
    var attemptId: Long? = null
    var attemptData: ArrayList<AttemptData> = arrayListOf()
}

data class RespAttemptStatus(val data: Data? = null) {
    data class Data(val finished: Boolean? = null, val resumable: Boolean? = null)
}

class RespQuizAttempt {
    var message: String? = null
    var data: Data? = null
    var quizConclusionTypes: QuizConclusionTypes? = null

    class Data(val id: Long? = null, val remainingTime: Long? = null)
}

/** message: the solution's download address. */
data class RespQuizSolution(val message: String = "")
