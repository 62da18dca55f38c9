package com.talnenia.connect.model.marketplace

/** The cart's items and totals; a checkout also fills the order and gateway ids. */
data class CartData(
    val id: String = "",
    val inventory_count: Int = 0,
    val items: List<ItemCart> = emptyList(),
    val value: Double = 0.0,
    val payable: Double? = null,
    val discount: Double? = null,
    val convenience_fee: Double = 0.0,
    val coupon_code: String = "",
    val collect_address: Boolean = false,
    val orderId: String? = null,
    val razorpay_payment_id: String? = null,
    val razorpay_signature: String? = null
)
