package com.talnenia.connect.utils

/** Tells HTML text from plain text. */
class DetectHtml {
    /** True when [text] holds an HTML tag or entity. */
    fun isHtml(text: String?): Boolean =
        text != null && Regex("</?[a-zA-Z][^>]*>|&[a-zA-Z]+;|&#\\d+;").containsMatchIn(text)
}
