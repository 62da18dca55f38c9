package com.talnenia.connect.model.marketplace

/** A product's reviews. */
data class RespReviews(
    val data: List<ReviewData>? = null
)
