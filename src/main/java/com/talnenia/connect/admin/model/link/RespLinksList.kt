/*
 * A list of shared links; entries are nullable, defaulting to empty.
 */
package com.talnenia.connect.admin.model.link

data class RespLinksList(var data: List<DataItem?> = emptyList())
