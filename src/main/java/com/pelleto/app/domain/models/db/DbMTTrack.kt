/*
 * Room entity for the tracks table, keyed by id. It holds the file, artist, album, title, picture
 * strings in several sizes, tag ids, info, duration and flags. Every field is read-only except
 * isLiked, which can be changed in place. Storing the List<Long> tags field needs a type converter
 * such as LongListConverter.
 */
package com.pelleto.app.domain.models.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * shareUrl is stored under the column name dynamic_link, not share_url.
 */
@Entity(tableName = "tracks")
data class DbMTTrack(
    @PrimaryKey @JvmField
    val id: Long,
    @JvmField
    val file: String,
    @JvmField
    val artist: String,
    @JvmField
    val album: String,
    @JvmField
    val title: String,
    @JvmField
    val picture: String?,
    @ColumnInfo(name = "picture_big") @JvmField
    val pictureBig: String?,
    @ColumnInfo(name = "picture_medium") @JvmField
    val pictureMedium: String?,
    @ColumnInfo(name = "picture_small") @JvmField
    val pictureSmall: String?,
    @JvmField
    val tags: List<Long>,
    @JvmField
    val info: String,
    @JvmField
    val duration: String?,
    @ColumnInfo(name = "is_liked") @JvmField
    var isLiked: Boolean,
    @ColumnInfo(name = "is_recommended") @JvmField
    val isRecommended: Boolean,
    @JvmField
    val premium: Boolean,
    @ColumnInfo(name = "dynamic_link") @JvmField
    val shareUrl: String?,
)
