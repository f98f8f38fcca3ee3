/*
 * Layout kind, list or grid, carried in JSON by its lowercase name and across Android parcels by
 * its enum constant name.
 */
package com.pelleto.app.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

enum class SubcategoryType(
    val value: String
) : Parcelable {
    @Json(name = "list") LIST("list"),
    @Json(name = "grid") GRID("grid");

    override fun describeContents(): Int = 0

    /**
     * Writes name, not value, so createFromParcel must read it back with valueOf; for example GRID
     * is written as "GRID".
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubcategoryType> =
            object : Parcelable.Creator<SubcategoryType> {
                override fun createFromParcel(parcel: Parcel): SubcategoryType {
                    // A null string from the parcel makes the !! throw.
                    return SubcategoryType.valueOf(parcel.readString()!!)
                }

                override fun newArray(i: Int): Array<SubcategoryType?> {
                    // Only allocates an array of i empty slots.
                    return Array(i, {_ -> null})
                }
            }

        // Lookup of each type by its serialized value.
        private val map = values().associateBy(SubcategoryType::value)
    }
}
