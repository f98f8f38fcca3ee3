package com.pelleto.app.domain.usecases.user

import android.content.Context
import com.pelleto.app.domain.repositories.user.UserRepository
import com.yariksoffice.lingver.Lingver
import java.util.Locale

class SetLocaleUseCase(private val context: Context, private val userRepository: UserRepository) {
    /** Stores the locale and applies it to the app at once. */
    fun execute(locale: Locale) {
        userRepository.setLocale(locale)
        Lingver.getInstance().setLocale(context, locale)
    }
}
