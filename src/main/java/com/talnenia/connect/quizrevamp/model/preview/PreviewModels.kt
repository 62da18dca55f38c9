package com.talnenia.connect.quizrevamp.model.preview

import com.talnenia.connect.quizrevamp.model.settings.RespMarkingScheme
import java.io.Serializable

/** An option; one not yet saved has an id of 0 or below. */
class OptionsItem : Serializable {
    var id: Long? = 0
    var value: String? = ""
    var isCorrect: Boolean = false
    var correct: Boolean? = null
    var indexId: Long = 0
    var parentPosition: Int = 0
    var delete: Boolean = false
    var marked: Boolean = false
}

class QuestionData : Serializable {
    var type: String? = null
    var body: String? = null
    var options: List<OptionsItem?>? = null
    var answerDescription: String? = null
    var markingScheme: Marks? = null
    var tags: List<Tag>? = null
    var quizQuestionId: Long? = null
    var questionId: Long? = null
    var sectionId: Long? = null
    var sectionName: String? = null
    var passageBody: String? = null
    var isLatex: Boolean = false
    var numericAnswer: String? = null
    var selectedOptIds: ArrayList<Any>? = null

    class Marks(val positive: Float? = null, val negative: Float? = null) : Serializable
    class Tag(val name: String? = null) : Serializable
}

/** A quiz with its questions, or one question of it (questionData). */
class DataItem : Serializable {
    var questionData: QuestionData? = null
    var isLatex: Boolean? = null
    var quizData: List<DataItem>? = null
    var attemptData: List<QuestionData>? = null
    var name: String? = null
    var instructions: List<Any>? = null
    var duration: Long? = null
    var markingScheme: RespMarkingScheme? = null
    var settings: Settings? = null
    /** With the quiz's settings: the batches of its course that it can be set live for. */
    var batches: List<com.talnenia.connect.data.model.user.Batche>? = null

    class Settings(val allowShuffle: Boolean? = null, val limitSettings: LimitSettings? = null) : Serializable

    class LimitSettings(
        val type: String? = null,
        val sectionWise: List<SectionLimit?>? = null,
        val questionTypeWise: List<TypeLimit?>? = null,
        val totalQuestionWise: Int? = null,
        val sectionQTypeWise: List<SectionTypeLimit?>? = null
    ) : Serializable

    class SectionLimit(val sectionLimit: Int? = null, val sectionId: Long? = null) : Serializable
    class TypeLimit(val count: Int? = null, val name: String? = null) : Serializable
    class SectionTypeLimit(val sectionId: Long? = null, val questionTypeLimit: List<TypeLimit?>? = null) : Serializable
}

/** The questions of one section of a quiz being taken. */
class QuestionHolder : Serializable {
    var sectionName: String = ""
    var questions: ArrayList<QuestionData>? = arrayListOf()
    var passageQuestions: HashMap<Long, ArrayList<QuestionData>>? = hashMapOf()
    var count: Int = 0
}

/** next: whether this answer is the one that goes on to start the attempt (set by the ViewModel). */
class RespQuizQuestions {
    var data: DataItem? = null
    var message: String? = null
    var next: Boolean = false
}
