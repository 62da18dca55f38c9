/*
 * A lecture row decoded by Gson from the server and passed between Android components as a Parcel
 * that holds only its JSON string. Writing and reading must keep the same form: writeToParcel
 * stores one string, and createFromParcel reads one string back.
 */
package com.talnenia.connect.admin.model.content

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import com.google.gson.Gson

/** A lecture of a section, with its media and, on this device, its download state. */
data class RespLecturesList(
    @SerializedName("_id")
    var id: String? = null,
    var type: String? = null,
    var mediaId: String? = null,
    var videoUrl: String? = null,
    var name: String? = null,
    var description: String? = null,
    var thumbnailUrl: String? = null,
    var created_at: String? = null,
    var uploadStatus: Boolean = false,
    var isDownloadable: Boolean? = null,
    var isDownloaded: Boolean = false,
    var isDownloading: Boolean = false,
    var downloadProgress: Int = 0,
    var offlinePath: String? = null
) : Parcelable {
    // Parcelled as its JSON form, which holds every field.
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this))

    /**
     * Returns 0 because the parcel holds only a string, no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Named CREATOR so Android's Parcelable lookup finds it as the class's static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<RespLecturesList> {
        /**
         * Reads back the single JSON string that writeToParcel wrote; any other parcel layout
         * would not decode.
         */
        override fun createFromParcel(parcel: Parcel): RespLecturesList = Gson().fromJson(parcel.readString(), RespLecturesList::class.java)

        /**
         * Returns an array of size nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<RespLecturesList?> = arrayOfNulls(size)
    }
}
