/*
 * Represents a tag with a required id and name, plus a premium flag that sits outside the
 * constructor. Because of that, equals, hashCode and copy use only id and name, and the JSON
 * adapter sets the flag after construction.
 */
package com.pelleto.app.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MTTag(
    @Json(name = "id")val id: Long,
    @Json(name = "name")val name: String
) : Parcelable {

    /** A tag the server marks premium is for premium users only (the track grid refuses it). */
    @Json(name = "premium")
    var isPremium: Boolean = false

    /**
     * True only when id is exactly -2.
     */
    fun isPlaceholder(): Boolean {
        return id == -2L
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MTTag> = object : Parcelable.Creator<MTTag> {
            override fun createFromParcel(parcel: Parcel): MTTag {
                return MTTag(parcel.readLong(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<MTTag?> {
                return arrayOfNulls(size)
            }
        }
    }
}
