package com.talnenia.connect.admin.model.content

/** Deletes a video class with its sections and lectures. */
data class ReqDeleteClass(var classId: String, var organizationId: String)
