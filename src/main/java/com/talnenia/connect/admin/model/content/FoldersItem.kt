package com.talnenia.connect.admin.model.content

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A row of the content library: a folder (folderId set, with its counts) or a document (id, url). */
data class FoldersItem(
    var name: String? = null,
    var url: String? = null,
    var folderId: String? = null,
    @SerializedName("_id")
    var id: String? = null,
    var downloadable: Boolean? = null,
    var files: Int? = null,
    var subFolder: Int? = null,
    var batches: ArrayList<String>? = null
) : Serializable
