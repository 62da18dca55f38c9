package com.talnenia.connect.utils

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints

/** Lets a date picker offer only days from the given instant's day (UTC, as the picker counts) on. */
class MyDateValidator(private val minDate: Long) : CalendarConstraints.DateValidator {

    override fun isValid(date: Long): Boolean = date >= minDate - minDate % (24 * 60 * 60 * 1000)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(minDate)
    }

    companion object CREATOR : Parcelable.Creator<MyDateValidator> {
        override fun createFromParcel(source: Parcel): MyDateValidator = MyDateValidator(source.readLong())

        override fun newArray(size: Int): Array<MyDateValidator?> = arrayOfNulls(size)
    }
}
