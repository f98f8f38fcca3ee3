/*
 * Holds one subcategory as decoded from JSON by its Moshi adapter and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle fields in the
 * same order: id, name, picture, the nested category, a tag count followed by each tag, the view
 * type, then the four optional strings. Nested MTCategory, MTTag and SubcategoryType values write
 * and read themselves at the current parcel position, so their own layouts must stay in step with
 * this one.
 */
package com.pelleto.app.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MTSubcategory(
    @Json(name = "id")val id: Long = -1,
    @Json(name = "name")val name: String = "",
    @Json(name = "picture")val picture: String? = null,
    @Json(name = "category")val category: MTCategory,
    @Json(name = "tags")val tags: List<MTTag> = listOf(),
    @Json(name = "view")val view: SubcategoryType = SubcategoryType.GRID,
    @Json(name = "artist")val artist: String? = "",
    @Json(name = "artist_picture")val artistPicture: String? = "",
    @Json(name = "info")val info: String? = "",
    @Json(name = "dynamic_link")val shareUrl: String? = ""
) : Parcelable {

    // The list screen's header reads these names: title, subtitle (the artist), description.
    @JvmField val title: String = name
    /**
     * These fields are declared in the body, so equals, hashCode, toString and copy ignore them,
     * and each new instance, including a copy, recomputes them from its own constructor values.
     */
    @JvmField val subtitle: String? = artist
    @JvmField val description: String? = info

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(picture)
        category.writeToParcel(dest, flags)
        // The count tells createFromParcel how many tags follow; an empty list writes just 0.
        dest.writeInt(tags.size)
        tags.forEach { it.writeToParcel(dest, flags) }
        view.writeToParcel(dest, flags)
        dest.writeString(artist)
        dest.writeString(artistPicture)
        dest.writeString(info)
        dest.writeString(shareUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MTSubcategory> = object : Parcelable.Creator<MTSubcategory> {
            override fun createFromParcel(parcel: Parcel): MTSubcategory {
                val id = parcel.readLong()
                // name is never null when written, so the !! only fails on a parcel that
                // writeToParcel above did not produce.
                val name = parcel.readString()!!
                val picture = parcel.readString()
                val category = MTCategory.CREATOR.createFromParcel(parcel)
                val tagsSize = parcel.readInt()
                val tags = ArrayList<MTTag>(tagsSize).apply {
                    repeat(tagsSize) {
                        add(MTTag.CREATOR.createFromParcel(parcel))
                    }
                }
                val view = SubcategoryType.CREATOR.createFromParcel(parcel)
                val artist = parcel.readString()
                val artistPicture = parcel.readString()
                val info = parcel.readString()
                val shareUrl = parcel.readString()
                return MTSubcategory(id, name, picture, category, tags, view, artist, artistPicture, info, shareUrl)
            }

            override fun newArray(size: Int): Array<MTSubcategory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
