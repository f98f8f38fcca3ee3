package com.pelleto.app.domain.usecases.auth

import com.pelleto.app.domain.repositories.mt.MTRepository
import core.result.toResult

class RecoverPasswordUseCase(private val repository : MTRepository) {
    /** Asks the server to e-mail a restore code. */
    suspend fun execute(email: String) = repository.resetPassword(email).toResult()
}
