package com.talnenia.connect.model.practice

import com.google.gson.annotations.SerializedName

/** Asks for the questions of a challenge, or of a practice attempt when no challenge is named. */
data class ReqChallengeDetails(
    var challengeId: String? = null,
    var practiceAttemptId: String? = null
)

data class RespChallengeDetails(var questions: ArrayList<PracticeQuestion>? = null)

/** A question to practise; the right option is known only to the server. */
data class PracticeQuestion(
    @SerializedName("_id")
    var id: String = "",
    var question: String = "",
    var options: List<String> = emptyList()
)

/** The answers of an attempt: question id -> index of the chosen option. */
data class ReqSubmitPractice(
    var practiceAttemptId: String? = null,
    var answers: HashMap<String, Int> = HashMap()
)

data class RespPracticeResult(
    var score: Int = 0,
    var total: Int = 0,
    var message: String? = null
)

/** A piece of study material of a subtopic. */
data class ReferenceMaterial(
    var title: String = "",
    var content: String = ""
)
