/*
 * Routes user, mood, session and playback operations to one of two UserDataSource instances.
 * Profile fetch and update, subscription verification and mood history pages always go to the
 * remote source. Flags, dates, locale, token and the plain mood and playback lists always come
 * from the local source. Saves, session pages and playback stats are sent to whichever source
 * selectDataSource picks at call time. The only mutable state kept here is cachedUser, which
 * getUser reads and writes.
 */
package com.pelleto.app.domain.repositories.user

import arrow.core.nonFatalOrThrow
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
import com.pelleto.app.domain.repositories.user.datasources.UserDataSource
import core.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Date
import java.util.Locale

/**
 * A [UserRepository] implementation that routes requests to a local or remote
 * [UserDataSource], depending on [UserDataSource.isSubscribed] of the local one.
 *
 * @property localDataSource  local data source
 * @property remoteDataSource remote data source
 */
internal class UserRepositoryImpl constructor(
  private val localDataSource: UserDataSource,
  private val remoteDataSource: UserDataSource
) : UserRepository {

  /**
   * Selects the remote data source when the local one reports
   * [UserDataSource.isSubscribed], otherwise the local one.
   */
  private fun selectDataSource(): UserDataSource {
    // The flag is read again on every call, so a change in the local subscription state redirects
    // later saves without rebuilding the repository; for example, with isSubscribed true, addMood
    // saves through remoteDataSource.
    return when (localDataSource.isSubscribed) {
      true -> remoteDataSource
      false -> localDataSource
    }
  }

  public override fun clear() {
    localDataSource.clear()
  }

  /**
   * This reports the same local flag that selectDataSource uses, so a true result means routed
   * operations go to the remote source.
   */
  public override fun hasAccessToken() = localDataSource.isSubscribed

  /**
   * Written only by getUser; while it is null, even a call with useCache true fetches from the
   * remote source.
   */
  private var cachedUser: MTUser? = null

  /**
   * The cache is replaced only after a successful fetch. On failure the previous user stays cached
   * and an Error is returned. With useCache false the remote source is always called.
   */
  public override suspend fun getUser(useCache: Boolean): Result<MTError, MTUser> = try {
    // With useCache true and a user already cached, no remote call is made; with useCache false,
    // every call fetches again.
    if (!useCache || cachedUser == null) {
      cachedUser = remoteDataSource.fetchUser()
    }
    Result.Success(cachedUser!!)
  } catch (throwable: Throwable) {
    // nonFatalOrThrow rethrows fatal throwables, so only non-fatal errors become an Error.
    Result.Error(throwable.nonFatalOrThrow().toMTError())
  }

  public override suspend fun updateUser(
    fullName: String,
    country: MTCountry,
    gender: MTGender,
    birthday: Date?,
    avatar: File?
  ): Result<MTError, MTUser> {
    // Unlike getUser, the source's Result is passed back unchanged, and any exception thrown by
    // updateProfile is not caught here, so it reaches the caller.
    return withContext(Dispatchers.IO) {
      remoteDataSource.updateProfile(
        fullName,
        country,
        gender,
        birthday,
        avatar
      )
    }
  }

  public override suspend fun verifySubscription(
    subscriptionId: String,
    purchaseToken: String
  ): Result<MTError, Unit> = try {
    // Any returned value is dropped. Failure is signalled only by a thrown exception, which
    // becomes an Error.
    remoteDataSource.verifySubscription(
      subscriptionId,
      purchaseToken
    )
    Result.Success(Unit)
  } catch (throwable: Throwable) {
    Result.Error(throwable.nonFatalOrThrow().toMTError())
  }

  public override suspend fun addMood(mood: MTMood): Result<MTError, MTMood> {
    return withContext(Dispatchers.IO) { selectDataSource().saveMood(mood) }
  }

  public override suspend fun updateMood(
    oldValue: MTMood,
    newValue: MTMood
  ): Result<MTError, MTMood> = withContext(Dispatchers.IO) {
    // The replacement goes to the source selected now, which can differ from the one that saved
    // oldValue if the subscription state changed in between.
    selectDataSource().replaceMood(oldValue, newValue)
  }

  public override suspend fun getMoodsPage(
    from: Date?,
    to: Date?,
    pagination: Pagination
  ): Result<MTError, PaginationResponse<MTMood>> {
    return withContext(Dispatchers.IO) {
      // History pages always come from the remote source, whatever the subscription state, while
      // getMoods reads only the local list.
      remoteDataSource.getMoodHistory(from, to, pagination)
    }
  }

  public override suspend fun getMoods(): Result<MTError, List<MTMood>> {
    return withContext(Dispatchers.IO) { localDataSource.getMoods() }
  }

  public override suspend fun addSession(session: MTSession): Result<MTError, MTSession> {
    return withContext(Dispatchers.IO) { selectDataSource().saveSession(session) }
  }

  public override suspend fun getSessions(
    from: Date?,
    to: Date?,
    pagination: Pagination,
    forceLocal: Boolean
  ): Result<MTError, PaginationResponse<MTSession>> {
    return withContext(Dispatchers.IO) {
      // forceLocal true bypasses routing; with false, an unsubscribed user still reads locally,
      // because selectDataSource then returns the local source.
      when (forceLocal) {
        true -> localDataSource.getSessions(from, to, pagination)
        false -> selectDataSource().getSessions(from, to, pagination)
      }
    }
  }

  /**
   * This accessor and the setters and getters that follow only delegate to the local source,
   * whatever the subscription state.
   */
  public override fun isFirstTimeTrack(): Boolean = localDataSource.isFirstTimeTrack
  public override fun setFirstTimeTrack(visited: Boolean) = localDataSource.setFirstTimeTrack(visited)

  public override fun getAccessToken(): MTAccessToken? = localDataSource.accessToken
  public override fun setAccessToken(token: MTAccessToken?) = localDataSource.setAccessToken(token)

  public override fun getSubscriptionInfoShownAt(): Date? = localDataSource.getSubscriptionInfoShownAt()
  public override fun setSubscriptionInfoShownAt(date: Date) = localDataSource.setSubscriptionInfoShownAt(date)

  public override fun getSkipRegistrationInfoDate(): Date? = localDataSource.getSkipRegistrationInfoDate()
  public override fun setSkipRegistrationInfoDate(date: Date) = localDataSource.setSkipRegistrationInfoDate(date)

  public override fun getSkipMoodsDate(): Date? = localDataSource.getSkipMoodsDate()
  public override fun setSkipMoodsDate(date: Date) = localDataSource.setSkipMoodsDate(date)

  public override fun markMoodsTutorialShown() {
    localDataSource.markMoodsTutorialShown()
  }

  /**
   * The from and to dates are passed on unchanged, and the source is chosen per call in the same
   * way as for saves.
   */
  public override suspend fun getPlaybackStats(from: Date, to: Date): Result<MTError, MTPlaybackStats> =
    withContext(Dispatchers.IO) { selectDataSource().getPlaybackStats(from, to) }

  public override fun isMoodsTutorialShown(): Boolean = localDataSource.isMoodsTutorialShown

  public override fun getLocale(): Locale = localDataSource.locale
  public override fun setLocale(locale: Locale) {
      localDataSource.setLocale(locale)
    }

  public override fun clearLocalLists() {
    localDataSource.clearLocalLists()
  }

  /**
   * Reads only the local list, whereas addPlayback below may write to the remote source when
   * subscribed.
   */
  public override suspend fun getPlaybacks(): Result<MTError, List<MTPlayback>> =
    withContext(Dispatchers.IO) { localDataSource.getPlaybacks() }

  public override suspend fun addPlayback(playback: MTPlayback): Result<MTError, MTPlayback> =
    withContext(Dispatchers.IO) { selectDataSource().savePlayback(playback) }
}
