package com.talnenia.connect.utils

import retrofit2.HttpException
import java.io.IOException

/**
 * Keys shared between screens, and the message shown for a failed call.
 */
object Constants {
    const val DIRECT_CHECKOUT_PRODUCT_ID = "direct_checkout_product_id"
    const val MARKETPLACE_PRODUCT_NAME = "marketplace_product_name"
    const val IS_QOD = "is_qod"
    const val IS_DIRECT_CECKOUT = "is_direct_checkout"
    const val IS_COURSE_PURCHASED = "is_course_purchased"

    /** The server's message for an HTTP error, a network notice, or the throwable's own message. */
    @JvmStatic
    fun getErrorMessage(e: Throwable): String {
        return when (e) {
            is HttpException -> {
                val body = e.response()?.errorBody()?.string()
                try {
                    org.json.JSONObject(body ?: "").optString("message", e.message())
                } catch (_: Exception) {
                    e.message()
                }
            }
            is IOException -> "Please check your internet connection"
            else -> e.message ?: "Something went wrong"
        }
    }
}
