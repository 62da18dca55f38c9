package com.talnenia.connect.model.profile

import java.io.Serializable

/** A delivery address saved to the user's account. */
data class AddressData(
    var _id: String? = null,
    var name: String? = null,
    var line_1: String? = null,
    var line_2: String? = null,
    var city: String? = null,
    var state: String? = null,
    var pin_code: String? = null,
    var phone: String? = null,
    var is_primary: Boolean? = null
) : Serializable
