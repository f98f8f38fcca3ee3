/*
 * Answers MTDataSource requests from the local database through DbService. Tracks are filtered and
 * paged in memory. getTracks loads stored tracks for a category and tag, applies the liked filter,
 * then cuts out the requested page. It builds a PaginationResponse shaped like a server page, with
 * page numbers as the next and previous values. Any exception from the database or from the paging
 * is caught and returned as an MTError on the left.
 */
package com.pelleto.app.domain.repositories.mt.datasources

import arrow.core.Either
import com.pelleto.app.data.mt.requests.Pagination
import com.pelleto.app.data.mt.responses.PaginationResponse
import com.pelleto.app.domain.db.DbService
import com.pelleto.app.domain.models.MTAccessToken
import com.pelleto.app.domain.models.MTCategory
import com.pelleto.app.domain.models.MTError
import com.pelleto.app.domain.models.MTSubcategory
import com.pelleto.app.domain.models.MTTag
import com.pelleto.app.domain.models.MTTrack
import com.pelleto.app.domain.models.MTUser
import com.pelleto.app.domain.models.Products
import com.pelleto.app.domain.models.Promotions
import com.pelleto.app.domain.models.toMTError
import okhttp3.ResponseBody

internal class LocalMTDataSource(private val service: DbService) : MTDataSource {
    override suspend fun getCategories(pagination: Pagination): Either<MTError, PaginationResponse<MTCategory>> {
        TODO()
    }

    override suspend fun getTags(
        categoryId: Long?,
        subcategoryId: Long?,
        hasRecommended: Boolean?,
        hasFavorites: Boolean?,
        pagination: Pagination
    ): PaginationResponse<MTTag> {
        return service.getTags()
    }

    override suspend fun getSubcategories(
        tag: MTTag?,
        category: MTCategory,
        pagination: Pagination
    ): Either<MTError, PaginationResponse<MTSubcategory>> {
        TODO()
    }

    override suspend fun getTracks(
        tag: MTTag?,
        category: MTCategory?,
        subcategory: MTSubcategory?,
        liked: Boolean?,
        pagination: Pagination
    ): Either<MTError, PaginationResponse<MTTrack>> {
        // Database failures are turned into an MTError
        return Either.catch {
            // Only category and tag reach the database, in that order. If the stored results are
            // null, they count as an empty list.
            service.getTracks(category, tag)
                .let { stored ->
                    // The stored rows keep no subcategory; the liked flag and the page apply here,
                    // and a later page names its previous one, as the server's pages do.
                    val tracks = stored.results.orEmpty().filter { liked != true || it.isLiked }
                    // Pages are numbered from 1, so page 2 with pageSize 10 starts at index 10. A
                    // page below 1 gives a negative offset, which drop rejects with
                    // IllegalArgumentException; the catch above turns that into an MTError.
                    val from = (pagination.page - 1) * pagination.pageSize
                    // count is the size of the whole filtered list, not the size of this page.
                    PaginationResponse(
                        count = tracks.size,
                        next = if (from + pagination.pageSize < tracks.size) "${pagination.page + 1}" else null,
                        previous = if (pagination.page > 1) "${pagination.page - 1}" else null,
                        results = tracks.drop(from).take(pagination.pageSize).toMutableList()
                    )
                }
        }.mapLeft { it.toMTError() }
    }

    override suspend fun getTrack(trackId: Long): MTTrack {
        TODO()
    }

    override suspend fun getSubcategory(subcategoryId: Long): MTSubcategory {
        TODO()
    }

    override suspend fun likeTrack(trackId: Long): Either<MTError, ResponseBody> {
        TODO()
    }

    override suspend fun loginWithFacebook(facebookToken: String): Either<MTError, MTAccessToken> {
        TODO()
    }

    override suspend fun logout(token: MTAccessToken): Either<MTError, ResponseBody> {
        TODO()
    }

    override suspend fun resetPassword(email: String): Either<MTError, ResponseBody> {
        TODO()
    }

    override suspend fun getProducts(): Products {
        TODO()
    }

    override suspend fun getPromotions(): Promotions {
        TODO()
    }

    override suspend fun register(
        email: String,
        password: String,
        firstName: String,
        country: String?
    ): Either<MTError, MTUser> {
        TODO()
    }

    override suspend fun login(
        email: String,
        password: String
    ): Either<MTError, MTAccessToken> {
        TODO()
    }

    override suspend fun refreshAccessToken(refreshToken: String): Either<MTError, MTAccessToken> {
        TODO()
    }
}
