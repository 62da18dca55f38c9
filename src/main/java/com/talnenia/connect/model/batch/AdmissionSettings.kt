/*
 * Carries optional admission and instalment settings across Android components as a Parcelable:
 * writeToParcel flattens the six fields, and CREATOR rebuilds them through the Parcel constructor.
 */
package com.talnenia.connect.model.batch

import android.os.Parcel
import android.os.Parcelable

data class AdmissionSettings(
	val frequency: String? = null,
	val frequencyType: String? = null,
	val instalmentCount: String? = null,
	val isAdmissionOpen: Boolean? = null,
	val paymentMode: String? = null,
	val takeInstalment: Boolean? = null
) : Parcelable {
	/**
	 * Reads in exactly writeToParcel's order; reordering either side shifts every later field.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
		parcel.readString(),
		parcel.readValue(Boolean::class.java.classLoader) as? Boolean
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(frequency)
		parcel.writeString(frequencyType)
		parcel.writeString(instalmentCount)
		// writeValue keeps null, so an unset flag reads back as null rather than false.
		parcel.writeValue(isAdmissionOpen)
		parcel.writeString(paymentMode)
		parcel.writeValue(takeInstalment)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<AdmissionSettings> {
		override fun createFromParcel(parcel: Parcel): AdmissionSettings {
			return AdmissionSettings(parcel)
		}

		override fun newArray(size: Int): Array<AdmissionSettings?> {
			return arrayOfNulls(size)
		}
	}
}
