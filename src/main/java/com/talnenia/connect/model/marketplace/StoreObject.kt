package com.talnenia.connect.model.marketplace

/** The products a payment is for. */
data class StoreObject(
    val products: ArrayList<String>
)
