/*
 * Turns domain tags into database tag rows and inserts them all in one call on the IO dispatcher.
 */
package com.pelleto.app.domain.usecases.db

import com.pelleto.app.domain.db.MtDataBase
import com.pelleto.app.domain.models.MTTag
import com.pelleto.app.domain.models.db.DbMTTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoreTagsUseCase(private val db: MtDataBase) {

   suspend fun execute(tags: List<MTTag>) {
       withContext(Dispatchers.IO) {
            // Tags with a negative id are dropped, so an id of -1 is skipped while zero is kept.
            val dbTags = tags.filter {
                it.id >= 0
            }.map {
                DbMTTag(id = it.id,
                    name = it.name)
            }
            db.tagDao().insertAll(*dbTags.toTypedArray())
        }
    }
}
