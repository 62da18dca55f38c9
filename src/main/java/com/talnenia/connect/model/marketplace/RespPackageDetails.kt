package com.talnenia.connect.model.marketplace

/** A product's details; src and type record how the screen asked for them. */
data class RespPackageDetails(
    val data: DetailsData? = null,
    var src: String? = null,
    var type: String? = null
)
