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
        // Cleared below only when every read and every add succeeded, so nothing unsynced is lost
        var synced = true
        val moods = repository.getMoods()
        if (moods is Result.Success) {
            moods.value.forEach { mood ->
                if (repository.addMood(mood) is Result.Error) synced = false
            }
        } else synced = false
        // Only sessions read with local = true are pushed; null results push nothing.
        val sessionsPage = repository.getSessions(pagination = Pagination(), forceLocal = true)
        if (sessionsPage is Result.Success) {
            sessionsPage.value.results?.forEach { session ->
                if (repository.addSession(session) is Result.Error) synced = false
            }
        } else synced = false
        val playbacks = repository.getPlaybacks()
        if (playbacks is Result.Success) {
            playbacks.value.forEach { playback ->
                if (repository.addPlayback(playback) is Result.Error) synced = false
            }
        } else synced = false
        // A failed read or add keeps every local list for the next sync.
        if (synced) {
            repository.clearLocalLists()
        }
    }
}
