/*
 * Exposes the MT operations as Either<MTError, ...> results by delegating to MTDataSource
 * instances. Two patterns appear. Some methods wrap the data source's plain return value in
 * Either.Right and turn thrown errors into Either.Left; these run on the caller's dispatcher. The
 * rest switch to Dispatchers.IO and return the data source's Either unchanged, without catching
 * anything. Only the tag and track listings consult IsConnectedUseCase to pick between the two
 * data sources; every other call goes to the remote one.
 */
package com.pelleto.app.domain.repositories.mt

import arrow.core.Either
import arrow.core.nonFatalOrThrow
import com.pelleto.app.data.mt.requests.Pagination
import com.pelleto.app.data.mt.responses.PaginationResponse
import com.pelleto.app.domain.models.MTAccessToken
import com.pelleto.app.domain.models.MTCategory
import com.pelleto.app.domain.models.MTError
import com.pelleto.app.domain.models.MTSubcategory
import com.pelleto.app.domain.models.MTTag
import com.pelleto.app.domain.models.MTTrack
import com.pelleto.app.domain.models.MTUser
import com.pelleto.app.domain.models.Products
import com.pelleto.app.domain.models.Promotions
import com.pelleto.app.domain.models.log
import com.pelleto.app.domain.models.toMTError
import com.pelleto.app.domain.repositories.mt.datasources.MTDataSource
import com.pelleto.app.domain.usecases.network.IsConnectedUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Both sources share the MTDataSource type, so falling back to local storage only changes which
 * instance is called; the arguments stay the same.
 */
class MTRepositoryImpl(
    private val remoteDataSource: MTDataSource,
    private val localDataSource: MTDataSource,
    private val isConnectedUseCase: IsConnectedUseCase
) : MTRepository {

    /**
     * Any throwable from the data source is logged, and a non-fatal one is turned into the returned
     * value with toMTError; cancellation is rethrown. This call is not moved to Dispatchers.IO and runs
     * on the caller's dispatcher.
     */
    override suspend fun getTrack(trackId: Long): Either<MTError, MTTrack> {
        return try {
            Either.Right(remoteDataSource.getTrack(trackId))
        } catch (throwable: Throwable) {
            throwable.log()
            Either.Left(throwable.nonFatalOrThrow().toMTError())
        }
    }

    /**
     * Like getTrack, this runs on the caller's dispatcher, so any thread switching must happen
     * inside the data source.
     */
    override suspend fun getProducts(): Either<MTError, Products> {
        return try {
            Either.Right(remoteDataSource.getProducts())
        } catch (throwable: Throwable) {
            // Logging happens before nonFatalOrThrow, so a fatal throwable or a cancellation is
            // still logged once before it is rethrown.
            throwable.log()
            Either.Left(throwable.nonFatalOrThrow().toMTError())
        }
    }

    /**
     * There is no try/catch here. Failures must already arrive as Either.Left from the data
     * source, and any exception it throws propagates to the caller.
     */
    override suspend fun register(email: String, password: String, firstName: String, country: String?): Either<MTError, MTUser> = withContext(Dispatchers.IO) {
        remoteDataSource.register(email, password, firstName, country)
    }

    override suspend fun getSubcategory(subcategoryId: Long): Either<MTError, MTSubcategory> {
        return try {
            Either.Right(remoteDataSource.getSubcategory(subcategoryId))
        } catch (throwable: Throwable) {
            throwable.log()
            Either.Left(throwable.nonFatalOrThrow().toMTError())
        }
    }

    override suspend fun likeTrack(trackId: Long): Either<MTError, ResponseBody> = withContext(Dispatchers.IO) {
        remoteDataSource.likeTrack(trackId)
    }

    override suspend fun getPromotions(): Either<MTError, Promotions> {
        return try {
            Either.Right(remoteDataSource.getPromotions())
        } catch (throwable: Throwable) {
            throwable.log()
            Either.Left(throwable.nonFatalOrThrow().toMTError())
        }
    }

    override suspend fun resetPassword(email: String): Either<MTError, ResponseBody> = withContext(Dispatchers.IO) {
        remoteDataSource.resetPassword(email)
    }

    /**
     * The tag may be null and is passed through unchanged; the data source decides how a missing
     * tag filters the results.
     */
    override suspend fun getSubcategories(tag: MTTag?, category: MTCategory, pagination: Pagination): Either<MTError, PaginationResponse<MTSubcategory>> = withContext(Dispatchers.IO) {
        remoteDataSource.getSubcategories(tag, category, pagination)
    }

    override suspend fun loginWithFacebook(facebookToken: String): Either<MTError, MTAccessToken> = withContext(Dispatchers.IO) {
        remoteDataSource.loginWithFacebook(facebookToken)
    }

    override suspend fun getTags(categoryId: Long?, subcategoryId: Long?, hasRecommended: Boolean?, hasFavorites: Boolean?, pagination: Pagination): Either<MTError, PaginationResponse<MTTag>> {
        return try {
            // Use the local data source when there is no connection
            val dataSource = if (isConnectedUseCase.isConnected()) remoteDataSource else localDataSource
            // Connectivity is checked inside the try. An exception from the check itself is
            // therefore logged and returned as Left, just like a data source failure. For example,
            // when the device is offline, localDataSource.getTags receives the same five
            // arguments.
            Either.Right(dataSource.getTags(categoryId, subcategoryId, hasRecommended, hasFavorites, pagination))
        } catch (throwable: Throwable) {
            throwable.log()
            Either.Left(throwable.nonFatalOrThrow().toMTError())
        }
    }

    /**
     * As with login, the data source's Either is returned unchanged, and exceptions are not
     * caught.
     */
    override suspend fun refreshAccessToken(refreshToken: String): Either<MTError, MTAccessToken> = withContext(Dispatchers.IO) {
        remoteDataSource.refreshAccessToken(refreshToken)
    }

    override suspend fun login(email: String, password: String): Either<MTError, MTAccessToken> = withContext(Dispatchers.IO) {
        remoteDataSource.login(email, password)
    }

    override suspend fun getCategories(pagination: Pagination): Either<MTError, PaginationResponse<MTCategory>> = withContext(Dispatchers.IO) {
        remoteDataSource.getCategories(pagination)
    }

    override suspend fun getTracks(
        tag: MTTag?,
        category: MTCategory?,
        subcategory: MTSubcategory?,
        liked: Boolean?,
        pagination: Pagination
    ): Either<MTError, PaginationResponse<MTTrack>> = withContext(Dispatchers.IO) {
        // Use the local data source when there is no connection
        val dataSource = if (isConnectedUseCase.isConnected()) remoteDataSource else localDataSource
        // Unlike getTags, this path has no catch, and the connectivity check runs on
        // Dispatchers.IO. A throw from either the check or the chosen source reaches the caller.
        dataSource.getTracks(tag, category, subcategory, liked, pagination)
    }

    /**
     * The whole MTAccessToken is passed through, and the raw ResponseBody comes back to the
     * caller.
     */
    override suspend fun logout(token: MTAccessToken): Either<MTError, ResponseBody> = withContext(Dispatchers.IO) {
        remoteDataSource.logout(token)
    }
}
