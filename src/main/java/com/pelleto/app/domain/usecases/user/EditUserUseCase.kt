/*
 * Passes the user's edited profile fields straight to the user repository and returns its result
 * unchanged: either the updated user or an error.
 */
package com.pelleto.app.domain.usecases.user

import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.domain.models.MTCountry
import com.pelleto.app.domain.models.MTError
import com.pelleto.app.domain.models.MTGender
import com.pelleto.app.domain.models.MTUser
import core.result.Result
import java.io.File
import java.util.Date

class EditUserUseCase(private val userRepository: UserRepository) {
    /**
     * A null birthday or picture is forwarded as is.
     */
    suspend fun execute(
        firstName: String,
        country: MTCountry,
        gender: MTGender,
        birthday: Date?,
        picture: File?
    ): Result<MTError, MTUser> = userRepository.updateUser(firstName, country, gender, birthday, picture)
}
