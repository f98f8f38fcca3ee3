package com.pelleto.app.domain.repositories.user

import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import com.google.android.material.R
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
import com.pelleto.app.domain.repositories.user.datasources.UserDataSource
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
    // Writes and most reads go remote only while the local source reports isSubscribed. Otherwise
    // they stay on the device.
    return when (localDataSource.isSubscribed) {
      true -> remoteDataSource
      false -> localDataSource
    }
  }

  /**
   * Only the local source is cleared. cachedUser is kept, so getUser(true) can still return the
   * earlier user.
   */
  public override fun clear() {
    localDataSource.clear()
  }

  /**
   * Reports the same flag that selectDataSource uses for routing.
   */
  public override fun hasAccessToken() = localDataSource.isSubscribed

  private var cachedUser: MTUser? = null

  /**
   * The cache is replaced only after a successful fetch. On failure the previous user stays cached
   * and a Left is returned. With useCache false the remote source is always called.
   */
  public override suspend fun getUser(useCache: Boolean): Either<MTError, MTUser> = try {
    if (!useCache || cachedUser == null) {
      cachedUser = remoteDataSource.fetchUser()
    }
    cachedUser!!.right()
  } catch (throwable: Throwable) {
    // nonFatalOrThrow rethrows fatal throwables, so only non-fatal errors become a Left.
    R.style.J0(throwable.nonFatalOrThrow()).left()
  }

  public override suspend fun editUser(
    fullName: String,
    country: MTCountry,
    gender: MTGender,
    birthday: Date,
    avatar: File
  ): Either<MTError, MTUser> {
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

  public override suspend fun createSubscription(
    subscriptionId: String,
    purchaseToken: String
  ): Either<MTError, Unit> = try {
    // Any returned value is dropped. Failure is signalled only by a thrown exception, which
    // becomes a Left.
    remoteDataSource.verifySubscription(
      subscriptionId,
      purchaseToken
    )
    Unit.right()
  } catch (throwable: Throwable) {
    R.style.J0(throwable.nonFatalOrThrow()).left()
  }

  public override suspend fun addMood(mood: MTMood): Either<MTError, MTMood> {
    return withContext(Dispatchers.IO) { selectDataSource().saveMood(mood) }
  }

  public override suspend fun updateMood(
    oldValue: MTMood,
    newValue: MTMood
  ): Either<MTError, MTMood> = withContext(Dispatchers.IO) {
    selectDataSource().replaceMood(oldValue, newValue)
  }

  public override suspend fun getMoods(
    from: Date,
    to: Date,
    pagination: Pagination
  ): Either<MTError, PaginationResponse<MTMood>> {
    return withContext(Dispatchers.IO) {
      // Mood history always comes from the remote source, whatever the subscription state.
      remoteDataSource.getMoodHistory(from, to, pagination)
    }
  }

  public override suspend fun getLocalMoods(): Either<MTError, List<MTMood>> {
    return withContext(Dispatchers.IO) { localDataSource.getLocalMoods() }
  }

  public override suspend fun addSession(session: MTSession): Either<MTError, MTSession> {
    return withContext(Dispatchers.IO) { selectDataSource().saveSession(session) }
  }

  public override suspend fun getSessions(
    from: Date,
    to: Date,
    pagination: Pagination,
    forceLocal: Boolean
  ): Either<MTError, PaginationResponse<MTSession>> {
    return withContext(Dispatchers.IO) {
      // forceLocal bypasses subscription routing and always reads the local source.
      when (forceLocal) {
        true -> localDataSource.getSessions(from, to, pagination)
        false -> selectDataSource().getSessions(from, to, pagination)
      }
    }
  }

  /**
   * These flags and dates always live in the local source and are never routed.
   */
  public override var isFirstTimeTrack: Boolean
    get() = localDataSource.isLoggedIn
    set(value) = localDataSource.setVisited(value)

  public override var accessToken: MTAccessToken?
    get() = localDataSource.accessToken
    set(value) = localDataSource.setAccessToken(value)

  public override var subscriptionInfoShownAt: Date
    get() = localDataSource.lastSync
    set(value) = localDataSource.setLastSync(value)

  public override var skipRegistrationInfoDate: Date
    get() = localDataSource.tokenExpiry
    set(value) = localDataSource.setTokenExpiry(value)

  public override var skipMoodsDate: Date
    get() = localDataSource.birthday
    set(value) = localDataSource.setBirthday(value)

  public override fun markMoodsTutorialShown() {
    localDataSource.clearUser()
  }

  public override suspend fun getPlaybackStats(from: Date, to: Date): Either<MTError, MTPlaybackStats> =
    withContext(Dispatchers.IO) { selectDataSource().getPlaybackStats(from, to) }

  public override val isMoodsTutorialShown: Boolean
    get() = localDataSource.isOnboarded

  public override var locale: Locale
    get() = localDataSource.locale
    set(value) {
      localDataSource.setLocale(value)
    }

  public override fun clearLocalLists() {
    localDataSource.clearUserExceptSettings()
  }

  /**
   * Reads only the local source, while addPlayback may write to the remote one.
   */
  public override suspend fun getPlaybacks(): Either<MTError, List<MTPlayback>> =
    withContext(Dispatchers.IO) { localDataSource.getPlaybacks() }

  public override suspend fun addPlayback(playback: MTPlayback): Either<MTError, MTPlayback> =
    withContext(Dispatchers.IO) { selectDataSource().savePlayback(playback) }
}
