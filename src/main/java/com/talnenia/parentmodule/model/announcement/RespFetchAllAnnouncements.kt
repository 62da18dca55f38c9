/*
 * Holds a response listing announcements, each with content, timestamps, batches and flags; every
 * field is a nullable mutable var defaulting to an empty string, empty list, zero or false.
 */
package com.talnenia.parentmodule.model.announcement

data class RespFetchAllAnnouncements(
    var announcements: List<Announcement>? = emptyList()
) {
    data class Announcement(
        var __v: Int? = 0,
        var _id: String? = "",
        var batches: List<String>? = emptyList(),
        var content: String? = "",
        var created_at: String? = "",
        var deletedAt: String? = "",
        var isParent: Boolean? = false,
        var organisationId: String? = "",
        var priority: Boolean? = false,
        var updated_at: String? = "",
        var userId: String? = ""
    )
}
