/*
 * Stores the date that ShouldShowSubscriptionInfoUseCase checks, so passing today hides that info
 * until tomorrow.
 */
package com.pelleto.app.domain.usecases.user

import com.pelleto.app.domain.repositories.user.UserRepository
import java.util.Date

class SetSubscriptionInfoShownAtUseCase(private val userRepository: UserRepository) {
    operator fun invoke(date: Date) = userRepository.setSubscriptionInfoShownAt(date)
}
