/*
 * Decides premium status by loading the current user from the repository and comparing its status
 * with PREMIUM; a repository error is passed through unchanged instead of being read as false.
 */
package com.pelleto.app.domain.usecases.subscriptions

import com.pelleto.app.domain.models.MTUserStatus
import com.pelleto.app.domain.repositories.user.UserRepository
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import core.result.Result
import core.result.Result.Error
import core.result.Result.Success
import com.pelleto.app.domain.models.MTError

/**
 * This use case returns true if current logged in user is a premium one.
 */
class IsPremiumUserUseCase(
    private val repository: UserRepository
) {

    /**
     * updateCache defaults to true and is handed straight to getUser.
     */
    suspend operator fun invoke(updateCache: Boolean = true): Result<MTError, Boolean> =
        withContext(IO) {
            when(val userResult = repository.getUser(updateCache)) {
                is Success -> Success(userResult.value.status == MTUserStatus.PREMIUM)
                is Error -> userResult
            }
        }
}
