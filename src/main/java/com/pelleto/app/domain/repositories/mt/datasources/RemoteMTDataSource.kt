/*
 * Implements MTDataSource by passing each call to MTService, turning domain objects such as tags,
 * categories and Pagination into the ids, flags and query maps the service takes. Most methods run
 * the call inside try and return Either, passing any caught throwable to checkThrowable before
 * toMTError maps it into Either.Left. getProducts, getPromotions, getTags, getSubcategory and
 * getTrack return the service result directly, so their failures reach the caller as exceptions.
 * Password login, token refresh and logout add the Basic header from authorizationHeader, while
 * Facebook login and registration send none.
 */
package com.pelleto.app.domain.repositories.mt.datasources

import arrow.core.Either
import com.pelleto.app.data.mt.MTService
import com.pelleto.app.data.mt.requests.InvalidateTokenRequest
import com.pelleto.app.data.mt.requests.LoginFacebookRequest
import com.pelleto.app.data.mt.requests.LoginRequest
import com.pelleto.app.data.mt.requests.Pagination
import com.pelleto.app.data.mt.requests.RefreshTokenRequest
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
import com.pelleto.app.domain.models.toMTError
import core.errors.checkThrowable
import okhttp3.Credentials
import okhttp3.ResponseBody
import java.nio.charset.StandardCharsets

