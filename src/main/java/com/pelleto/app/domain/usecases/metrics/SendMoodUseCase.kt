/*
 * Saves a mood as an update of today's existing mood when one is found, or as a new one otherwise.
 * Without an access token it searches the full list from getMoods. With a token it searches the
 * first page of moods between two equal dates.
 */
package com.pelleto.app.domain.usecases.metrics

import com.pelleto.app.data.mt.requests.Pagination
import com.pelleto.app.domain.models.MTError
import com.pelleto.app.domain.models.MTMood
import com.pelleto.app.domain.repositories.user.UserRepository
import core.result.Result
import java.util.Date

class SendMoodUseCase(
    private val userRepository: UserRepository
) {
    suspend fun execute(mood: MTMood): Result<MTError, MTMood> {
        var todayMood: MTMood? = null
        if (!userRepository.hasAccessToken()) {
            val moods = userRepository.getMoods()
            if (moods is Result.Success) {
                todayMood = moods.value.firstOrNull { it.isToday() }
            }
        } else {
            // One Date is both ends of the range, so isToday still filters the returned page.
            val date = Date()
            val moodsPage = userRepository.getMoodsPage(
                date,
                date,
                Pagination()
            )
            if (moodsPage is Result.Success) {
                val results = moodsPage.value.results
                if (results != null) {
                    todayMood = results.firstOrNull { todayMotMood ->
                        todayMotMood.isToday()
                    }
                }
            }
        }
        // If either lookup is not a Success or results is null, todayMood stays null and the mood is
        // added.
        return if (todayMood?.isToday() == true) {
            // The !! holds because the check above only passes for a non-null todayMood.
            userRepository.updateMood(todayMood!!, mood)
        } else {
            userRepository.addMood(mood)
        }
    }
}
