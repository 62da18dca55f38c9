/*
 * Passes the four request fields between Android components as a Parcelable, writing and reading
 * each one as a nullable string.
 */
package com.talnenia.connect.admin.views.feesrevamp.model

import android.os.Parcel
import android.os.Parcelable

/** Logs an instalment of a batch (its unpaid fees due on [paymentDate]) as paid offline in [paymentType]. */
data class ReqLogOfflinePayment(
    var orgId: String? = null,
    var batchId: String? = null,
    var paymentDate: String? = null,
    var paymentType: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads the values back by position in this order. Adding a field means
        // adding it at the same place on both sides.
        parcel.writeString(orgId)
        parcel.writeString(batchId)
        parcel.writeString(paymentDate)
        parcel.writeString(paymentType)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ReqLogOfflinePayment> {
        override fun createFromParcel(parcel: Parcel) =
            ReqLogOfflinePayment(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<ReqLogOfflinePayment>(size)
    }
}
