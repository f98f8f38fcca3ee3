/*
 * Exchanges a Facebook token for an app access token through MTRepository and, on success, stores
 * it in UserRepository; a failure is passed back and nothing is stored.
 */
package com.pelleto.app.domain.usecases.auth

import com.pelleto.app.domain.models.MTAccessToken
import com.pelleto.app.domain.models.MTError
import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.repositories.user.UserRepository
import core.result.Result
import core.result.toResult

class LoginFacebookUseCase(val mtRepository: MTRepository, val userRepository: UserRepository) {
  // The name AuthViewModel calls.
  suspend fun loginWithFacebook(facebookToken: String) = execute(facebookToken)

  suspend fun execute(facebookToken: String): Result<MTError, MTAccessToken> {
    // apply hands back the same Result it runs on, so callers see the server outcome whether or
    // not a token was saved.
    return mtRepository.loginWithFacebook(facebookToken).toResult().apply {
      if (this is Result.Success) {
        userRepository.setAccessToken(value)
      }
    }
  }
}
