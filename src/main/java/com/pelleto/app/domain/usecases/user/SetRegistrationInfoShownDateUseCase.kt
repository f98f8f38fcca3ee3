/*
 * Stores the date that ShouldShowRegistrationInfoUseCase compares with today to decide whether to
 * show the registration info.
 */
package com.pelleto.app.domain.usecases.user

import com.pelleto.app.domain.repositories.user.UserRepository
import java.util.Date

class SetRegistrationInfoShownDateUseCase(private val userRepository: UserRepository) {
    fun execute(date: Date) = userRepository.setSkipRegistrationInfoDate(date)
}
