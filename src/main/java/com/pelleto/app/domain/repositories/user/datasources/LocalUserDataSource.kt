/*
 * Keeps user state on the device in a single private SharedPreferences file. Flags and timestamps
 * are stored as primitives, the locale as a language tag, and the access token and the mood,
 * playback and session lists as Moshi JSON strings. Each save reads the whole stored list, appends
 * to it and writes the whole list back, so entries are never deduplicated. Reads turn missing keys
 * into defaults: empty lists, null dates, the JVM default locale. Playback stats are computed here
 * from the stored playbacks.
 */
package com.pelleto.app.domain.repositories.user.datasources

import android.annotation.SuppressLint
import android.content.Context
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
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import core.result.Result
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The Context and Moshi are used only while the fields are initialized; afterwards every method
 * works through preferences and the adapters.
 */
class LocalUserDataSource(context: Context, moshi: Moshi) : UserDataSource {

    companion object {

        /**
         * These strings are the stored keys, so renaming any of them leaves values already saved
         * under the old name unread.
         */
        private const val KEY_FIRST_TIME_TRACK = "FIRST_TIME_TRACK"
        private const val KEY_MOODS_TUTORIAL_SHOWN = "MOODS_TUTORIAL_SHOWN"
        private const val KEY_SKIP_MOODS_DATE = "SKIP_MOODS_DATE"
        private const val KEY_SKIP_REGISTRATION_INFO_DATE = "KEY_SKIP_REGISTRATION_INFO_DATE"
        private const val KEY_SUBSCRIPTION_INFO_SHOWN_AT = "KEY_SUBSCRIPTION_INFO_SHOWN_AT"

        private const val LOCAL_PLAYBACKS = "LOCAL_PLAYBACKS"
        private const val LOCAL_SESSIONS = "LOCAL_SESSIONS"
        private const val LOCAL_MOODS = "LOCAL_MOODS"

        private const val USER_TOKEN = "USER_TOKEN"
        private const val LOCALE = "LOCALE"

    }

    /**
     * The name packageName + "_preferences" is the file Android's default shared preferences use,
     * so clear() also empties anything else stored there.
     */
    private val preferences =
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    private val accessTokenAdapter = moshi.adapter(MTAccessToken::class.java)
    /**
     * Types.newParameterizedType builds the full List<MTMood> type, so Moshi knows the element
     * class; a bare List class would not carry it.
     */
    private val moodsAdapter = moshi.adapter<List<MTMood>>(
            Types.newParameterizedType(
                    List::class.java,
                    MTMood::class.java
            )
    )
    private val playbacksAdapter = moshi.adapter<List<MTPlayback>>(
            Types.newParameterizedType(
                    List::class.java,
                    MTPlayback::class.java
            )
    )
    private val sessionsAdapter = moshi.adapter<List<MTSession>>(
            Types.newParameterizedType(
                    List::class.java,
                    MTSession::class.java
            )
    )


    /**
     * Dates are stored as epoch milliseconds with 0 as the "unset" default, so any stored value of
     * 0 or less reads back as null, a saved Date(0) included.
     */
    override fun getSkipRegistrationInfoDate(): Date? {
        val value = preferences.getLong(KEY_SKIP_REGISTRATION_INFO_DATE, 0)
        return if (value > 0) {
            Date(value)
        } else {
            null
        }
    }

    /**
     * Pagination is not applied; the whole stored list comes back in one response. Filtering
     * happens only when both bounds are given and is inclusive at both ends, so with only from
     * set, every session is returned. A missing key, or JSON that parses to null, yields an empty
     * result.
     */
    override suspend fun getSessions(
        from: Date?,
        to: Date?,
        pagination: Pagination
    ): Result<MTError, PaginationResponse<MTSession>> {
        val sessionsJson = preferences.getString(LOCAL_SESSIONS, null)
        if (sessionsJson != null) {
            val sessions = sessionsAdapter.fromJson(sessionsJson) ?: mutableListOf()

            // Apply filter if from and to dates are provided
            val filteredSessions = if (from != null && to != null) {
                sessions.filter { session ->
                    session.started >= from && session.started <= to
                }.toMutableList()
            } else {
                sessions
            }

            return Result.Success(PaginationResponse.of(filteredSessions))
        }
        return Result.Success(PaginationResponse.of(emptyList()))
    }

    /**
     * Decoded from JSON on every access, with nothing cached; null when no token has been saved or
     * it was removed.
     */
    override val accessToken: MTAccessToken? get() {
        val accessTokenJson = preferences.getString(USER_TOKEN, null)
        return accessTokenJson?.let(accessTokenAdapter::fromJson)
    }

