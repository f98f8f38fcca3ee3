/*
 * Builds one month's usage stats from two user repository queries, both bounded by the start and
 * end of the month that holds the given date. A failed query leaves its figures at zero instead of
 * failing the whole result, so a zero can mean either no activity or an error.
 */
package com.pelleto.app.domain.usecases.user

import com.pelleto.app.domain.models.MTUserStats
import com.pelleto.app.domain.repositories.user.UserRepository
import core.result.Result
import java.util.Date
import com.pelleto.app.data.mt.requests.Pagination
import com.pelleto.app.util.getEndOfMonth
import com.pelleto.app.util.getStartOfMonth

class GetUserStatsUseCase(private val repository: UserRepository) {

    suspend fun execute(date: Date): MTUserStats {
        val observedMonth = date.getStartOfMonth()
        val lastDayOfTheMonth = date.getEndOfMonth()

        var playbackCount = 0
        var totalDurationSec = 0
        repository.getPlaybackStats(observedMonth, lastDayOfTheMonth).let { result ->
            if (result is Result.Success) {
                playbackCount = result.value.count
                totalDurationSec = result.value.duration
            }
        }

        var moodsCount = 0
        // Only the response's count is read; its items are not used.
        repository.getMoodsPage(observedMonth, lastDayOfTheMonth, Pagination()).let { result ->
            if (result is Result.Success) {
                moodsCount = result.value.count
            }
        }
        // Moods become sessions, and playbacks become songs and seconds.
        return MTUserStats(
            sessions = moodsCount,
            songs = playbackCount,
            seconds = totalDurationSec
        )
    }
}
