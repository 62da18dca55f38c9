package com.talnenia.connect.model.marketplace

/** The coupons the student can apply. */
data class RespFetchStudentCouponCodes(
    val result: List<Result>? = null
) {
    data class Result(
        val code: String = "",
        val description: String? = null
    )
}
