package com.talnenia.connect.admin.model.store

/** A product of the organisation's store listing. */
data class JsonMemberPrivateItem(
    var id: String? = null,
    var title: String? = null,
    var price: Double? = null,
    var productCategory: ProductCategory? = null
) {
    data class ProductCategory(
        var name: String? = null
    )
}
