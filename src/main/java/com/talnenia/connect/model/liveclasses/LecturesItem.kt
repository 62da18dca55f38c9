package com.talnenia.connect.model.liveclasses

import android.os.Parcelable
import android.os.Parcel
import com.google.gson.Gson

/** A lecture: a video file (videoUrl), a YouTube or JW Player media id (type, mediaId). */
data class LecturesItem(
    var _id: String? = null,
    var name: String? = null,
    var type: String? = null,
    var mediaId: String? = null,
    var videoUrl: String? = null,
    var description: String? = null,
    var isDownloaded: Boolean = false
) : Parcelable {
    // Parcelled as its JSON form, which holds every field.
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LecturesItem> {
        override fun createFromParcel(parcel: Parcel): LecturesItem = Gson().fromJson(parcel.readString(), LecturesItem::class.java)

        override fun newArray(size: Int): Array<LecturesItem?> = arrayOfNulls(size)
    }
}
