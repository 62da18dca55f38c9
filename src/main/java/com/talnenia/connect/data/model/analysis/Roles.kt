package com.talnenia.connect.data.model.analysis

/** A user's role in one organisation (1 student, 2/3 admin, 4 demo, 6 parent). */
data class Roles(
    val role: Int = 0,
    val orgId: String = "",
    val active: Boolean = false
)
