package com.talnenia.connect.utils.events

/** Posted when a doubt got a new answer, so that doubt lists fetch again. */
class AllDoubtsEvent
