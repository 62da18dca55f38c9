package com.talnenia.connect.model.selfonboarding

/** The organisation's social media links. */
data class SocialMedia(
    val facebook: String? = null,
    val twitter: String? = null,
    val youtube: String? = null
)
