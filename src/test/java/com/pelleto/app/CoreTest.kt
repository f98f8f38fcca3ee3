/*
 * Runs the app's data layer against the replacement server that AppRule starts, covering token
 * refresh, preference round trips, the offline favourites copy and the mapping of server errors.
 * Each test gets a fresh server and Koin graph from the rule, and the tests take their use cases
 * and repositories straight from Koin.
 */
package com.pelleto.app

import android.content.Context
import android.net.ConnectivityManager
import com.pelleto.app.data.mt.requests.Pagination
import com.pelleto.app.domain.db.DbService
import com.pelleto.app.domain.models.MTCategory
import com.pelleto.app.domain.models.MTTag
import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.domain.usecases.auth.LoginUseCase
import com.pelleto.app.domain.usecases.data.GetTracksUseCase
import com.pelleto.app.domain.usecases.db.StoreLocalDataUseCase
import com.pelleto.app.domain.usecases.user.GetUserUseCase
import com.pelleto.app.domain.usecases.user.LikeTrackUseCase
import core.result.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CoreTest : KoinComponent {
    @get:Rule val app = AppRule()

    @Test
    fun expiredTokenIsRefreshedOnceOn401() = runBlocking {
        val token = app.logIn()
        // After this, the old token is rejected, so the user request below can succeed only if the
        // stored token is refreshed and the request is retried.
        app.server.expireTokens()

        val user = get<GetUserUseCase>().execute()

        assertEquals("user@example.com", (user as Result.Success).value.email)
        // A different stored access token shows that the refresh replaced the token obtained at
        // login.
        assertNotEquals(token.accessToken, get<UserRepository>().getAccessToken()!!.accessToken)
    }

    @Test
    fun preferenceValuesRoundTrip() {
        val repository = get<UserRepository>()
        // Each date gets its own millisecond value, so a setter and getter that share the wrong
        // key would fail the matching assert.
        repository.setSkipMoodsDate(Date(1_000))
        repository.setSkipRegistrationInfoDate(Date(2_000))
        repository.setSubscriptionInfoShownAt(Date(3_000))
        repository.setLocale(Locale("es"))

        assertEquals(Date(1_000), repository.getSkipMoodsDate())
        assertEquals(Date(2_000), repository.getSkipRegistrationInfoDate())
        assertEquals(Date(3_000), repository.getSubscriptionInfoShownAt())
        assertEquals(Locale("es"), repository.getLocale())
    }

    @Test
    fun favouritesAreStoredInRoomAndReadOffline() = runBlocking {
        app.logIn()
        get<LikeTrackUseCase>().execute(3)
        get<LikeTrackUseCase>().execute(6)
        // Tracks 3 and 6 are liked first, so the stored copy holds those favourites. The tags
        // expected in Room, ids 1 to 3, come from the server's data for them.
        get<StoreLocalDataUseCase>().execute()
        assertEquals(listOf(1L, 2L, 3L), get<DbService>().getTags().results!!.map { it.id }.sorted())

        val connectivity = app.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, IsConnectedUseCase reports false (a null network never equals
        // true), so the reads below must be served from the local copy.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val favorites = get<MTCategory>(named("favorites"))
        val all = get<GetTracksUseCase>().getTracks(null, favorites, null, Pagination())
        // Filtering the same favourites by tag 2 is expected to keep only track 3, so the offline
        // path must apply the tag filter and not just return every favourite.
        val nature = get<GetTracksUseCase>().getTracks(MTTag(2, "Nature"), favorites, null, Pagination())

        assertEquals(listOf(3L, 6L), (all as Result.Success).value.results!!.map { it.id }.sorted())
        assertEquals(listOf(3L), (nature as Result.Success).value.results!!.map { it.id })
    }

    @Test
    fun serverErrorsBecomeMTErrorsWithTheServersMessage() = runBlocking {
        // No account exists for this address, so the server rejects the login.
        val result = get<LoginUseCase>().execute("nobody@example.com", "wrong")

        val error = (result as Result.Error).error
        assertEquals("Invalid credentials given.", error.resolveMessage(app.app))
        // A failed login must leave no access token stored.
        assertTrue(get<UserRepository>().getAccessToken() == null)
    }
}
