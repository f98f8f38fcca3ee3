package com.pelleto.app.domain.usecases.user

import com.pelleto.app.domain.repositories.user.UserRepository
import java.util.Date

class ShouldShowMoodsUseCase(private val userRepository: UserRepository) {
    /** The day the user last set or skipped a mood, or null. */
    fun execute(): Date? = userRepository.getSkipMoodsDate()
}
