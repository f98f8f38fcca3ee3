/*
 * Answers true unless the stored skip date is today, including when no date was ever stored.
 */
package com.pelleto.app.domain.usecases.user

import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.util.isToday

class ShouldShowRegistrationInfoUseCase(private val userRepository: UserRepository) {
    /** Shown at most once a day. */
    fun execute(): Boolean = userRepository.getSkipRegistrationInfoDate()?.isToday() != true
}
