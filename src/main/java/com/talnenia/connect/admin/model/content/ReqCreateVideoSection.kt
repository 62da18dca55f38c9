package com.talnenia.connect.admin.model.content

/** A new section [name] in video class [classId]. */
data class ReqCreateVideoSection(var classId: String, var description: String, var name: String)
