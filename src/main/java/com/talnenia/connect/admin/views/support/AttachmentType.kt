package com.talnenia.connect.admin.views.support

/** What kind of file a support attachment is. */
enum class AttachmentType {
    IMAGE,
    VIDEO,
    DOCUMENT
}
