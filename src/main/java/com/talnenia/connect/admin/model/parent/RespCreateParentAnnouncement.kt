package com.talnenia.connect.admin.model.parent

/** The server's answer to a parent-portal change (announcement, features). */
data class RespCreateParentAnnouncement(val message: String? = null)
