/*
 * Nested Serializable records of one purchase, so the whole object can be put in an Intent or
 * Bundle. Every field is nullable, so readers must handle any key the server omits.
 */
package com.talnenia.connect.model.marketplace

import java.io.Serializable

/** One purchase: the product bought and, for books, where and how far it is being delivered. */
data class ItemItem(
    val id: String? = null,
    val hasReview: Boolean? = null,
    val delivery_status: String? = null,
    val item: Product? = null,
    val address: DeliveryAddress? = null
) : Serializable {
    /**
     * Each nested type must also be Serializable, or serializing the outer item fails.
     */
    data class Product(
        val id: String? = null,
        val title: String? = null,
        val type: String? = null,
        val shortUrl: String? = null,
        val image_gallery: ImageGallery? = null
    ) : Serializable

    /**
     * Same address fields as the checkout Address, but nullable and without phone or is_primary.
     */
    data class DeliveryAddress(
        val name: String? = null,
        val line_1: String? = null,
        val line_2: String? = null,
        val city: String? = null,
        val state: String? = null,
        val pin_code: String? = null
    ) : Serializable
}
