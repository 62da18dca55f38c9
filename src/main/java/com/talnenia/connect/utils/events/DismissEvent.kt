package com.talnenia.connect.utils.events

/** Posted when a sheet or dialog closes; the flag tells listeners which one (each screen gives its own meaning). */
data class DismissEvent(val flag: Int)
