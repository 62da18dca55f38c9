package com.talnenia.connect.admin.model.feedback

/** The survey the server asks the signed-in user to answer; no questions means no survey is due. */
data class RespSurveyQuestion(
    var data: Data = Data(),
    var message: String? = null
) {
    data class Data(
        var id: String? = null,
        var title: String? = null,
        var surveyquestions: List<SurveyQuestion>? = null
    )

    data class SurveyQuestion(
        var id: String? = null,
        var question: String? = null
    )
}
