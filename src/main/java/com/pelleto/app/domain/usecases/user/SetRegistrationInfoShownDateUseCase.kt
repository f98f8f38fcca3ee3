package com.pelleto.app.domain.usecases.user

import com.pelleto.app.domain.repositories.user.UserRepository

class SetRegistrationInfoShownDateUseCase(private val userRepository: UserRepository) {
}
