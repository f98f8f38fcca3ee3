/*
 * Stores the date as the skip-moods date that ShouldShowMoodsUseCase reads back.
 */
package com.pelleto.app.domain.usecases.user

import com.pelleto.app.domain.repositories.user.UserRepository
import java.util.Date

class MoodSetOrSkippedUseCase(private val userRepository: UserRepository) {
    fun execute(date: Date) = userRepository.setSkipMoodsDate(date)
}
