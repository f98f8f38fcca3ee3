/*
 * Holds one audio track, built from JSON by Moshi and passed between Android components as a
 * Parcelable. Moshi fills the constructor from the keys named in the @Json annotations.
 * writeToParcel and createFromParcel copy the same fields by hand in one fixed order, so the two
 * must change together. The duration text is parsed on demand into milliseconds or whole minutes,
 * and timer access is taken from the category links.
 */
package com.pelleto.app.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator builds this class's adapter, and parameters with defaults keep them when
 * their key is absent.
 */
@JsonClass(generateAdapter = true)
data class MTTrack (

    @Json(name = "id")
    val id: Long,

    @Json(name = "file")
    val file: String,
    @Json(name = "artist")
    val artist: String,

    @Json(name = "album")
    val album: String,

    @Json(name = "title")
    @JvmField
    val title: String,

    @Json(name = "info")
    @JvmField
    val info: String,

    @Json(name = "picture")
    val picture: String?,

    @Json(name = "picture_big")
    @JvmField
    val pictureBig: String?,

    @Json(name = "picture_medium")
    @JvmField
    val pictureMedium: String?,

    @Json(name = "picture_small")
    @JvmField
    val pictureSmall: String?,

    @Json(name = "tags")
    val tags: List<MTTag>,

    @Json(name = "is_recommended")
    val isRecommended: Boolean = false,

    @Json(name = "is_liked")
    var isLiked: Boolean = false,

    @Json(name = "premium")
    @JvmField
    var premium: Boolean = false,

    @Json(name = "duration")
    var duration: String? = "",

    @Json(name = "category")
    val category: MTCategory?,

    @Json(name = "subcategory")
    val subcategory: MTSubcategory?,

    @Json(name = "dynamic_link")
    val shareUrl: String?

) : Parcelable {

    /**
     * Expects "hours:minutes:seconds" and drops any fraction after a dot. For example, "1:02:03.5"
     * gives 3600 + 120 + 3 = 3723 seconds, returned as 3723000. Null or empty text, fewer than
     * three parts, or non-numeric parts fall through to 0.
     */
    fun getDurationMillis(): Long {
        try {
            val durationText = duration
            if (!durationText.isNullOrEmpty()) {
                val durationElements = durationText.split(":")
                if (durationElements.isNotEmpty()) {
                    val hours = durationElements[0].toInt()
                    val minutes = durationElements[1].toInt()
                    val seconds = durationElements[2].split(".")[0].toInt()
                    val durationSeconds = hours * 3600 + minutes * 60 + seconds
                    return durationSeconds * 1000L
                }
            }
        } catch (e: Exception) { }
        return 0
    }

    /**
     * Parses like getDurationMillis but returns minutes as text: "1:02:03" gives 60 + 2 + 1 =
     * "63", and "0:04:00" gives "4". Unparseable text gives "-".
     */
    fun getDurationSeconds(): String {
        try {
            val durationText = duration
            if (!durationText.isNullOrEmpty()) {
                val durationElements = durationText.split(":")
                if (durationElements.isNotEmpty()) {
                    val hours = durationElements[0].toInt()
                    val minutes = durationElements[1].toInt()
                    val seconds = durationElements[2].split(".")[0].toInt()
                    // whole minutes, rounded up when there are leftover seconds
                    return (hours * 60 + minutes + if (seconds <= 0) 0 else 1).toString()
                }
            }
        } catch (e: Exception) { }
        return "-"
    }

    // Other names the lists, the mini player, the player and the downloads read: endless
    // (looping, timer-bound) tracks, premium ("VIP") tracks, the like, the category's name, the
    // id and the file's address.
    val isEndless: Boolean get() = isAccessible()
    val isVip: Boolean get() = premium
    val liked: Boolean get() = isLiked
    val trackId: Long get() = id
    val filePath: String get() = file
    /**
     * Computed once at construction from the category's name, and empty when there is no category.
     */
    @JvmField val categoryTitle: String = category?.name ?: ""

    /**
     * A null link or a null or false hasTimer on either the category or the subcategory's parent
     * category counts as false.
     */
    fun isAccessible(): Boolean {
        return category?.hasTimer == true || subcategory?.category?.hasTimer == true
    }

    /**
     * The write order here is the read order in createFromParcel. Tags are written as a count
     * followed by each tag, and booleans as 1 or 0. Each nullable category and subcategory is
     * preceded by a 0/1 presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(file)
        parcel.writeString(artist)
        parcel.writeString(album)
        parcel.writeString(title)
        parcel.writeString(info)
        parcel.writeString(picture)
        parcel.writeString(pictureBig)
        parcel.writeString(pictureMedium)
        parcel.writeString(pictureSmall)
        parcel.writeInt(tags.size)
        tags.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (isRecommended) 1 else 0)
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeInt(if (premium) 1 else 0)
        parcel.writeString(duration)
        parcel.writeInt(if (category == null) 0 else 1)
        category?.writeToParcel(parcel, flags)
        parcel.writeInt(if (subcategory == null) 0 else 1)
        subcategory?.writeToParcel(parcel, flags)
        parcel.writeString(shareUrl)
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MTTrack> {

        override fun createFromParcel(parcel: Parcel): MTTrack {
            // Reads in constructor order, mirroring writeToParcel. The five required strings are
            // asserted non-null, and the tag count comes before that many tags.
            return MTTrack(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                ArrayList<MTTag>().apply { repeat(parcel.readInt()) { add(MTTag.CREATOR.createFromParcel(parcel)) } },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else MTCategory.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else MTSubcategory.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        /**
         * Returns an all-null array of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<MTTrack?> {
            return arrayOfNulls(size)
        }
    }
}
