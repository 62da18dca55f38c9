package com.talnenia.connect.admin.model.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/** A video class of a batch, as staff list it: name, description, its number of sections and its batches. */
data class RespFetchVideoBatch(
    @SerializedName("_id")
    var id: String = "",
    var name: String? = null,
    var description: String? = null,
    var sections: Int = 0,
    var batches: List<Batche>? = null
) : Parcelable {
    val _id: String get() = id

    data class Batche(var _id: String? = null, var name: String? = null)

    // Parcelled as its JSON form, which holds every field.
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RespFetchVideoBatch> {
        override fun createFromParcel(parcel: Parcel): RespFetchVideoBatch = Gson().fromJson(parcel.readString(), RespFetchVideoBatch::class.java)

        override fun newArray(size: Int): Array<RespFetchVideoBatch?> = arrayOfNulls(size)
    }
}
