package com.talnenia.connect.admin.model.event

/** An event of the organisation, with its schedule (UTC) and join links. */
data class RespViewEvents(
    var _id: String? = null,
    var title: String? = null,
    var description: String? = null,
    var scheduleStart: String? = null,
    var scheduleEnd: String? = null,
    var descriptionLink: DescriptionLink? = null
) {
    data class DescriptionLink(
        var forFaculty: String? = null,
        var forStudent: String? = null
    )
}
