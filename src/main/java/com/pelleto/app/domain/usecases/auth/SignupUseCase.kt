/*
 * Registers an account and then logs in with the same credentials, storing the token. The caller
 * gets the registered MTUser only when both steps succeed.
 */
package com.pelleto.app.domain.usecases.auth

import com.pelleto.app.domain.models.MTError
import com.pelleto.app.domain.models.MTUser
import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.repositories.user.UserRepository
import core.result.Result
import core.result.toResult

class SignupUseCase(private val mtRepository: MTRepository, private val userRepository: UserRepository) {

  // The name AuthViewModel calls.
  suspend fun signup(email: String, password: String, firstName: String, country: String) =
    execute(email, password, firstName, country)

  suspend fun execute(email: String, password: String, firstName: String, country: String):
          Result<MTError, MTUser> {
    val registerResult = mtRepository.register(email, password, firstName, country).toResult()
    // Example: register succeeds, login fails; the login error is returned and no token is stored,
    // even though register already succeeded.
    return when (registerResult) {
      is Result.Success -> {
        val loginResult = mtRepository.login(email, password).toResult()
        when (loginResult) {
          is Result.Success -> {
            userRepository.setAccessToken(loginResult.value)
            // The user from register is returned; the login result is used only for its token.
            registerResult
          }
          is Result.Error -> loginResult
        }
      }
      is Result.Error -> registerResult
    }
  }
}
