package com.talnenia.connect.model.marketplace

/** The delivery address sent with a checkout (all empty when the cart needs none). */
data class Address(
    val name: String,
    val line_1: String,
    val line_2: String,
    val city: String,
    val state: String,
    val pin_code: String,
    val phone: String,
    val is_primary: Boolean
)
