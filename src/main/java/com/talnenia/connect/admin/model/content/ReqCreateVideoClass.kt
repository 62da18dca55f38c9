package com.talnenia.connect.admin.model.content

/** A new video class in each of [batchIds]. */
data class ReqCreateVideoClass(var description: String, var batchIds: ArrayList<String>, var name: String, var organizationId: String)