class RemoteMTDataSource(
    private val service: MTService
) : MTDataSource {

    override suspend fun getProducts(): Products = service.getProducts()

    override suspend fun getPromotions(): Promotions = service.getPromotions()

    override suspend fun getTags(
        categoryId: Long?,
        subcategoryId: Long?,
        hasRecommended: Boolean?,
        hasFavorites: Boolean?,
        pagination: Pagination
    ): PaginationResponse<MTTag> {
        // Unlike getTracks, the nullable filters go to the service unchanged, so a false flag
        // stays false instead of becoming null, and nothing is caught here.
        return service.getTags(
            categoryId,
            subcategoryId,
            hasRecommended,
            hasFavorites,
            pagination.toQueryMap()
        )
    }

    override suspend fun getCategories(pagination: Pagination): Either<MTError, PaginationResponse<MTCategory>> {
        return try {
            val categories = service.getCategories(pagination.toQueryMap())
            Either.Right(categories)
        } catch (throwable: Throwable) {
            // checkThrowable runs before the mapping and sees the original throwable; if it
            // throws, no Left is returned and that exception leaves the method.
            checkThrowable(throwable)
            Either.Left(throwable.toMTError())
        }
    }

    override suspend fun getTracks(
        tag: MTTag?,
        category: MTCategory?,
        subcategory: MTSubcategory?,
        liked: Boolean?,
        pagination: Pagination
    ): Either<MTError, PaginationResponse<MTTrack>> {
        // Every failure here becomes Either.Left through toMTError after it is logged, so
        // callers get an error value instead of an exception.
        return try {
            // Only a tag with a positive id is sent, as a one-element list: id 7 gives [7], while
            // id 0, a negative id or no tag gives null.
            val ids = tag?.takeIf { it.id > 0 }?.let { listOf(it.id) }
            // A placeholder tag still matters even when its id was dropped above, because it turns
            // on the favorites flag below.
            val forTag = tag?.isPlaceholder() ?: false

            // The category id is sent only for a category that is not special and only when no
            // subcategory is given; category 3 with subcategory 9 sends only subcategoryId 9.
            val categoryId = category?.takeIf {
                !it.isSpecial() && subcategory == null
            }?.id

            val subcategoryId = subcategory?.id

            // Only sent as true, otherwise left out of the query
            val recommended = if (category?.isAll() == true) true else null

            // Like recommended, this is either true or null and never false. It is true only for
            // the favorite category, a placeholder tag or a request for liked tracks.
            val favorites = category?.takeIf {
                // For a category that is not the favorite one, takeIf yields null and the elvis
                // branch decides. A placeholder tag or liked == true gives true, and liked false
                // or null without a placeholder tag gives null.
                it.isFavorite()
            }?.let { true } ?: if (forTag || liked == true) true else null

            // Arguments are positional, so their order must match MTService.getTracks: ids,
            // categoryId, subcategoryId, favorites, then recommended, then the query map.
            val tracks = service.getTracks(
                ids,
                categoryId,
                subcategoryId,
                favorites,
                recommended,
                pagination.toQueryMap()
            )

            Either.Right(tracks)
        } catch (throwable: Throwable) {
            checkThrowable(throwable)
            Either.Left(throwable.toMTError())
        }
    }

    override suspend fun getSubcategories(
        tag: MTTag?,
        category: MTCategory,
        pagination: Pagination
    ): Either<MTError, PaginationResponse<MTSubcategory>> {
        return try {
            // Uses the same positive-id filter as getTracks, and the required category's id is
            // passed unconditionally.
            val ids = tag?.takeIf { it.id > 0 }?.let { listOf(it.id) }

            val subcategories = service.getSubcategories(
                ids,
                category.id,
                pagination.toQueryMap()
            )

            Either.Right(subcategories)
        } catch (throwable: Throwable) {
            checkThrowable(throwable)
            Either.Left(throwable.toMTError())
        }
    }

    /**
     * Not wrapped in Either, so a failing request throws to the caller.
     */
    override suspend fun getSubcategory(subcategoryId: Long): MTSubcategory {
        return service.getSubcategory(subcategoryId)
    }

    override suspend fun getTrack(trackId: Long): MTTrack {
        return service.getTrack(trackId)
    }

    override suspend fun login(email: String, password: String): Either<MTError, MTAccessToken> {
        return try {
            // The user's email and password go in the request body, while the header carries the
            // client credentials.
            val accessToken = service.login(
                authorizationHeader(),
                LoginRequest(
                    email,
                    password
                )
            )

            Either.Right(accessToken)
        } catch (throwable: Throwable) {
            checkThrowable(throwable)
            Either.Left(throwable.toMTError())
        }
    }

    override suspend fun loginWithFacebook(facebookToken: String): Either<MTError, MTAccessToken> {
        return try {
            // No authorization header is added to this request, unlike login.
            val accessToken = service.loginWithFacebook(
                LoginFacebookRequest(
                    token = facebookToken
                )
            )

            Either.Right(accessToken)
        } catch (throwable: Throwable) {
            checkThrowable(throwable)
            Either.Left(throwable.toMTError())
        }
    }

    override suspend fun register(
        email: String,
        password: String,
        firstName: String,
        country: String?
    ): Either<MTError, MTUser> {
        return try {
            // country is passed through as given, including null.
            val user = service.createUser(email, password, firstName, country)
            Either.Right(user)
        } catch (throwable: Throwable) {
            checkThrowable(throwable)
            Either.Left(throwable.toMTError())
        }
    }

    override suspend fun refreshAccessToken(refreshToken: String): Either<MTError, MTAccessToken> {
        return try {
            val accessToken = service.refreshToken(
                authorizationHeader(),
                RefreshTokenRequest(
                    refreshToken
                )
            )

            Either.Right(accessToken)
        } catch (throwable: Throwable) {
            checkThrowable(throwable)
            Either.Left(throwable.toMTError())
        }
    }

    override suspend fun resetPassword(email: String): Either<MTError, ResponseBody> {
        return try {
            // On success the raw ResponseBody is returned unread, and the caller decides whether
            // to consume or close it.
            val emptyContentResponse = service.requestRestoreCode(email)
            Either.Right(emptyContentResponse)
        } catch (throwable: Throwable) {
            checkThrowable(throwable)
            Either.Left(throwable.toMTError())
        }
    }

    override suspend fun likeTrack(trackId: Long): Either<MTError, ResponseBody> {
        return try {
            val emptyContentResponse = service.likeTrack(trackId)
            Either.Right(emptyContentResponse)
        } catch (throwable: Throwable) {
            checkThrowable(throwable)
            Either.Left(throwable.toMTError())
        }
    }

    override suspend fun logout(token: MTAccessToken): Either<MTError, ResponseBody> {
        return try {
            // Only the accessToken string of the MTAccessToken is sent for revocation.
            val emptyContentResponse = service.revokeToken(
                authorizationHeader(),
                InvalidateTokenRequest(
                    token.accessToken
                )
            )
            Either.Right(emptyContentResponse)
        } catch (throwable: Throwable) {
            checkThrowable(throwable)
            Either.Left(throwable.toMTError())
        }
    }

    // Basic auth header built from the API client credentials
    fun authorizationHeader(): String {
        // Credentials.basic joins id and secret with a colon, encodes the result in ISO-8859-1,
        // Base64-encodes the bytes and prefixes "Basic ". A new string is built on every call.
        return Credentials.basic("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", StandardCharsets.ISO_8859_1)
    }
}
