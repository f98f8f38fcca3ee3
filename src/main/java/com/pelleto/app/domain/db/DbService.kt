package com.pelleto.app.domain.db

import com.pelleto.app.data.mt.responses.PaginationResponse
import com.pelleto.app.domain.models.MTCategory
import com.pelleto.app.domain.models.MTSubcategory
import com.pelleto.app.domain.models.MTTag
import com.pelleto.app.domain.models.MTTrack
import com.pelleto.app.domain.models.db.DbMTTrack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DbService(
    private val database: MtDataBase
) {

    /**
     * Tags, category and subcategory get empty defaults, so converted tracks carry category id -1
     * rather than a real category.
     */
    private fun DbMTTrack.toMTTrack(): MTTrack {
        return MTTrack(
            id = id,
            file = file,
            artist = artist,
            album = album,
            title = title,
            info = info,
            picture = picture,
            pictureBig = pictureBig,
            pictureMedium = pictureMedium,
            pictureSmall = pictureSmall,
            tags = emptyList(),
            isRecommended = isRecommended,
            isLiked = isLiked,
            premium = premium,
            duration = duration,
            category = MTCategory(),
            subcategory = MTSubcategory(category = MTCategory()),
            shareUrl = shareUrl
        )
    }

    /**
     * No paging: every stored tag comes back in one page, and count equals the list size.
     */
    suspend fun getTags(): PaginationResponse<MTTag> = withContext(Dispatchers.IO) {
        val tags = database.tagDao().getAll()
            .map { MTTag(it.id, it.name) }
        PaginationResponse(
            count = tags.size,
            results = tags.toMutableList()
        )
    }

    suspend fun getTracks(category: MTCategory?, tag: MTTag?): PaginationResponse<MTTrack> =
        withContext(Dispatchers.IO) {
            // The all category (id -3) reads only recommended or liked rows. The favorite category
            // (id -2) reads every row (the favourites kept offline). Any other or null category
            // yields an empty result.
            val filteredTracks = if (category?.isAll() == true) {
                database.trackDao().getAll()
            } else if (category?.isFavorite() == true) {
                database.trackDao().getAllFiltered()
            } else {
                emptyList()
            }

            val tracksByTag = mutableListOf<MTTrack>()
            // A null or placeholder tag disables tag filtering. Otherwise tracks match by tag id.
            if (tag != null && !tag.isPlaceholder()) {
                filteredTracks.filter { it.tags.contains(tag.id) }
                    .map { it.toMTTrack() }
                    .forEach { tracksByTag.add(it) }
            } else {
                filteredTracks
                    .map { it.toMTTrack() }
                    .forEach { tracksByTag.add(it) }
            }

            // The count is of tracks after tag filtering, not the rows read.
            PaginationResponse(
                count = tracksByTag.size,
                results = tracksByTag.toMutableList()
            )
        }

}
