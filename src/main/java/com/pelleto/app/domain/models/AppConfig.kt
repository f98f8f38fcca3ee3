/*
 * Holds app-wide settings (a minimum version and a maintenance flag with optional text) and
 * implements Parcelable by hand. writeToParcel and createFromParcel must keep the same field
 * order: long, int, string.
 */
package com.pelleto.app.domain.models

import android.os.Parcel
import android.os.Parcelable

data class AppConfig(
    val minVersion: Long,
    val maintenanceModeEnabled: Boolean,
    val maintenanceModeDescription: String?
) : Parcelable {

    /**
     * Defaults are min version 1, maintenance off and no description.
     */
    constructor() : this(1, false, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(minVersion)
        // Parcel has no boolean slot here, so true is written as 1 and read back as any nonzero
        // int.
        parcel.writeInt(if (maintenanceModeEnabled) 1 else 0)
        parcel.writeString(maintenanceModeDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<AppConfig> {
        override fun createFromParcel(parcel: Parcel): AppConfig {
            return AppConfig(
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<AppConfig?> {
            return arrayOfNulls(size)
        }
    }

}
