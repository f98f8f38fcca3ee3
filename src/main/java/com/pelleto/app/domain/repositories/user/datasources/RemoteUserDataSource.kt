/*
 * Implements the network side of UserDataSource by turning domain calls into MTService requests
 * and returning the service's responses. Most suspend methods run the request inside try/catch. On
 * success they return Result.Success with the response. On any Throwable they log it with Timber
 * and return Result.Error built by toMTError. fetchUser and verifySubscription do not catch, so
 * their failures reach the caller as exceptions. Dates are turned into strings before sending, and
 * list queries pass their pagination as a query map; the only state held is the injected service,
 * so calls need no particular order.
 */
package com.pelleto.app.domain.repositories.user.datasources

import com.pelleto.app.data.mt.MTService
import com.pelleto.app.data.mt.requests.CreateSubscriptionRequest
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
import com.pelleto.app.domain.models.toMTError
import com.pelleto.app.util.formatEndDate
import com.pelleto.app.util.formatStartDate
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import core.result.Result
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds no cache or session of its own: each served call goes straight to the injected service.
 */
internal class RemoteUserDataSource(private val service: MTService) : UserDataSource {
    // General
    override val isFirstTimeTrack: Boolean
        get() = throw NotImplementedError()

    override fun getSubscriptionInfoShownAt(): Date? = throw NotImplementedError()

    override fun setSubscriptionInfoShownAt(date: Date) {
            throw NotImplementedError()
        }

    override fun clear() {
        throw NotImplementedError()
    }

    // Tokens
    override val accessToken: MTAccessToken?
        get() = throw NotImplementedError()

    override fun setAccessToken(token: MTAccessToken?) {
            throw NotImplementedError()
        }

    override fun getSkipRegistrationInfoDate(): Date? = throw NotImplementedError()

    override fun setSkipRegistrationInfoDate(date: Date) {
            throw NotImplementedError()
        }

    // User
    override val locale: Locale
        get() = throw NotImplementedError()

    override fun setLocale(locale: Locale) {
        throw NotImplementedError()
    }

    override fun getSkipMoodsDate(): Date? = throw NotImplementedError()

    override fun setSkipMoodsDate(date: Date) {
            throw NotImplementedError()
        }

    override val isSubscribed: Boolean
        get() = throw NotImplementedError()

    override val isMoodsTutorialShown: Boolean
        get() = throw NotImplementedError()

    /**
     * Unlike the Result-returning methods, any exception from getCurrentUser propagates unchanged
     * to the caller.
     */
    override suspend fun fetchUser(): MTUser {
        return service.getCurrentUser()
    }

