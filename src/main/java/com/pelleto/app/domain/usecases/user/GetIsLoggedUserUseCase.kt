package com.pelleto.app.domain.usecases.user

import com.pelleto.app.domain.repositories.user.UserRepository

class GetIsLoggedUserUseCase(private val repository: UserRepository) {
    /**
     * Logged in is judged only by whether an access token is present.
     */
    fun isLogged (): Boolean {
        return repository.hasAccessToken()
    }

    // The names the home and player screens and the plans screen's buy button call.
    fun execute() = isLogged()

    operator fun invoke() = isLogged()
}
