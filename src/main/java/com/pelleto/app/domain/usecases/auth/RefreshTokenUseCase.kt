/*
 * Trades the stored refresh token for a new access token and, on success, replaces the stored
 * token with it.
 */
package com.pelleto.app.domain.usecases.auth

import com.pelleto.app.domain.models.MTAccessToken
import com.pelleto.app.domain.models.MTError
import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.repositories.user.UserRepository
import core.result.Result
import core.result.toResult

class RefreshTokenUseCase(private val mtRepository: MTRepository, private val userRepository: UserRepository) {

  // The name MTAuthenticator calls.
  suspend fun refreshToken() = execute()

  suspend fun execute(): Result<MTError, MTAccessToken> {
    // A missing access token, or one without a refreshToken, yields Result.Error with a default
    // MTError, and no server call is made.
    val accessToken = userRepository.getAccessToken() ?: return Result.Error(MTError())
    val refreshToken = accessToken.refreshToken ?: return Result.Error(MTError())
    // apply returns the refresh Result unchanged; on error, the old token stays stored.
    return mtRepository.refreshAccessToken(refreshToken).toResult().apply {
      if (this is Result.Success) {
        userRepository.setAccessToken(this.value)
      }
    }
  }
}
