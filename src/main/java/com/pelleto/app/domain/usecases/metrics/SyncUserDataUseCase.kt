package com.pelleto.app.domain.usecases.metrics

import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.data.mt.requests.Pagination
import core.result.Result

class SyncUserDataUseCase(
    private val repository: UserRepository
) {
    suspend fun execute() {
        // Nothing is read, pushed or cleared until an access token exists.
        if (!repository.hasAccessToken()) return
        val moods = repository.getMoods()
        if (moods is Result.Success) {
            moods.value.forEach { mood ->
                repository.addMood(mood)
            }
        }
        // Only sessions read with local = true are pushed; null results push nothing.
        val sessionsPage = repository.getSessions(pagination = Pagination(), forceLocal = true)
        if (sessionsPage is Result.Success) {
            sessionsPage.value.results?.forEach { session ->
                repository.addSession(session)
            }
        }
        val playbacks = repository.getPlaybacks()
        if (playbacks is Result.Success) {
            playbacks.value.forEach { playback ->
                repository.addPlayback(playback)
            }
        }
        // Runs whether or not each read above returned a Success; results of the add calls are not
        // checked.
        repository.clearLocalLists()
    }
}
