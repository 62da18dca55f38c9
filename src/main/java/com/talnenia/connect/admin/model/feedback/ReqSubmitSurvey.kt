package com.talnenia.connect.admin.model.feedback

/** The user's answers to one survey: question id to answer text. */
data class ReqSubmitSurvey(
    var surveyId: String? = null,
    var orgId: String? = null,
    var answers: HashMap<String, String>? = null
)
