package com.talnenia.connect.admin.model.notification

/** The batches and courses of the organisation that a notification can go to. */
data class RespNotificationProducts(
    var batches: List<ProductModel>? = null,
    var courses: List<ProductModel>? = null
)
