package com.talnenia.connect.data.model.user

/** An organisation the user belongs to. */
data class Organisation(
    val id: String = "",
    val name: String? = null,
    val logo: String? = null,
    val amount: Int = 0
)
