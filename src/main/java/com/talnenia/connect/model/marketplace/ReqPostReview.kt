package com.talnenia.connect.model.marketplace

/** A star rating (1 to 5) with an optional review text. */
data class ReqPostReview(
    val rating: Float,
    val review: String
)
