/*
 * Converts domain tracks into database track rows and writes them on the IO dispatcher, so the
 * stored tracks match exactly the list given. Each track's tag list is reduced to its tag ids.
 */
package com.pelleto.app.domain.usecases.db

import com.pelleto.app.domain.db.MtDataBase
import com.pelleto.app.domain.models.MTTrack
import com.pelleto.app.domain.models.db.DbMTTrack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoreTracksUseCase(private val db: MtDataBase) {

   suspend fun execute(tracks: List<MTTrack>?) {
       withContext(Dispatchers.IO) {
            // A null list returns early and leaves the table untouched, whereas an empty list goes
            // on and clears every stored track.
            tracks ?: return@withContext
            val dbTracks = tracks.map {
                // Only the ids are kept, so a track tagged 3 and 7 is stored with the list [3, 7]
                // and the tag names are not copied here.
                val tagsIds = mutableListOf<Long>()
                it.tags.forEach {  tag ->
                    tagsIds.add(tag.id)
                }

                DbMTTrack(id = it.id,
                    file = it.file,
                    artist = it.artist,
                    album = it.album,
                    title = it.title,
                    picture = it.picture,
                    pictureBig = it.pictureBig,
                    pictureMedium = it.pictureMedium,
                    pictureSmall = it.pictureSmall,
                    tags = tagsIds,
                    info = it.info,
                    duration = it.duration,
                    isLiked = it.isLiked,
                    isRecommended = it.isRecommended,
                    premium = it.premium,
                    shareUrl = it.shareUrl)
            }

            // The stored tracks are replaced in one transaction, so a track unliked since the last
            // store goes.
            db.runInTransaction(Runnable {
                db.trackDao().deleteAll()
                db.trackDao().insertAll(*dbTracks.toTypedArray())
            })
        }
    }
}
