/*
 * Passes the date range and pagination straight to the user repository's mood page query and
 * returns its result unchanged.
 */
package com.pelleto.app.domain.usecases.metrics

import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.data.mt.requests.Pagination
import java.util.Date

class GetMonthMoodUseCase(
    private val userRepository: UserRepository
) {
    suspend fun execute(from: Date, to: Date, pagination: Pagination) =
        userRepository.getMoodsPage(from, to, pagination)
}
