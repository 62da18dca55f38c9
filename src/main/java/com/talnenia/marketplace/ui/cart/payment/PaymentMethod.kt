/*
 * Holds one payment option; every property is nullable, including the Int image.
 */
package com.talnenia.marketplace.ui.cart.payment

data class PaymentMethod(
    val id: String?,
    val name: String?,
    val image: Int?,
    val description: String?,
    val provider: String?
)
