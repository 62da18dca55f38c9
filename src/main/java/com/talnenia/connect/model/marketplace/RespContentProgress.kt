package com.talnenia.connect.model.marketplace

/** The course progress (percent) after an item was opened, and whether to ask for a review. */
data class RespContentProgress(
    val has_review: Boolean = false,
    val show_popup: Boolean = false,
    val progress: Int = 0,
    val inv_id: String = ""
)
