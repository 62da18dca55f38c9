package com.talnenia.connect.admin.model.content

/** Renames video class [classId]. */
data class ReqUpdateVideoClass(var batchIds: ArrayList<String>, var classId: String, var name: String)
