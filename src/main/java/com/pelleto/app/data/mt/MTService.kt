/*
 * Declares the Retrofit endpoints of the MT backend as suspend functions, grouped by resource:
 * OAuth login, refresh and revoke, the current user, catalogue lists, moods, playbacks, sessions,
 * promotions, products and Android subscriptions. Each call suspends until the body is parsed into
 * the given model and throws for a non-2xx status, so callers run it from a coroutine and handle
 * failures. List endpoints take a pagination map whose entries become query parameters and return
 * a PaginationResponse. Nullable query, field and part arguments are left out of the request when
 * null, and a List of tags becomes one repeated tags parameter per id.
 */
package com.pelleto.app.data.mt

import com.pelleto.app.data.mt.requests.CreateSubscriptionRequest
import com.pelleto.app.data.mt.requests.InvalidateTokenRequest
import com.pelleto.app.data.mt.requests.LoginFacebookRequest
import com.pelleto.app.data.mt.requests.LoginRequest
import com.pelleto.app.data.mt.requests.RefreshTokenRequest
import com.pelleto.app.data.mt.responses.CreateSubscriptionResponse
import com.pelleto.app.data.mt.responses.PaginationResponse
import com.pelleto.app.domain.models.MTAccessToken
import com.pelleto.app.domain.models.MTCategory
import com.pelleto.app.domain.models.MTMood
import com.pelleto.app.domain.models.MTPlayback
import com.pelleto.app.domain.models.MTPlaybackStats
import com.pelleto.app.domain.models.MTSession
import com.pelleto.app.domain.models.MTSubcategory
import com.pelleto.app.domain.models.MTTag
import com.pelleto.app.domain.models.MTTrack
import com.pelleto.app.domain.models.MTUser
import com.pelleto.app.domain.models.Products
import com.pelleto.app.domain.models.Promotions
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface MTService {

    // Auth

    @FormUrlEncoded
    @POST("request_restore_code/")
    suspend fun requestRestoreCode(@Field("email") email: String): ResponseBody

    /**
     * Shares its URL with refreshToken; only the body type and the nullability of the header
     * differ.
     */
    @POST("auth/oauth/token/")
    suspend fun login(@Header("Authorization") authorization: String,
                                @Body body: LoginRequest): MTAccessToken

    /**
     * Unlike login, no Authorization header is passed here.
     */
    @POST("auth/oauth/convert-token/")
    suspend fun loginWithFacebook(@Body body: LoginFacebookRequest): MTAccessToken

    @POST("auth/oauth/revoke-token/")
    suspend fun revokeToken(@Header("Authorization") authorization: String, @Body body: InvalidateTokenRequest): ResponseBody

    /**
     * Retrofit omits the Authorization header when null is passed, so the request can go out
     * without it.
     */
    @POST("auth/oauth/token/")
    suspend fun refreshToken(@Header("Authorization") authorization: String?,
                             @Body body: RefreshTokenRequest): MTAccessToken

    // User

    @POST("users/")
    @FormUrlEncoded
    suspend fun createUser(@Field("email") email: String, @Field("password") password: String,
                   @Field("first_name") name: String, @Field("country") country: String?): MTUser

    @GET("users/me/")
    suspend fun getCurrentUser(): MTUser

    @Multipart
    @PATCH("users/me/")
    suspend fun updateUser(@Part("first_name") firstName: RequestBody?,
                   @Part("country") country: RequestBody?,
                   @Part("gender") gender: RequestBody?,
                   @Part("birthday") birthday: RequestBody?,
                   @Part pictureFile: MultipartBody.Part?): MTUser

    // Categories

    @GET("categories/")
    suspend fun getCategories(@QueryMap pagination: Map<String, String>): PaginationResponse<MTCategory>

    // Subcategories

    @GET("subcategories/")
    suspend fun getSubcategories(@Query("tags") tags: List<Long>?,
                         @Query("category") categoryId: Long,
                         @QueryMap pagination: Map<String, String>): PaginationResponse<MTSubcategory>

    /**
     * The id is substituted into the path, e.g. 7 gives subcategories/7/.
     */
    @GET("subcategories/{id}/")
    suspend fun getSubcategory(@Path("id") subcategoryId: Long): MTSubcategory

    // Track

    @GET("tracks/")
    suspend fun getTracks(@Query("tags") tags: List<Long>?,
                  @Query("category") categoryId: Long?,
                  @Query("subcategory") subcategoryId: Long?,
                  @Query("likes") isFavorite: Boolean?,
                  @Query("is_recommended") isRecommended: Boolean?,
                  @QueryMap pagination: Map<String, String>): PaginationResponse<MTTrack>

    @GET("tracks/{id}/")
    suspend fun getTrack(@Path("id") trackId: Long): MTTrack

    /**
     * Sends no body, and the reply is left unparsed as a raw ResponseBody.
     */
    @POST("tracks/{id}/like/")
    suspend fun likeTrack(@Path("id") id: Long): ResponseBody

    // Tags

    @GET("tags/")
    suspend fun getTags(@Query("categories") categoryId: Long?,
                @Query("subcategories") subcategoryId: Long?,
                @Query("has_recommended") hasRecommended: Boolean?,
                @Query("has_favorites") hasFavorites: Boolean?,
                @QueryMap pagination: Map<String, String>): PaginationResponse<MTTag>

    // Mood

    @GET("moods/")
    suspend fun getMoods(@Query("date_after") dateAfter: String?, @Query("date_before") dateBefore: String?,
                 @QueryMap pagination: Map<String, String>): PaginationResponse<MTMood>
    /**
     * Form-encoded; the date string is sent exactly as passed, so the caller sets its format.
     */
    @POST("moods/")
    @FormUrlEncoded
    suspend fun createMood(@Field("level") level: Int, @Field("date") date: String): MTMood

    /**
     * Both level and date are required here, so an update always resends them along with the id in
     * the path.
     */
    @PATCH("moods/{moodId}/")
    @FormUrlEncoded
    suspend fun updateMood(@Path("moodId") moodId: Int, @Field("level") level: Int, @Field("date") date: String): MTMood


    // Playback

    @POST("playbacks/")
    suspend fun createPlayback(@Body playback: MTPlayback): MTPlayback

    /**
     * Unlike getMoods and getSessions, both bounds are non-null and are therefore always sent.
     */
    @GET("playbacks/stats/")
    suspend fun getPlaybackStats(@Query("started_after") startedAfter: String, @Query("started_before") startedBefore: String): MTPlaybackStats

    // Session

    @GET("sessions/")
    suspend fun getSessions(@Query("started_after") startedAfter: String?, @Query("started_before") startedBefore: String?,
                    @QueryMap pagination: Map<String, String>): PaginationResponse<MTSession>
    /**
     * MTSession is serialized as the JSON body, and the server's returned session is parsed back.
     */
    @POST("sessions/")
    suspend fun createSession(@Body session: MTSession): MTSession

    // Promotions

    @GET("promotions_text/")
    suspend fun getPromotions(): Promotions

    // Products

    @GET("products_id/")
    suspend fun getProducts(): Products

    // Subscription

    @POST("subscriptions/android/")
    suspend fun createSubscription(@Body createSubscriptionRequest: CreateSubscriptionRequest): CreateSubscriptionResponse

}
