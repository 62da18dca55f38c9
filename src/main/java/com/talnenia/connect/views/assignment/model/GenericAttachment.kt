package com.talnenia.connect.views.assignment.model

/** A homework's file, whichever list it came from. */
class GenericAttachment {
    var _id: String? = null
    var name: String? = null
    var url: String? = null
}
