/*
 * Deletion request carrying the content file's _id and its organisation.
 */
package com.talnenia.connect.admin.model.content

data class ReqContentFileDelete(var _id: String, var organization: String)
