/*
 * Declares the user data contract: profile, sessions, moods, playbacks, stats and subscription
 * checks are suspend calls that return a Result holding either an MTError or the value. Plain
 * non-suspending functions read and write small local state, such as the access token, the locale,
 * one-off flags and "shown/skipped at" dates. Callers can therefore check or update this state
 * without a coroutine.
 */
package com.pelleto.app.domain.repositories.user

import com.pelleto.app.data.mt.requests.Pagination
import com.pelleto.app.data.mt.responses.PaginationResponse
import com.pelleto.app.domain.models.MTAccessToken
import com.pelleto.app.domain.models.MTCountry
import com.pelleto.app.domain.models.MTError
import com.pelleto.app.domain.models.MTGender
import com.pelleto.app.domain.models.MTMood
import com.pelleto.app.domain.models.MTPlayback
import com.pelleto.app.domain.models.MTPlaybackStats
import com.pelleto.app.domain.models.MTSession
import com.pelleto.app.domain.models.MTUser
import core.result.Result
import java.io.File
import java.util.Date
import java.util.Locale

interface UserRepository {

    /**
     * Callers that omit useCache pass false.
     */
    suspend fun getUser(useCache: Boolean = false): Result<MTError, MTUser>
    suspend fun updateUser(
        firstName: String,
        country: MTCountry,
        gender: MTGender,
        birthday: Date?,
        picture: File?
    ): Result<MTError, MTUser>

    /**
     * The date bounds and forceLocal have defaults, but pagination does not, so every caller must
     * supply one.
     */
    suspend fun getSessions(
        from: Date? = null,
        to: Date? = null,
        pagination: Pagination,
        forceLocal: Boolean = false
    ): Result<MTError, PaginationResponse<MTSession>>

    suspend fun addSession(session: MTSession): Result<MTError, MTSession>

    suspend fun getPlaybackStats(
        from: Date,
        to: Date
    ): Result<MTError, MTPlaybackStats>

    suspend fun getMoods(): Result<MTError, List<MTMood>>
    suspend fun getPlaybacks(): Result<MTError, List<MTPlayback>>

    suspend fun getMoodsPage(
        from: Date? = null,
        to: Date? = null,
        pagination: Pagination
    ): Result<MTError, PaginationResponse<MTMood>>

    suspend fun addMood(mood: MTMood): Result<MTError, MTMood>
    /**
     * Both the old and the new value are passed, so an implementation can locate the entry being
     * replaced as well as store its successor.
     */
    suspend fun updateMood(oldMood: MTMood, newMood: MTMood): Result<MTError, MTMood>
    suspend fun addPlayback(playback: MTPlayback): Result<MTError, MTPlayback>
    suspend fun verifySubscription(
        subscriptionId: String,
        purchaseToken: String
    ): Result<MTError, Unit>

    /**
     * Accepts null, so the same call serves both to store a token and to drop it.
     */
    fun setAccessToken(token: MTAccessToken?)
    fun setLocale(locale: Locale)
    fun hasAccessToken(): Boolean
    fun clear()
    fun isFirstTimeTrack(): Boolean
    fun setFirstTimeTrack(visited: Boolean)
    fun isMoodsTutorialShown(): Boolean
    fun markMoodsTutorialShown()
    /**
     * The nullable date getters give callers a way to tell "never set" apart from a real
     * timestamp.
     */
    fun getSkipMoodsDate(): Date?
    fun setSkipMoodsDate(date: Date)
    fun getSkipRegistrationInfoDate(): Date?
    fun setSkipRegistrationInfoDate(date: Date)
    /**
     * Separate from clear(), so the stored lists can be emptied on their own.
     */
    fun clearLocalLists()
    fun getAccessToken(): MTAccessToken?
    fun getLocale(): Locale
    fun getSubscriptionInfoShownAt(): Date?
    fun setSubscriptionInfoShownAt(date: Date)

}
