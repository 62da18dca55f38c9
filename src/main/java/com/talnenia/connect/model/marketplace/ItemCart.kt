package com.talnenia.connect.model.marketplace

/** One product in the cart. */
data class ItemCart(
    var id: String = "",
    var title: String = "",
    var type: String = "",
    var image_gallery: ImageGallery = ImageGallery(),
    var payable_cost: Double = 0.0,
    var price: Double = 0.0,
    var quantity: Int = 0
)
