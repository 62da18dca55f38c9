/*
 * Models a student's homework as three nullable lists. Each entry type extends Item, which writes
 * itself to a Parcel as a single Gson JSON string. Each subclass's CREATOR reads that string back
 * into its own class, so writing and reading must agree on that one string.
 */
package com.talnenia.connect.admin.model.assignment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** The student's homework: ongoing (open for submission), upcoming and completed. */
data class RespFetchStudentAssignment(
    val ongoing: List<Ongoing>? = null,
    val upcoming: List<Upcoming>? = null,
    val completed: List<Completed>? = null
) {
    /**
     * Item declares no CREATOR, so only its subclasses can be rebuilt from a Parcel.
     */
    open class Item(
        val assignmentId: String? = null,
        val title: String? = null,
        val description: String? = null,
        val startDate: String? = null,
        val endDate: String? = null,
        val marks: Int? = null
    ) : Parcelable {
        // Parcelled as its JSON form, which holds every field.
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this))

        /**
         * No file descriptors in the parcel, hence 0.
         */
        override fun describeContents() = 0
    }

    /**
     * toJson uses the runtime class, so an Ongoing's JSON holds its attachements as well as Item's
     * fields.
     */
    class Ongoing(val attachements: List<Attachement>? = null) : Item() {
        /**
         * Ongoing and Completed each declare their own Attachement with the same three fields, but
         * they are separate classes.
         */
        data class Attachement(val _id: String? = null, val name: String? = null, val url: String? = null)

        companion object CREATOR : Parcelable.Creator<Ongoing> {
            /**
             * Gson fills both Item's fields and attachements from the JSON read here.
             */
            override fun createFromParcel(p: Parcel): Ongoing = Gson().fromJson(p.readString(), Ongoing::class.java)
            /**
             * An array of the requested size, filled with null.
             */
            override fun newArray(size: Int): Array<Ongoing?> = arrayOfNulls(size)
        }
    }

    /**
     * Adds no fields, so its JSON holds only Item's.
     */
    class Upcoming : Item() {
        companion object CREATOR : Parcelable.Creator<Upcoming> {
            override fun createFromParcel(p: Parcel): Upcoming = Gson().fromJson(p.readString(), Upcoming::class.java)
            override fun newArray(size: Int): Array<Upcoming?> = arrayOfNulls(size)
        }
    }

    class Completed(val attachements: List<Attachement>? = null) : Item() {
        data class Attachement(val _id: String? = null, val name: String? = null, val url: String? = null)

        companion object CREATOR : Parcelable.Creator<Completed> {
            /**
             * Same round trip as Ongoing, into Completed.
             */
            override fun createFromParcel(p: Parcel): Completed = Gson().fromJson(p.readString(), Completed::class.java)
            override fun newArray(size: Int): Array<Completed?> = arrayOfNulls(size)
        }
    }
}
