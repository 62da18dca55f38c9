package com.talnenia.connect.admin.views.support

/** A file attached to a support issue: its name, local path and kind. */
data class SupportAttachment(
    val name: String,
    val path: String,
    var type: AttachmentType = AttachmentType.DOCUMENT
)
