/*
 * A quiz's marks for each question type, as received. The list, its entries and every value may be
 * null.
 */
package com.talnenia.connect.quizrevamp.model.settings

import java.io.Serializable

data class RespMarkingScheme(val markingScheme: List<Item?>? = null) : Serializable {
    data class Item(
        val questionType: String? = null,
        val positive: Float? = null,
        val negative: Float? = null,
        val partial: Float? = null
    ) : Serializable
}
