/*
 * Holds optional settings that default to null, so a missing value stays distinct from zero; only
 * onboardingFlow can be reassigned.
 */
package com.talnenia.connect.model.selfonboarding

data class Config(
    val batchesAllowed: Int? = null,
    val livelecturePricePerMin: Int? = null,
    val quizzesAllowed: Int? = null,
    val questionsAllowed: Int? = null,
    val studentsAllowed: Int? = null,
    val productPrice: Double? = null,
    val isInternational: Boolean? = null,
    var onboardingFlow: String? = null
)
