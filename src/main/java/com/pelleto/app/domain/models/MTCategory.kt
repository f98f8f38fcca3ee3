/*
 * Describes a track category that Moshi decodes from JSON, filling in the Kotlin defaults for
 * absent keys. It is passed between Android components as a Parcelable. An id of -1 is the default
 * for an empty category, while -2 and -3 are the reserved values tested by the helper predicates.
 */
package com.pelleto.app.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MTCategory(

    @Json(name = "id")
    val id: Long = -1,

    @Json(name = "name")
    val name: String = "",

    @Json(name = "picture")
    val picture: String? = null,

    @Json(name = "has_timer")
    val hasTimer: Boolean = true

) : Parcelable {

    /**
     * Ids -2 (favorite) and -3 (all recommended) are reserved. isSpecial is true for either.
     */
    fun isAll(): Boolean = id == -3L

    fun isSpecial(): Boolean = id == -2L || id == -3L

    fun isFavorite(): Boolean = id == -2L

    /**
     * The write order here (long, string, string, int) must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(picture)
        parcel.writeInt(if (hasTimer) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MTCategory> = object : Parcelable.Creator<MTCategory> {
            override fun createFromParcel(parcel: Parcel): MTCategory {
                // The name is read with !!, so a parcel holding a null name throws here;
                // writeToParcel only ever writes the non-null name.
                return MTCategory(
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<MTCategory?> {
                return arrayOfNulls(size)
            }
        }
    }

}
