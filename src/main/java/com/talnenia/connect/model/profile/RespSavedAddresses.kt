package com.talnenia.connect.model.profile

/** The addresses saved to the user's account. */
data class RespSavedAddresses(
    val data: List<AddressData> = emptyList()
)
