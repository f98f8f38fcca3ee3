/*
 * Declares the app's data contract for products, promotions, the category and tag catalogue,
 * tracks and account actions. Every call suspends and returns an Either with MTError on the left,
 * so callers always handle a Left or Right result. Listing calls take a Pagination and return a
 * PaginationResponse page, while single-item calls return one model. MTDataSource returns bare
 * values for products, promotions, tags, a single track and a single subcategory. Whatever builds
 * this repository from data sources therefore has to turn those values, and anything they throw,
 * into Either.
 */
package com.pelleto.app.domain.repositories.mt

import arrow.core.Either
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
import okhttp3.ResponseBody

interface MTRepository {
    suspend fun getProducts(): Either<MTError, Products>
    suspend fun getPromotions(): Either<MTError, Promotions>
    suspend fun getCategories(pagination: Pagination): Either<MTError, PaginationResponse<MTCategory>>
    /**
     * categoryId and subcategoryId default to null, but hasRecommended and hasFavorites have no
     * default, so each caller passes them, even when the value is null.
     */
    suspend fun getTags(
        categoryId: Long? = null,
        subcategoryId: Long? = null,
        hasRecommended: Boolean?,
        hasFavorites: Boolean?,
        pagination: Pagination
    ): Either<MTError, PaginationResponse<MTTag>>

    /**
     * category is required here, while tag may be null.
     */
    suspend fun getSubcategories(
        tag: MTTag?,
        category: MTCategory,
        pagination: Pagination
    ): Either<MTError, PaginationResponse<MTSubcategory>>

    suspend fun getTracks(
        tag: MTTag?,
        category: MTCategory?,
        subcategory: MTSubcategory?,
        liked: Boolean?,
        pagination: Pagination
    ): Either<MTError, PaginationResponse<MTTrack>>
    suspend fun getTrack(trackId: Long): Either<MTError, MTTrack>
    suspend fun getSubcategory(subcategoryId: Long): Either<MTError, MTSubcategory>

    suspend fun likeTrack(trackId: Long): Either<MTError, ResponseBody>

    suspend fun register(
        email: String,
        password: String,
        firstName: String,
        country: String?
    ): Either<MTError, MTUser>

    suspend fun login(
        email: String,
        password: String
    ): Either<MTError, MTAccessToken>

    suspend fun loginWithFacebook(facebookToken: String): Either<MTError, MTAccessToken>

    /**
     * logout takes the whole MTAccessToken, whereas refreshAccessToken takes only the refresh
     * token string.
     */
    suspend fun logout(token: MTAccessToken): Either<MTError, ResponseBody>

    suspend fun refreshAccessToken(refreshToken: String): Either<MTError, MTAccessToken>

    suspend fun resetPassword(email: String): Either<MTError, ResponseBody>
}
