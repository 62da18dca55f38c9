package com.talnenia.connect.model.marketplace

/** A store product (course, test series, book, webinar or admission fee) as its details page shows it. */
data class DetailsData(
    val id: String = "",
    val title: String? = null,
    val slug: String? = null,
    val orgId: String = "",
    val inv_id: String = "",
    val type: String? = null,
    val imported: Boolean? = null,
    val image_gallery: ImageGallery = ImageGallery(),
    val tags: List<String>? = null,
    val price: Double = 0.0,
    val payable_cost: Double = 0.0,
    val pkg_rating: Float = 0f,
    val duration_days: Int = 0,
    val collect_address: Boolean = false,
    val description: String? = null,
    val sections: List<Section> = emptyList(),
    val summary: Summary? = null,
    val item_in_cart: Boolean? = null,
    val shortUrl: String? = null,
    val preferenceData: PreferenceData? = null,
    @com.google.gson.annotations.SerializedName("is_purchased") val purchased: Boolean = false
) {
    fun is_purchased() = purchased

    /** Settings of the product; a book's publication details. */
    data class PreferenceData(val books_meta_info: List<BookMetaInfo>? = null)
}
