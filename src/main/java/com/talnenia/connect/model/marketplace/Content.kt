package com.talnenia.connect.model.marketplace

import java.io.Serializable

/** One item of a course section: a video, file, quiz, live class or a sub-section of contents. */
data class Content(
    val _id: String = "",
    val name: String? = null,
    val type: String? = null,
    val contents: List<Content>? = null,
    val isLocked: Boolean = false,
    val settings: Settings? = null,
    val extras: Extras = Extras()
) : Serializable {
    /** Whether this item sits directly in a section or inside a sub-section (set by the player). */
    var contentType: ContentType? = null
    var startsSubSection = false
    var endsSubSection = false
    var subSectionName: String? = null

    fun setStartOfSubSection(start: Boolean) { startsSubSection = start }
    fun setEndOfSubSection(end: Boolean) { endsSubSection = end }
    fun setSubSectionTitle(title: String?) { subSectionName = title }

    /** A quiz's attempt window. */
    data class Settings(val start_time: String? = null, val end_time: String? = null, val quizLockingPeriod: Boolean? = null) : Serializable

    /** What the item opens: a video (url or hosted mediaID), a file, a quiz (qId) or a live class. */
    data class Extras(
        val qId: Long? = null,
        val hosted: Boolean = false,
        val mediaID: String = "",
        val url: String = "",
        val description: String = "",
        val name: String = "",
        val fileType: String? = null,
        val hosted_meeting: Boolean = false,
        val is_zoom: Boolean? = null,
        val zoom_id: String? = null,
        val zoom_meeting_id: String? = null,
        val zoom_password: String? = null,
        val title: String? = null,
        val start_time: String? = null
    ) : Serializable
}
