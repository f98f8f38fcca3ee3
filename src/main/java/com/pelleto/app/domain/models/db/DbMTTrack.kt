package com.pelleto.app.domain.models.db

/**
 * Only isLiked is mutable, so a like can change in place; pictures, duration and shareUrl may be
 * null.
 */
data class DbMTTrack(
    val id: Long,
    val file: String,
    val artist: String,
    val album: String,
    val title: String,
    val picture: String?,
    val pictureBig: String?,
    val pictureMedium: String?,
    val pictureSmall: String?,
    val tags: List<Long>,
    val info: String,
    val duration: String?,
    var isLiked: Boolean,
    val isRecommended: Boolean,
    val premium: Boolean,
    val shareUrl: String?,
)
