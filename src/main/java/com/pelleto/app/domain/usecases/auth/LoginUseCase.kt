/*
 * Logs in with email and password through MTRepository and saves the returned access token in
 * UserRepository only when the call succeeds.
 */
package com.pelleto.app.domain.usecases.auth

import com.pelleto.app.domain.models.MTAccessToken
import com.pelleto.app.domain.models.MTError
import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.repositories.user.UserRepository
import core.result.Result
import core.result.toResult

class LoginUseCase(val mtRepository: MTRepository, val userRepository: UserRepository) {
  // The name AuthViewModel calls.
  suspend fun login(email: String, password: String) = execute(email, password)

  suspend fun execute(email: String, password: String): Result<MTError, MTAccessToken> {
    // Storing happens inside apply, so the Result returned is the one from login, unchanged, for
    // both success and error.
    return mtRepository.login(email, password).toResult().apply {
      if (this is Result.Success) {
        userRepository.setAccessToken(value)
      }
    }
  }
}
