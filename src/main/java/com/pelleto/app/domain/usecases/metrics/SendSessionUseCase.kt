package com.pelleto.app.domain.usecases.metrics

import com.pelleto.app.domain.repositories.user.UserRepository

/**
 * Depends only on UserRepository; no operation is declared here.
 */
class SendSessionUseCase(
    private val userRepository: UserRepository
)