    override suspend fun updateProfile(
        firstName: String,
        country: MTCountry,
        gender: MTGender,
        birthday: Date?,
        picture: File?
    ): Result<MTError, MTUser> {
        // A null picture produces no part, so the picture is sent only when the caller supplied
        // one; the birthday goes as a plain date.
        return try {
            val firstNameRequestBody = firstName?.toRequestBody(MultipartBody.FORM)
            val countryRequestBody = country?.name?.toRequestBody(MultipartBody.FORM)
            val genderRequestBody = gender?.value?.toRequestBody(MultipartBody.FORM)
            // The pattern is fixed to year-month-day with Locale.US, so the digits do not depend
            // on the device locale; a birthday of 5 March 1990 in the default time zone is sent as
            // "1990-03-05".
            val birthdayRequestBody = birthday?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it).toRequestBody(MultipartBody.FORM) }
            val pictureRequestPart = picture?.let {
                MultipartBody.Part.createFormData("picture", it.name, it.asRequestBody("image/*".toMediaType())) }
            // Every argument may be null, and the parts go to updateUser in the same order they
            // are built here; the user returned by the service becomes the success value.
            Result.Success(service.updateUser(
                firstNameRequestBody,
                countryRequestBody,
                genderRequestBody,
                birthdayRequestBody,
                pictureRequestPart))
        } catch (exception: Throwable) {
            Timber.e(exception)
            // The exception is not rethrown, so callers see the failure only through this
            // Result.Error.
            Result.Error(exception.toMTError())
        }
    }

    // Moods
    override suspend fun getMoods(): Result<MTError, List<MTMood>> {
        throw NotImplementedError()
    }

    override suspend fun getMoodHistory(
        from: Date?,
        to: Date?,
        pagination: Pagination
    ): Result<MTError, PaginationResponse<MTMood>> {
        return try {
            // The start and end bounds are formatted by different helpers, and a null bound is
            // passed through as null instead of being formatted.
            Result.Success(service.getMoods(from?.formatStartDate(), to?.formatEndDate(), pagination.toQueryMap()))
        } catch (exception: Throwable) {
            Timber.e(exception)
            Result.Error(exception.toMTError())
        }
    }

    override suspend fun saveMood(mood: MTMood): Result<MTError, MTMood> {
        return try {
            // Only the level's value and the mood's formatted date are sent, not the whole model;
            // the success value is the mood the service returns.
            Result.Success(service.createMood(level = mood.level.value, date = mood.formatDate()))
        } catch (exception: Throwable) {
            Timber.e(exception)
            Result.Error(exception.toMTError())
        }
    }

    override suspend fun replaceMood(oldMood: MTMood, newMood: MTMood): Result<MTError, MTMood> {
        return try {
            // The old mood contributes only its id to pick the record; level and date come
            // entirely from the new mood.
            Result.Success(service.updateMood(
                moodId = oldMood.id,
                level = newMood.level.value,
                date = newMood.formatDate()))
        } catch (exception: Throwable) {
            Timber.e(exception)
            Result.Error(exception.toMTError())
        }
    }

    // Playback
    override suspend fun getPlaybacks(): Result<MTError, List<MTPlayback>> {
        throw NotImplementedError()
    }


    override suspend fun savePlayback(playback: MTPlayback): Result<MTError, MTPlayback> {
        return try {
            // The whole playback model is handed to the service as is, and the service's copy is
            // returned.
            Result.Success(service.createPlayback(playback))
        } catch (exception: Throwable) {
            Timber.e(exception)
            Result.Error(exception.toMTError())
        }
    }

    override suspend fun getPlaybackStats(from: Date, to: Date): Result<MTError, MTPlaybackStats> {
        return try {
            // Both bounds are required here, unlike the mood and session queries, so each is
            // always formatted.
            Result.Success(service.getPlaybackStats(from.formatStartDate(), to.formatEndDate()))
        } catch (exception: Throwable) {
            Timber.e(exception)
            Result.Error(exception.toMTError())
        }
    }

    override fun markMoodsTutorialShown() {
        throw NotImplementedError()
    }

    // Sessions
    override suspend fun getSessions(
        from: Date?,
        to: Date?,
        pagination: Pagination
    ): Result<MTError, PaginationResponse<MTSession>> {
        return try {
            // Follows the same range and pagination handling as the mood history query, with
            // sessions as the item type.
            Result.Success(service.getSessions(from?.formatStartDate(), to?.formatEndDate(), pagination.toQueryMap()))
        } catch (exception: Throwable) {
            Timber.e(exception)
            Result.Error(exception.toMTError())
        }
    }


    override suspend fun saveSession(session: MTSession): Result<MTError, MTSession> {
        return try {
            // The session model is sent unchanged, and whatever the service returns is the success
            // value.
            Result.Success(service.createSession(session))
        } catch (exception: Throwable) {
            Timber.e(exception)
            Result.Error(exception.toMTError())
        }
    }

    override fun clearLocalLists() {
        throw NotImplementedError()
    }

    // Misc
    override fun setFirstTimeTrack(visited: Boolean) {
        throw NotImplementedError()
    }

    // Subscriptions
    override suspend fun verifySubscription(subscriptionId: String, purchaseToken: String) {
        // The service's reply is discarded and nothing is caught, so a caller learns of success
        // only by the call returning without throwing.
        service.createSubscription(CreateSubscriptionRequest(subscriptionId, purchaseToken))
    }
}
