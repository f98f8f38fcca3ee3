/*
 * Gender choices, each with a JSON name, a wire value (null for NONE) and a string resource used
 * as picker text. A parcel holds only the constant's name, and createFromParcel restores it with
 * valueOf, so the string read back must name an existing constant.
 */
package com.pelleto.app.domain.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.pelleto.app.R
import com.pelleto.app.ui.common.picker.PickerAdapter
import com.squareup.moshi.Json

enum class MTGender(val value: String?, @StringRes val text: Int) :
    Parcelable,
    PickerAdapter.PickerItem {
    @Json(name = "male")
    MALE(value = "male", text = R.string.mt_gender_male),

    @Json(name = "female")
    FEMALE(value = "female", text = R.string.mt_gender_female),

    @Json(name = "")
    NONE(value = null, text = R.string.mt_gender_none);

    override fun getText(context: Context): String = context.getString(text)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MTGender> {
            override fun createFromParcel(parcel: Parcel): MTGender {
                // Throws if the string is null or matches no constant.
                return MTGender.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<MTGender?> {
                return arrayOfNulls(size)
            }
        }
    }
}
