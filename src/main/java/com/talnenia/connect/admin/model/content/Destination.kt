package com.talnenia.connect.admin.model.content

/** Where a document goes: a batch, and the folder within it when one was chosen. */
data class Destination(var batchIds: ArrayList<String>, var folderId: String? = null)
