package com.talnenia.connect.admin.model.feedback

import com.google.gson.annotations.SerializedName

/** The admin's pending feedback questions (empty when none is due). */
data class RespFetchAdminFeedbackV2(
    var questions: List<Question>? = null
) {
    data class Question(
        @SerializedName("_id")
        var id: String? = null,
        var question: String? = null
    )
}
