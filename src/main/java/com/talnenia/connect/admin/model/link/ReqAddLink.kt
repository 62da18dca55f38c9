package com.talnenia.connect.admin.model.link

/** A new link for one or more batches. */
data class ReqAddLink(var title: String, var url: String, var batchIds: List<String>, var orgId: String)