    /**
     * Stored via toLanguageTag and parsed back with forLanguageTag; without a stored value,
     * Locale.getDefault() is read on each access.
     */
    override val locale: Locale get() {
        val currentLocale = preferences.getString(LOCALE, null)
        return if (currentLocale != null) {
            Locale.forLanguageTag(currentLocale)
        } else {
            Locale.getDefault()
        }
    }

    /**
     * Loads the current list through getPlaybacks, copies it into a mutable list, appends, and
     * writes the full list with apply. apply updates the in-memory preferences at once and writes
     * to disk in the background. The Error branch passes a failed read straight through.
     */
    override suspend fun savePlayback(playback: MTPlayback): Result<MTError, MTPlayback> {
        return when (val result = getPlaybacks()) {
            is Result.Error -> result
            is Result.Success -> {
                val playbacks = result.value.toMutableList()
                playbacks.add(playback)
                preferences.edit()
                        .putString(LOCAL_PLAYBACKS, playbacksAdapter.toJson(playbacks))
                        .apply()
                Result.Success(playback)
            }
        }
    }

    /**
     * commit writes synchronously, so the file is empty before the call returns; the suppression
     * silences lint's advice to use apply. Every key is removed, including the token, locale,
     * flags and lists.
     */
    @SuppressLint("ApplySharedPref")
    override fun clear() {
        preferences
                .edit()
                .clear()
                .commit()
    }

    override fun getSubscriptionInfoShownAt(): Date? {
        val value = preferences.getLong(KEY_SUBSCRIPTION_INFO_SHOWN_AT, 0)
        return if (value > 0) {
            Date(value)
        } else {
            null
        }
    }

    /**
     * A missing key gives an empty list. Malformed JSON makes fromJson throw, and nothing here
     * catches it.
     */
    override suspend fun getMoods(): Result<MTError, List<MTMood>> {
        val moodsJson = preferences.getString(LOCAL_MOODS, null)
        if (moodsJson != null) {
            val moods = moodsAdapter.fromJson(moodsJson) ?: mutableListOf()
            return Result.Success(moods)
        }
        return Result.Success(mutableListOf())
    }

    /**
     * Removes only the three list keys; the token, locale, flags and dates stay.
     */
    override fun clearLocalLists() {
        preferences.edit().remove(LOCAL_MOODS).apply()
        preferences.edit().remove(LOCAL_SESSIONS).apply()
        preferences.edit().remove(LOCAL_PLAYBACKS).apply()
    }

    override fun setFirstTimeTrack(visited: Boolean) {
        preferences
                .edit()
                .putBoolean(KEY_FIRST_TIME_TRACK, visited)
                .apply()
    }

    override suspend fun verifySubscription(
        subscriptionId: String,
        purchaseToken: String
    ) {
        throw NotImplementedError()
    }

    /**
     * Works entirely from stored playbacks, keeping those whose start lies inclusively within
     * from..to. The session count is set equal to the playback count. A failed read leaves all
     * three totals at 0, and the result is always Success.
     */
    override suspend fun getPlaybackStats(
        from: Date,
        to: Date
    ): Result<MTError, MTPlaybackStats> {
        var totalPlaybacks = 0
        var totalSessions = 0
        var totalMinutes = 0

        when (val result = getPlaybacks()) {
            is Result.Success -> {
                val filteredPlaybacks = result.value.filter {
                    it.started >= from && it.started <= to
                }
                totalPlaybacks = filteredPlaybacks.size
                totalSessions = totalPlaybacks
                // Each playback's length is its end minus its start, each first truncated to whole
                // minutes since the epoch. Example: a start 59 s into a minute and an end 1 s into
                // the next count as 1 minute, although only 2 s passed; a start at 0 s and an end
                // at 59 s of the same minute count as 0. The Long sum is narrowed with toInt.
                totalMinutes = filteredPlaybacks.map {
                    TimeUnit.MILLISECONDS.toMinutes(it.finished.time) - TimeUnit.MILLISECONDS.toMinutes(it.started.time)
                }.sum().toInt()
            }
            else -> {}
        }

        return Result.Success(MTPlaybackStats(totalPlaybacks, totalSessions, totalMinutes))
    }

    /**
     * Appends to the stored mood list in the same read-append-write way as savePlayback.
     */
    override suspend fun saveMood(mood: MTMood): Result<MTError, MTMood> {
        return when (val result = getMoods()) {
            is Result.Error -> result
            is Result.Success -> {
                val moods = result.value.toMutableList()
                moods.add(mood)
                preferences.edit()
                        .putString(LOCAL_MOODS, moodsAdapter.toJson(moods))
                        .apply()
                Result.Success(mood)
            }
        }
    }

