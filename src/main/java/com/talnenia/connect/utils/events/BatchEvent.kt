package com.talnenia.connect.utils.events

/** The batch chosen on a screen, for the lists that follow it. */
class BatchEvent(val id: String)
