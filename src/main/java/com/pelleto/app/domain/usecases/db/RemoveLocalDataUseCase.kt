/*
 * Clears the local database by deleting every tag and then every track, on the IO dispatcher.
 */
package com.pelleto.app.domain.usecases.db

import com.pelleto.app.domain.db.MtDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveLocalDataUseCase(private val db: MtDataBase) {

   suspend fun execute() {
       withContext(Dispatchers.IO) {
           db.tagDao().deleteAll()
           db.trackDao().deleteAll()
       }
   }
}
