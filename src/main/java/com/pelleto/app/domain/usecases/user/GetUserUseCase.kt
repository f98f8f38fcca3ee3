package com.pelleto.app.domain.usecases.user

import com.pelleto.app.domain.repositories.user.UserRepository

class GetUserUseCase(private val repository: UserRepository) {
}
