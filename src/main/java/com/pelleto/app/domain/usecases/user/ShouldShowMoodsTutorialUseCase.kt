/*
 * Reports whether the moods tutorial is still unseen and lets the caller mark it as seen
 * afterwards.
 */
package com.pelleto.app.domain.usecases.user

import com.pelleto.app.domain.repositories.user.UserRepository

class ShouldShowMoodsTutorialUseCase(private val userRepository: UserRepository) {
    fun execute(): Boolean = !userRepository.isMoodsTutorialShown()
    fun setTutorialShown() = userRepository.markMoodsTutorialShown()
}
