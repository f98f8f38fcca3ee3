/*
 * Declares the contract for user-scoped state and remote operations. Plain members hold the
 * locale, the access token, tutorial and first-visit flags and several dismissal dates. Suspend
 * members fetch and update the profile, verify subscriptions, and read or save moods, sessions and
 * playbacks. Most remote calls return Result with MTError on the failure side; fetchUser instead
 * yields a nullable user, and verifySubscription returns nothing.
 */
package com.pelleto.app.domain.repositories.user.datasources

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

/**
 * Contract of the user data source
 */
interface UserDataSource {
    val locale: Locale
    fun setLocale(locale: Locale)

    /**
     * Nullable on both read and write, so setAccessToken(null) can drop the token as well as
     * replace it.
     */
    val accessToken: MTAccessToken?
    fun setAccessToken(token: MTAccessToken?)

    val isFirstTimeTrack: Boolean
    fun clear()
    fun markMoodsTutorialShown()
    fun clearLocalLists()

    val isMoodsTutorialShown: Boolean
    fun setFirstTimeTrack(visited: Boolean)

    /**
     * Each date reads as nullable but its setter takes a non-null Date, so none of these setters
     * can reset a date to null.
     */
    fun getSkipRegistrationInfoDate(): Date?
    fun setSkipRegistrationInfoDate(date: Date)
    fun getSubscriptionInfoShownAt(): Date?
    fun setSubscriptionInfoShownAt(date: Date)
    fun getSkipMoodsDate(): Date?
    fun setSkipMoodsDate(date: Date)

    val isSubscribed: Boolean
    suspend fun fetchUser(): MTUser?
    suspend fun updateProfile(firstName: String, country: MTCountry, gender: MTGender, birthday: Date?, picture: File?): Result<MTError, MTUser>
    /**
     * Returns Unit, so callers get no success or error value back from verification.
     */
    suspend fun verifySubscription(subscriptionId: String, purchaseToken: String)

    /**
     * Date-range reads take from, to (null for no bound) and a Pagination.
     */
    suspend fun getMoodHistory(from: Date?, to: Date?, pagination: Pagination): Result<MTError, PaginationResponse<MTMood>>
    suspend fun getMoods(): Result<MTError, List<MTMood>>
    suspend fun replaceMood(oldMood: MTMood, newMood: MTMood): Result<MTError, MTMood>
    suspend fun saveMood(mood: MTMood): Result<MTError, MTMood>
    suspend fun getSessions(from: Date?, to: Date?, pagination: Pagination): Result<MTError, PaginationResponse<MTSession>>

    suspend fun getPlaybacks(): Result<MTError, List<MTPlayback>>
    /**
     * Unlike the other range reads, both bounds are required and there is no Pagination; the
     * result is one stats object rather than a page.
     */
    suspend fun getPlaybackStats(from: Date, to: Date): Result<MTError, MTPlaybackStats>
    suspend fun savePlayback(playback: MTPlayback): Result<MTError, MTPlayback>
    suspend fun saveSession(session: MTSession): Result<MTError, MTSession>
}
