package com.talnenia.connect.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import com.pixplicity.easyprefs.library.Prefs

/**
 * Marketing events for the organisation's Facebook pixel. No Facebook SDK is linked, so events
 * are written to the log under the stored pixel id.
 */
class FacebookEventHelper(private val context: Context, private val application: Application) {
    /** A store product's details for an event: id, name, amount, type, currency and rating; for webinars also where it is shown. */
    class FacebookEventData private constructor(
        val productId: String?,
        val productName: String?,
        val payableCost: Double?,
        val productType: String?,
        val currency: String?,
        val pkgRating: String?,
        val destinationId: String?,
        val storeId: String?
    ) {
        constructor(
            productId: String,
            productName: String?,
            payableCost: Double,
            productType: String?,
            currency: String = "INR",
            pkgRating: String = ""
        ) : this(productId, productName, payableCost, productType, currency, pkgRating, null, null)

        constructor(
            contentId: String?,
            contentName: String?,
            valueToSum: Double?,
            productType: String?,
            destinationId: String?,
            storeId: String?
        ) : this(contentId, contentName, valueToSum, productType, "INR", "", destinationId, storeId)

        override fun toString(): String =
            "content_id=$productId content_name=$productName value=$payableCost content_type=$productType " +
                "currency=$currency rating=$pkgRating destination_id=$destinationId store_id=$storeId"
    }

    fun logProductViewEvent(data: FacebookEventData) = logEvent("ViewContent", data)

    fun logCoursePreview(data: FacebookEventData) = logEvent("CoursePreview", data)

    fun logRatingEvent(data: FacebookEventData) = logEvent("Rate", data)

    private fun logEvent(name: String, data: FacebookEventData) {
        Log.d(TAG, "pixel ${Prefs.getString("fb_pixel_id", "")} event $name: $data")
    }


    companion object {
        private const val TAG = "FacebookEvents"

        /** Started once the organisation's pixel id ("fb_pixel_id") is known. */
        @JvmStatic
        fun initialize(activity: Activity, application: Application) {
            val pixelId = Prefs.getString("fb_pixel_id", "")
            if (!pixelId.isNullOrBlank()) Log.d(TAG, "pixel $pixelId ready for ${application.packageName}")
        }
    }
}
