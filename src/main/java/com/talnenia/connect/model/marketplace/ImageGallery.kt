package com.talnenia.connect.model.marketplace

import java.io.Serializable

/** A product's pictures: the cover and any others. */
data class ImageGallery(
    val cover_image: String = "",
    val others: List<String>? = null
) : Serializable
