package com.pelleto.app.domain.usecases.metrics

import com.pelleto.app.domain.repositories.user.UserRepository
import h.a.a

class SyncUserDataUseCase(
    private val repository: UserRepository
) {
    suspend fun execute() {
        // Nothing is read, pushed or cleared until an access token exists.
        if (!repository.hasAccessToken()) return
        val moods = repository.getMoods()
        if (moods is a.b) {
            moods.a.forEach { mood ->
                repository.addMood(mood)
            }
        }
        // Only sessions read with local = true are pushed; null results push nothing.
        val sessionsPage = repository.getSessionsPage(local = true)
        if (sessionsPage is a.b) {
            sessionsPage.a.results?.forEach { session ->
                repository.addSession(session)
            }
        }
        val playbacks = repository.getPlaybacks()
        if (playbacks is a.b) {
            playbacks.a.forEach { playback ->
                repository.addPlayback(playback)
            }
        }
        // Runs whether or not each read above returned a.b; results of the add calls are not
        // checked.
        repository.clearLocalLists()
    }
}
