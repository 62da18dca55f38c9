/*
 * Limits a Material date picker to instants up to a fixed bound. The bound survives parceling as
 * one long, written and read back in the same order.
 */
package com.talnenia.connect.utils

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints

/** Lets a date picker offer only days up to (and including) the given instant. */
class MyOnlyPastDatesValidator(private val maxDate: Long) : CalendarConstraints.DateValidator {

    /**
     * Compares raw milliseconds, so the bound's own day stays valid.
     */
    override fun isValid(date: Long): Boolean = date <= maxDate

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(maxDate)
    }

    companion object CREATOR : Parcelable.Creator<MyOnlyPastDatesValidator> {
        override fun createFromParcel(source: Parcel): MyOnlyPastDatesValidator =
            MyOnlyPastDatesValidator(source.readLong())

        override fun newArray(size: Int): Array<MyOnlyPastDatesValidator?> = arrayOfNulls(size)
    }
}
