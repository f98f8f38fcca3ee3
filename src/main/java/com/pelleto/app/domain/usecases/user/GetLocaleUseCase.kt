package com.pelleto.app.domain.usecases.user

import com.pelleto.app.domain.repositories.user.UserRepository
import java.util.Locale

class GetLocaleUseCase(private val userRepository: UserRepository) {
    /** The locale the user chose, or the device's when none was stored. */
    fun getCurrentUserLocale(): Locale = userRepository.getLocale()
}
