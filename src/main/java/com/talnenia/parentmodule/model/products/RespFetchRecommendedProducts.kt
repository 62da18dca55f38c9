/*
 * Holds one page of recommended courses parsed from the API; every field may be null, so screens
 * must supply their own fallbacks.
 */
package com.talnenia.parentmodule.model.products

/** Store courses recommended to the parent, one page. */
data class RespFetchRecommendedProducts(val data: List<Data>? = null) {
    data class Data(
        val _id: String? = null,
        val title: String? = null,
        val image_gallery: ImageGallery? = null,
        val payable_cost: Double? = null,
        val type: String? = null
    )

    data class ImageGallery(val cover_image: String? = null)
}
