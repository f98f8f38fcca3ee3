package com.pelleto.app.domain.usecases.metrics

import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.domain.models.MTPlayback

class SendPlaybackUseCase(
    private val userRepository: UserRepository
) {
    /** Sent to the server when logged in, else kept on the device until the next sync. */
    suspend fun execute(playback: MTPlayback) = userRepository.addPlayback(playback)
}
