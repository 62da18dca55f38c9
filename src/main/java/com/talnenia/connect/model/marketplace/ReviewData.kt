/*
 * Carries one review through a Parcel by hand. writeToParcel writes the five fields in constructor
 * order, and CREATOR reads them back in that same order, so adding or reordering a field means
 * changing both sides together.
 */
package com.talnenia.connect.model.marketplace

import android.os.Parcel
import android.os.Parcelable

/** One user's review of a product. */
data class ReviewData(
    val name: String? = null,
    val avatar: String? = null,
    val rating: Float? = null,
    val review: String? = null,
    val createdAt: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(avatar)
        // rating is nullable, so writeValue tags it with its type and a null survives; readValue
        // in CREATOR reverses this.
        dest.writeValue(rating)
        dest.writeString(review)
        dest.writeString(createdAt)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReviewData> {
            override fun createFromParcel(source: Parcel): ReviewData = ReviewData(
                source.readString(),
                source.readString(),
                source.readValue(Float::class.java.classLoader) as Float?,
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<ReviewData?> = arrayOfNulls(size)
        }
    }
}
