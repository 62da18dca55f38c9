/*
 * Deletion request for a folder: its _id and owning organisation.
 */
package com.talnenia.connect.admin.model.content

data class ReqFolderDelete(var _id: String, var organization: String)
