package com.pelleto.app.domain.repositories.mt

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
import com.pelleto.app.domain.repositories.mt.datasources.MTDataSource
import com.pelleto.app.domain.usecases.network.IsConnectedUseCase
import h.a.a
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import m.n0

/**
 * Only getTags and getTracks ever read from localDataSource. Every other call goes to
 * remoteDataSource even when there is no connection.
 */
class MTRepositoryImpl(
    private val remoteDataSource: MTDataSource,
    private val localDataSource: MTDataSource,
    private val isConnectedUseCase: IsConnectedUseCase
) : MTRepository {

    /**
     * Any throwable from the data source is logged and turned into the returned value with
     * toMTError, so callers never see it thrown. This call is not moved to Dispatchers.IO and runs
     * on the caller's dispatcher.
     */
    override suspend fun getTrack(trackId: Long): a<MTError, MTTrack> {
        return try {
            a.b(remoteDataSource.getTrack(trackId))
        } catch (throwable: Throwable) {
            throwable.log()
            a.a(throwable.toMTError())
        }
    }

    override suspend fun getProducts(): a<MTError, Products> {
        return try {
            a.b(remoteDataSource.getProducts())
        } catch (throwable: Throwable) {
            throwable.log()
            a.a(throwable.toMTError())
        }
    }

    /**
     * Unlike the try/catch methods, nothing here is caught. The data source already returns the
     * result type, and anything it throws reaches the caller. The call runs on Dispatchers.IO.
     */
    override suspend fun signup(email: String, password: String, firstName: String, lastName: String): a<MTError, MTUser> = withContext(Dispatchers.IO) {
        remoteDataSource.register(email, password, firstName, lastName)
    }

    override suspend fun getSubcategory(subcategoryId: Long): a<MTError, MTSubcategory> {
        return try {
            a.b(remoteDataSource.getSubcategory(subcategoryId))
        } catch (throwable: Throwable) {
            throwable.log()
            a.a(throwable.toMTError())
        }
    }

    override suspend fun likeTrack(trackId: Long): a<MTError, n0> = withContext(Dispatchers.IO) {
        remoteDataSource.likeTrack(trackId)
    }

    override suspend fun getPromotions(): a<MTError, Promotions> {
        return try {
            a.b(remoteDataSource.getPromotions())
        } catch (throwable: Throwable) {
            throwable.log()
            a.a(throwable.toMTError())
        }
    }

    override suspend fun recoverPassword(email: String): a<MTError, n0> = withContext(Dispatchers.IO) {
        remoteDataSource.resetPassword(email)
    }

    override suspend fun getSubcategories(tag: MTTag?, category: MTCategory?, pagination: Pagination?): a<MTError, PaginationResponse<MTSubcategory>> = withContext(Dispatchers.IO) {
        remoteDataSource.getSubcategories(tag, category, pagination)
    }

    override suspend fun loginFacebook(accessToken: String): a<MTError, MTAccessToken> = withContext(Dispatchers.IO) {
        remoteDataSource.loginWithFacebook(accessToken)
    }

    override suspend fun getTags(categoryId: Long?, subcategoryId: Long?, hasRecommended: Boolean?, hasFavorites: Boolean?, pagination: Pagination?): a<MTError, PaginationResponse<MTTag>> {
        return try {
            // Use the local data source when there is no connection
            val dataSource = if (isConnectedUseCase.isConnected()) remoteDataSource else localDataSource
            // Connectivity is checked once per call. If the remote request then fails, the error
            // is logged and returned, with no retry against localDataSource.
            a.b(dataSource.getTags(categoryId, subcategoryId, hasRecommended, hasFavorites, pagination))
        } catch (throwable: Throwable) {
            throwable.log()
            a.a(throwable.toMTError())
        }
    }

    override suspend fun refreshToken(refreshToken: String): a<MTError, MTAccessToken> = withContext(Dispatchers.IO) {
        remoteDataSource.refreshAccessToken(refreshToken)
    }

    override suspend fun login(email: String, password: String): a<MTError, MTAccessToken> = withContext(Dispatchers.IO) {
        remoteDataSource.login(email, password)
    }

    override suspend fun getCategories(pagination: Pagination?): a<MTError, PaginationResponse<MTCategory>> = withContext(Dispatchers.IO) {
        remoteDataSource.getCategories(pagination)
    }

    override suspend fun getTracks(
        tag: MTTag?,
        category: MTCategory?,
        subcategory: MTSubcategory?,
        recommended: Boolean?,
        pagination: Pagination?
    ): a<MTError, PaginationResponse<MTTrack>> = withContext(Dispatchers.IO) {
        // Use the local data source when there is no connection
        val dataSource = if (isConnectedUseCase.isConnected()) remoteDataSource else localDataSource
        // There is no try/catch here, so a throwable from either source reaches the caller. The
        // connectivity check also runs on Dispatchers.IO.
        dataSource.getTracks(tag, category, subcategory, recommended, pagination)
    }

    override suspend fun invalidateToken(accessToken: MTAccessToken): a<MTError, n0> = withContext(Dispatchers.IO) {
        remoteDataSource.logout(accessToken)
    }
}
