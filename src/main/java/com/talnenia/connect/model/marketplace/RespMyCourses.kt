/*
 * Holds the purchased items one level down, as data.item; either level may be null.
 */
package com.talnenia.connect.model.marketplace

/** The user's purchases. */
data class RespMyCourses(
    val data: Data? = null
) {
    data class Data(
        val item: List<ItemItem>? = null
    )
}
