/*
 * Turns batch-link requests into ApiInterface calls, reading the token from Utils at call time and
 * passing ids or the body through unchanged.
 */
package com.talnenia.connect.admin.repository

import com.talnenia.connect.admin.model.link.ReqAddLink
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.utils.Utils

/** The batch links calls, each with the session's token. */
class LinkRepository(private val apiInterface: ApiInterface, private val utils: Utils) {
    fun fetchLinks(batchId: String) = apiInterface.fetchLinks(utils.getToken(), hashMapOf("batchId" to batchId))

    /**
     * Both ids travel in one map, keyed linkId and batchId.
     */
    fun deleteLink(linkId: String, batchId: String) =
        apiInterface.deleteLink(utils.getToken(), hashMapOf("linkId" to linkId, "batchId" to batchId))

    fun addLink(body: ReqAddLink) = apiInterface.addLink(utils.getToken(), body)
}
