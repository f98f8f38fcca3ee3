/*
 * Answers true when no shown date is stored or when the stored date is not today, as judged by
 * isToday.
 */
package com.pelleto.app.domain.usecases.user

import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.util.isToday

class ShouldShowSubscriptionInfoUseCase(private val userRepository: UserRepository) {
    /** Shown at most once a day. */
    operator fun invoke(): Boolean = userRepository.getSubscriptionInfoShownAt()?.isToday() != true
}
