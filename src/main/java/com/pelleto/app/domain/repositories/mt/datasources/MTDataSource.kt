/*
 * Declares the contract each source of MT data implements, such as LocalMTDataSource over the
 * database. Most calls return Either with MTError on the left. getProducts, getPromotions,
 * getTags, getTrack and getSubcategory return bare models instead, so their failures can only
 * surface as thrown exceptions for the caller to handle.
 */
package com.pelleto.app.domain.repositories.mt.datasources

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

interface MTDataSource {
    suspend fun getProducts(): Products
    suspend fun getPromotions(): Promotions
    suspend fun getCategories(pagination: Pagination): Either<MTError, PaginationResponse<MTCategory>>
    /**
     * Unlike MTRepository.getTags, no parameter has a default, so all five are passed on every
     * call.
     */
    suspend fun getTags(
        categoryId: Long?,
        subcategoryId: Long?,
        hasRecommended: Boolean?,
        hasFavorites: Boolean?,
        pagination: Pagination
    ): PaginationResponse<MTTag>

    suspend fun getSubcategories(
        tag: MTTag?,
        category: MTCategory,
        pagination: Pagination
    ): Either<MTError, PaginationResponse<MTSubcategory>>

    /**
     * A liked value of true asks for liked tracks only; LocalMTDataSource treats false the same as
     * null.
     */
    suspend fun getTracks(
        tag: MTTag?,
        category: MTCategory?,
        subcategory: MTSubcategory?,
        liked: Boolean?,
        pagination: Pagination
    ): Either<MTError, PaginationResponse<MTTrack>>

    /**
     * Returns the model directly, so a failed lookup cannot be expressed as a Left here.
     */
    suspend fun getTrack(trackId: Long): MTTrack
    suspend fun getSubcategory(subcategoryId: Long): MTSubcategory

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
     * Takes the whole access token object, not just its string.
     */
    suspend fun logout(token: MTAccessToken): Either<MTError, ResponseBody>
    suspend fun refreshAccessToken(refreshToken: String): Either<MTError, MTAccessToken>

    suspend fun resetPassword(email: String): Either<MTError, ResponseBody>
}
