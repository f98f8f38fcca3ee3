/*
 * Holds a user profile that Moshi decodes from JSON through a generated adapter and that is
 * flattened into a Parcel by hand. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order, with a 0 or 1 flag before each nullable enum so the reader knows
 * whether a value follows.
 */
package com.pelleto.app.domain.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class MTUser(
    @Json(name = "id")
    val id: Int,
    @Json(name = "email")
    val email: String,
    @Json(name = "first_name")
    val firstName: String,
    @Json(name = "country")
    val country: String?,
    @Json(name = "gender")
    val gender: MTGender?,
    @Json(name = "picture")
    @JvmField
    val picture: String?,
    @Json(name = "birthday")
    val birthday: Date?,
    @Json(name = "status")
    val status: MTUserStatus?,
) : Parcelable {

    /** The picture's address as the profile menu loads it; Uri.EMPTY without one. */
    val photoUrl: Uri get() = picture?.let { Uri.parse(it) } ?: Uri.EMPTY
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeInt(id)
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(country)
        // gender writes itself after the flag and is read back through MTGender.CREATOR, so its
        // layout must match that creator.
        if (gender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gender.writeToParcel(parcel, flags)
        }
        parcel.writeString(picture)
        parcel.writeSerializable(birthday)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // status travels as its constant name and is rebuilt with valueOf, which throws if the
            // name is not a constant of MTUserStatus.
            parcel.writeString(status.name)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MTUser> {
        /**
         * Reads in write order; the !! on email and firstName relies on those non-null fields
         * never being written as null.
         */
        override fun createFromParcel(parcel: Parcel): MTUser =
            MTUser(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else MTGender.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else MTUserStatus.valueOf(parcel.readString()!!),
            )

        override fun newArray(size: Int): Array<MTUser?> = arrayOfNulls(size)
    }
}
