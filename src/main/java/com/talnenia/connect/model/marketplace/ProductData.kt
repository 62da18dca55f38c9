package com.talnenia.connect.model.marketplace

/** A product in a store listing. */
data class ProductData(
    val id: String = "",
    val title: String? = null,
    val type: String? = null,
    val image_gallery: ImageGallery? = null,
    val price: Double? = null,
    val payable_cost: Double? = null,
    val pkg_rating: Double? = null,
    val best_discount: String? = null,
    /** The organisation that publishes the product. */
    val publisher_org_id: String? = null,
    /** The store category the product is listed under. */
    val category: String? = null
)
