package com.talnenia.connect.quizrevamp.model.display

import java.io.Serializable

/** A quiz in a list: its window, length in seconds and settings. */
data class DataItem(
    val id: Long? = null,
    val name: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val createdAt: String? = null,
    val deletedAt: String? = null,
    val duration: Long? = null,
    val settings: Settings? = null,
    val markingScheme: MarkingScheme? = null,
    /** In a parent's list of the student's attempted quizzes: the student's last score, in percent. */
    val percentage: Double? = null
) : Serializable
