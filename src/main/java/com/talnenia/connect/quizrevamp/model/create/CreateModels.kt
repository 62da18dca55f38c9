package com.talnenia.connect.quizrevamp.model.create

import com.talnenia.connect.quizrevamp.model.preview.OptionsItem
import java.io.Serializable

/** A tag of the question bank; tags form chains of up to three levels (granularity 1 to 3). */
data class DataItem(
    var name: String? = null,
    var id: Long? = null,
    var granularity: Long? = null,
    var parentTag: DataItem? = null,
    var parentTagId: Long? = null
) : Serializable

data class RespFetchTag(
    val data: List<DataItem>? = null,
    var create: Boolean? = null,
    var globalSearch: Boolean? = null
)

class ReqCreateQuizTag {
    var name: String = ""
    var orgId: String = ""
    var courseIds: ArrayList<String> = arrayListOf()
    var granularity: Long = 1
    var parentTagId: Long? = null
}

/** Marks for one question: positive for a right answer, negative for a wrong one, partial for part of one. */
class MarkingScheme(var positive: Float? = 0f, var negative: Float? = 0f, var partial: Float? = 0f) : Serializable

/** The quiz-wide marks of one question type. */
class OverAllMarkingScheme {
    var positive: Float? = null
    var negative: Float? = null
    var partial: Float? = null
    var questionType: String = ""
    var quizId: Long = 0
}

class Question {
    var body: String? = null
    var difficulty: Int? = null
    var numericAnswer: String? = null
    var options: ArrayList<OptionsItem> = arrayListOf()
    var type: String? = null
    var orgId: String = ""
    var quizQuestionId: Long? = null
    var id: Long? = null
    var tags: ArrayList<Long> = arrayListOf()
    var markingScheme: MarkingScheme = MarkingScheme()
    var answerDescription: String? = null
}

/** add_question, edit_question, remove_question or update_marking_scheme on quiz [id]. */
class ReqAddQuestion {
    var id: Long = 0
    var action: String = ""
    var questions: ArrayList<Question> = arrayListOf()
    var markingScheme: ArrayList<OverAllMarkingScheme> = arrayListOf()
}

/** A question read from an uploaded file. */
class QuestionDataItem : Serializable {
    var body: String? = null
    var type: String? = null
    var answer: String? = null
    var solution: String? = null
    var options: List<Option>? = null

    class Option : Serializable {
        var body: String? = null
        var isCorrect: String? = null
    }
}

class RespUploadQuestions : Serializable {
    var questionData: List<QuestionDataItem>? = null
    var message: String? = null
}

/** Per-quiz answer limits: at most totalLimit answers (-1: no cap), with the ones given so far. */
class Limit : Serializable {
    var totalLimit: Int? = null
    var currentCount: Int = 0
    var answerList: ArrayList<Long>? = arrayListOf()
    var passagesMap: HashMap<Long, ArrayList<Long>>? = hashMapOf()
}

/** When quiz [id] is live, for which batches, and when its result is shown. */
class ReqUpdateQuizTiming {
    var id: Long = 0
    var batchIds: ArrayList<String> = arrayListOf()
    var startDate: String = ""
    var endDate: String = ""
    var resultVisibility: String = ""
}

data class RespUpdateQuizTiming(val message: String? = null)

data class RespFromQuestionBank(val data: List<Question>? = null)
