/*
 * Syncs offline downloads with the logged-in user's favorite tracks. On the IO dispatcher it
 * checks connectivity and login, then fetches favorites. It then stops downloads, removes those no
 * longer in the list and starts downloads for the current list, waiting five seconds between
 * steps.
 */
package com.pelleto.app.domain.usecases.player

import core.result.Result
import com.pelleto.app.domain.usecases.network.IsConnectedUseCase
import com.pelleto.app.domain.usecases.user.GetFavoriteTracksUseCase
import com.pelleto.app.domain.usecases.user.GetIsLoggedUserUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DownloadFavoritesUseCase(
    private val isConnectedUseCase: IsConnectedUseCase,
    private val getIsLoggedUserUseCase: GetIsLoggedUserUseCase,
    private val getFavoriteTracksUseCase: GetFavoriteTracksUseCase,
    private val startDownloadsUseCase: StartDownloadsUseCase,
    private val stopDownloadsUseCase: StopDownloadsUseCase,
    private val removeOutdatedDownloadsUseCase: RemoveOutdatedDownloadsUseCase
) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        val connected = isConnectedUseCase.isConnected()
        val isLogged = getIsLoggedUserUseCase.isLogged()
        // Both checks must pass; otherwise the method returns and existing downloads are left as
        // they are.
        if (connected && isLogged) {
            val state = getFavoriteTracksUseCase.execute()
            when (state) {
                is Result.Success -> {
                    // Removal only sends intents to the download service and returns before they
                    // are handled, so the 5000 ms waits give the stop and the removals time to
                    // take effect before the next step.
                    stopDownloadsUseCase.stopDownloads()
                    delay(5000)
                    removeOutdatedDownloadsUseCase.execute(state.value)
                    delay(5000)
                    startDownloadsUseCase.execute(state.value)
                }
                is Result.Error -> {}
            }
        }
    }
}
