/*
 * Holds a scheduled notification and its content. The content can pass between Android components
 * as a Parcel, written and read field by field in one fixed order.
 */
package com.talnenia.connect.admin.model.notification

import android.os.Parcel
import android.os.Parcelable

/** A notification scheduled to be sent later. */
data class RespScheduledNotifications(
    var requestId: String? = null,
    var scheduleAt: String? = null,
    var dataObject: NotificationData? = null
)

/** The content of a notification: banner image, title and text. */
data class NotificationData(
    var imageBanner: String? = null,
    var title: String? = null,
    var text: String? = null
) : Parcelable {
    /**
     * The three strings go out in constructor order, and createFromParcel reads them back by
     * position, so reordering either side swaps the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageBanner)
        dest.writeString(title)
        dest.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NotificationData> {
        override fun createFromParcel(source: Parcel): NotificationData =
            NotificationData(source.readString(), source.readString(), source.readString())

        override fun newArray(size: Int): Array<NotificationData?> = arrayOfNulls(size)
    }
}
