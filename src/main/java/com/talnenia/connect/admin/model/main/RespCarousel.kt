package com.talnenia.connect.admin.model.main

import com.google.gson.annotations.SerializedName

/** One carousel banner: its image and where a tap leads (a package or a web page). */
data class RespCarousel(
    @SerializedName("_id")
    var id: String? = null,
    var imageUrl: String? = null,
    var destinationType: String? = null,
    var webUrl: String? = null,
    var packageId: String? = null
)
