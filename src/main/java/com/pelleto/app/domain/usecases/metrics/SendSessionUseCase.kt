package com.pelleto.app.domain.usecases.metrics

import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.domain.models.MTSession

class SendSessionUseCase(
    private val userRepository: UserRepository
) {
    /** Sent to the server when logged in, else kept on the device until the next sync. */
    suspend fun execute(session: MTSession) = userRepository.addSession(session)
}
