/*
 * Fetches the current user from the user repository and returns its success or error result
 * unchanged.
 */
package com.pelleto.app.domain.usecases.user

import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.domain.models.MTError
import com.pelleto.app.domain.models.MTUser
import core.result.Result

class GetUserUseCase(private val repository: UserRepository) {
    suspend fun execute(): Result<MTError, MTUser> = repository.getUser()
}
