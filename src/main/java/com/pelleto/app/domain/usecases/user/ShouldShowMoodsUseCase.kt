package com.pelleto.app.domain.usecases.user

import com.pelleto.app.domain.repositories.user.UserRepository

class ShouldShowMoodsUseCase(private val userRepository: UserRepository) {
}
