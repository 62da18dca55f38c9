/*
 * Passes the three request fields between Android components as a Parcelable, writing and reading
 * each one as a nullable string.
 */
package com.talnenia.connect.admin.views.feesrevamp.model

import android.os.Parcel
import android.os.Parcelable

/** An instalment of a batch: its unpaid fees due on [paymentDate]. */
data class ReqFeeSummary(
    var orgId: String? = null,
    var batchId: String? = null,
    var paymentDate: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads the values back by position in this order: orgId, batchId,
        // paymentDate. Swapping the order on either side swaps the values.
        parcel.writeString(orgId)
        parcel.writeString(batchId)
        parcel.writeString(paymentDate)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ReqFeeSummary> {
        override fun createFromParcel(parcel: Parcel) =
            ReqFeeSummary(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<ReqFeeSummary>(size)
    }
}
