package com.talnenia.connect.admin.model.parent

/** The server's answer to a parent-portal change (announcement, features, a new message and its thread id). */
data class RespCreateParentAnnouncement(val message: String? = null, val messageId: String? = null)
