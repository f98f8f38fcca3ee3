package com.pelleto.app.domain.usecases.user

import android.content.Context
import com.pelleto.app.domain.repositories.user.UserRepository

class SetLocaleUseCase(private val context: Context, private val userRepository: UserRepository) {
}
