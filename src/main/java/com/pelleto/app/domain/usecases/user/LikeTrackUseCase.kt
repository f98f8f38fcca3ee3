/*
 * Likes a track on the server through MTRepository, but only for a logged-in user, and reduces the
 * response to Unit or an error.
 */
package com.pelleto.app.domain.usecases.user

import com.pelleto.app.domain.models.MTError
import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.repositories.user.UserRepository
import core.result.Result
import core.result.toResult

class LikeTrackUseCase(
    private val mtRepository: MTRepository,
    private val userRepository: UserRepository
) {
    suspend fun execute(trackId: Long): Result<MTError, Unit> {
        if (userRepository.hasAccessToken().not()) {
            // Without an access token nothing is sent, yet the caller still sees success.
            return Result.Success(Unit)
        }
        return when (val result = mtRepository.likeTrack(trackId).toResult()) {
            is Result.Error -> result
            is Result.Success -> Result.Success(Unit)
        }
    }

}