    /**
     * Defaults to true until setFirstTimeTrack stores a value.
     */
    override val isFirstTimeTrack: Boolean get() {
        return preferences
                .getBoolean(KEY_FIRST_TIME_TRACK, true)
    }

    override suspend fun getPlaybacks(): Result<MTError, List<MTPlayback>> {
        val playbacksJson = preferences.getString(LOCAL_PLAYBACKS, null)
        if (playbacksJson != null) {
            val playbacks = playbacksAdapter.fromJson(playbacksJson) ?: mutableListOf()
            return Result.Success(playbacks)
        }
        return Result.Success(mutableListOf())
    }

    override fun setLocale(locale: Locale) {
        preferences.edit()
                .putString(LOCALE, locale.toLanguageTag())
                .apply()
    }

    override fun markMoodsTutorialShown() {
        preferences
                .edit()
                .putBoolean(KEY_MOODS_TUTORIAL_SHOWN, true)
                .apply()
    }

    /**
     * Null bounds skip the date filter, so results holds every stored session; the new one is
     * appended and the whole list is written back.
     */
    override suspend fun saveSession(session: MTSession): Result<MTError, MTSession> {
        return when (val result = getSessions(null, null, Pagination())) {
            is Result.Error -> result
            is Result.Success -> {
                val sessions = result.value.results ?: mutableListOf()
                sessions.add(session)
                preferences.edit()
                        .putString(LOCAL_SESSIONS, sessionsAdapter.toJson(sessions))
                        .apply()
                Result.Success(session)
            }
        }
    }

    override suspend fun fetchUser(): MTUser {
        throw NotImplementedError()
    }

    /**
     * remove drops only the first element equal to oldMood. If none matches, newMood is still
     * appended. The replacement goes to the end of the list, not into the old position.
     */
    override suspend fun replaceMood(oldMood: MTMood, newMood: MTMood): Result<MTError, MTMood> {
        return when (val result = getMoods()) {
            is Result.Error -> result
            is Result.Success -> {
                val moods = result.value.toMutableList()
                moods.remove(oldMood)
                moods.add(newMood)
                preferences.edit()
                        .putString(LOCAL_MOODS, moodsAdapter.toJson(moods))
                        .apply()
                Result.Success(newMood)
            }
        }
    }

    /**
     * Defaults to false until markMoodsTutorialShown runs.
     */
    override val isMoodsTutorialShown: Boolean get() {
        return preferences
                .getBoolean(KEY_MOODS_TUTORIAL_SHOWN, false)
    }

    override suspend fun getMoodHistory(
        from: Date?,
        to: Date?,
        pagination: Pagination
    ): Result<MTError, PaginationResponse<MTMood>> {
        throw NotImplementedError()
    }

    override fun setSkipRegistrationInfoDate(date: Date) {
        preferences
                .edit()
                .putLong(KEY_SKIP_REGISTRATION_INFO_DATE, date.time)
                .apply()
    }

    /**
     * Derived only from whether a token is stored.
     */
    override val isSubscribed: Boolean get() {
        return accessToken != null
    }

    /**
     * Uses commit so the token is on disk, or gone, before the call returns. Passing null removes
     * the key, so the accessToken getter then yields null.
     */
    @SuppressLint("ApplySharedPref")
    override fun setAccessToken(token: MTAccessToken?) {
        if (token == null) {
            preferences
                    .edit()
                    .remove(USER_TOKEN)
                    .commit()
        } else {
            val accessTokenJson = accessTokenAdapter.toJson(token)
            preferences
                    .edit()
                    .putString(USER_TOKEN, accessTokenJson)
                    .commit()
        }
    }

    override suspend fun updateProfile(
        firstName: String,
        country: MTCountry,
        gender: MTGender,
        birthday: Date?,
        picture: File?
    ): Result<MTError, MTUser> {
        throw NotImplementedError()
    }

    /**
     * Stored as epoch milliseconds and read back by getSkipMoodsDate, which treats 0 or less as
     * unset.
     */
    override fun setSkipMoodsDate(date: Date) {
        preferences
                .edit()
                .putLong(KEY_SKIP_MOODS_DATE, date.time)
                .apply()
    }

    override fun getSkipMoodsDate(): Date? {
        val value = preferences.getLong(KEY_SKIP_MOODS_DATE, 0)
        return if (value > 0) {
            Date(value)
        } else {
            null
        }
    }

    /**
     * Paired with getSubscriptionInfoShownAt, which applies the same rule that 0 or less means
     * unset.
     */
    override fun setSubscriptionInfoShownAt(date: Date) {
        preferences
                .edit()
                .putLong(KEY_SUBSCRIPTION_INFO_SHOWN_AT, date.time)
                .apply()
    }

}
