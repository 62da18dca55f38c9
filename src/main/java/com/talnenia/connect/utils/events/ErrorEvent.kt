package com.talnenia.connect.utils.events

/** Posted when a background step fails: the message to show and which screen's step it was (flag). */
data class ErrorEvent(val msg: String, val flag: Int)
