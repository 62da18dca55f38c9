package com.talnenia.connect.admin.model.store

import com.google.gson.annotations.SerializedName

/** The store's published products ("public") and the institute's own ("private"). */
data class RespAdminProducts(
    var product: Product? = null
) {
    data class Product(
        @SerializedName("public") var jsonMemberPublic: List<JsonMemberPrivateItem>? = null,
        @SerializedName("private") var jsonMemberPrivate: List<JsonMemberPrivateItem>? = null
    )
}
