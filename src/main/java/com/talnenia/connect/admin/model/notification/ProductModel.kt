package com.talnenia.connect.admin.model.notification

/** A batch or course a notification can go to, its number of students, and whether it is ticked. */
data class ProductModel(
    var _id: String? = null,
    var name: String? = null,
    var students: Int? = null,
    var isMarked: Boolean? = null
)
