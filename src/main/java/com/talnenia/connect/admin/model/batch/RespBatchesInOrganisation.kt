/*
 * Holds a list of batches for an organisation and lets each batch travel through an Android
 * Parcel. Batche writes its fields into a Parcel in a fixed order, and the CREATOR companion
 * rebuilds a Batche by reading them back in that same order. Nothing else is shared between the
 * two, so the field order is the only contract between them.
 */
package com.talnenia.connect.admin.model.batch

import android.os.Parcel
import android.os.Parcelable
import com.talnenia.connect.model.batch.AdmissionSettings

/**
 * The list is nullable but defaults to an empty list, so a freshly built instance has no batches
 * rather than null.
 */
data class RespBatchesInOrganisation(
    var batches: List<Batche>? = listOf()
) {
    data class Batche(
        var _id: String? = "",
        var batchCode: String? = "",
        var courseOffered: List<String>? = listOf(),
        var deletedAt: String? = null,
        var instantApprove: Boolean? = false,
        var isPublic: Boolean? = false,
        var name: String? = "",
        var users: Int? = 0,
        var pinned: Boolean = false,
        var feesAmount: Float = 0f,
        var is_freeBatch: Boolean = false,
        var isTakeRate: Boolean = false,
        val admissionSettings: AdmissionSettings? = null
    ) : Parcelable {

        // Nullable values are written as a presence flag followed by the value
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Each write here is paired with the read in the same position in createFromParcel, so
            // adding or moving a field means changing both places.
            parcel.writeString(_id)
            parcel.writeString(batchCode)
            parcel.writeStringList(courseOffered)
            parcel.writeString(deletedAt)
            // For example, true is written as 1 then 1, false as 1 then 0, and null as a single 0.
            instantApprove.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (it) 1 else 0)
                }
            }
            isPublic.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (it) 1 else 0)
                }
            }
            parcel.writeString(name)
            users.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(it)
                }
            }
            // These non-nullable flags skip the presence marker and take one int each.
            parcel.writeInt(if (pinned) 1 else 0)
            parcel.writeFloat(feesAmount)
            parcel.writeInt(if (is_freeBatch) 1 else 0)
            parcel.writeInt(if (isTakeRate) 1 else 0)
            // The cast lets a null value go through writeParcelable, and readParcelable then reads
            // it back as null.
            parcel.writeParcelable(admissionSettings as Parcelable?, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Batche> {
            override fun createFromParcel(parcel: Parcel): Batche {
                // The arguments are positional, so a read out of order would shift every later
                // field.
                return Batche(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readFloat(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readParcelable(Batche::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<Batche?> {
                return arrayOfNulls(size)
            }
        }

    }
}
