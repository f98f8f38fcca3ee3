/*
 * Refreshes the locally stored favourite tracks. When the device is connected and a user is logged
 * in, it fetches the favourites and collects the tags attached to them. It then stores the tags
 * before the tracks through the two store use cases. If the device is offline, no user is logged
 * in, or the fetch does not succeed, nothing is written and the existing local data stays.
 */
package com.pelleto.app.domain.usecases.db

import com.pelleto.app.domain.models.MTTag
import com.pelleto.app.domain.usecases.network.IsConnectedUseCase
import com.pelleto.app.domain.usecases.user.GetFavoriteTracksUseCase
import com.pelleto.app.domain.usecases.user.GetIsLoggedUserUseCase
import core.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoreLocalDataUseCase(
    private val isConnectedUseCase: IsConnectedUseCase,
    private val getIsLoggedUserUseCase: GetIsLoggedUserUseCase,
    private val getFavoriteTracksUseCase: GetFavoriteTracksUseCase,
    private val storeTagsUseCase: StoreTagsUseCase,
    private val storeTracksUseCase: StoreTracksUseCase
) {
    suspend fun execute() {
        withContext(Dispatchers.IO) {
            val isConnected = isConnectedUseCase()
            val isLogged = getIsLoggedUserUseCase.isLogged()

            // En caso de estar conectado y tener una sesión lanzamos la llamada
            if(isConnected && isLogged) {
                val response = getFavoriteTracksUseCase()
                if (response is Result.Success) {
                    val tracks = response.data
                    // Tags are appended track by track without removing duplicates, so a tag on
                    // two tracks appears twice in this list.
                    var tags = mutableListOf<MTTag>()
                    tracks.forEach {
                        tags.addAll(it.tags)
                    }

                    // Almacenamos los TAGS
                    storeTagsUseCase.execute(tags)

                    // Almacenamos las pistas
                    storeTracksUseCase.execute(tracks)
                }
            }
        }
    }
}
