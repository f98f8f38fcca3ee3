/*
 * Drives the mood screens of HomeActivity under Robolectric against the rule's server, then checks
 * where navigation lands and what the server or the local repository holds. Each test launches
 * HomeActivity and reads the current screen through the nav controller of fragmentNavContainer.
 * sendMood chooses a level and presses send, then polls until the screen changes or a toast
 * appears. State is set up first through use cases resolved from Koin, such as marking the
 * tutorial shown. The server is stopped or restarted to exercise a failing send and a later sync.
 */
package com.pelleto.app

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.pelleto.app.data.mt.requests.Pagination
import com.pelleto.app.domain.models.MTMood
import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.domain.usecases.metrics.SyncUserDataUseCase
import com.pelleto.app.domain.usecases.user.SetSubscriptionInfoShownAtUseCase
import com.pelleto.app.domain.usecases.user.ShouldShowMoodsTutorialUseCase
import com.pelleto.app.ui.home.HomeActivity
import com.pelleto.app.ui.home.mood.MoodsFragment
import com.pelleto.app.ui.home.mood.MoodsTutorialFragment
import core.result.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import java.util.Date

/**
 * The application is loaded lazily, only when a test first reaches it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MoodsTest : KoinComponent {
    /**
     * Gives each test the application, the server the app talks to, and logIn. It is a rule, so
     * each test gets it anew.
     */
    @get:Rule val app = AppRule()

    @Test
    fun introGoesOnToTheMoodHomeAndOpensOnlyOnce() {
        val home = launchHome()
        // On a first launch with nothing set up, the intro is shown before the mood home.
        assertEquals(R.id.moodIntroFragment, home.destination())

        (home.fragment() as MoodsTutorialFragment).binding!!.button.performClick()
        idle()

        assertEquals(R.id.moodHomeFragment, home.destination())
        // A second launch goes straight to the mood home, so the intro is shown only once.
        assertEquals(R.id.moodHomeFragment, launchHome().destination())
    }

    @Test
    fun loggedInTheMoodIsCreatedThenUpdatedTheSameDay() {
        app.logIn()
        // Marking the tutorial shown makes the launch open the mood home directly instead of the
        // intro.
        get<ShouldShowMoodsTutorialUseCase>().setTutorialShown()
        // The daily plans screen for a free user is seen, so the music list stays in front.
        get<SetSubscriptionInfoShownAtUseCase>()(Date())
        val home = launchHome()

        sendMood(home, MTMood.Level.HAPPY)
        // The query covers only today, so it lists just the mood sent here.
        assertEquals(listOf(MTMood.Level.HAPPY), serverMoodsToday())

        // Going back to the mood home lets a second mood be sent on the same day.
        home.navController().navigate(R.id.moodHomeFragment)
        idle()
        sendMood(home, MTMood.Level.SAD)
        // Still one entry, now SAD: a second mood on the same day replaces the first instead of
        // being added.
        assertEquals(listOf(MTMood.Level.SAD), serverMoodsToday())

        // A mood the server can't take shows the error, and the mood screen stays to send again
        home.navController().navigate(R.id.moodHomeFragment)
        idle()
        app.server.stop()
        sendMood(home, MTMood.Level.HAPPY, fails = true)
        assertEquals(R.id.moodHomeFragment, home.destination())
    }

    @Test
    fun loggedOutTheMoodIsKeptLocallyAndSyncedAfterLogin() = runBlocking {
        get<ShouldShowMoodsTutorialUseCase>().setTutorialShown()
        sendMood(launchHome(), MTMood.Level.RELAXED)
        val repository = get<UserRepository>()
        // Logged out, the mood goes to the local repository instead of the server.
        assertEquals(listOf(MTMood.Level.RELAXED), (repository.getMoods() as Result.Success).value.map { it.level })

        app.logIn()
        // With the server unreachable, the mood stays for the next sync
        val port = java.net.URI(app.server.baseUrl()).port
        app.server.stop()
        get<SyncUserDataUseCase>().execute()
        assertEquals(listOf(MTMood.Level.RELAXED), (repository.getMoods() as Result.Success).value.map { it.level })
        app.server = server.MTServer.start(port)
        // The app logs in again against the restarted server before the sync runs.
        app.logIn()
        get<SyncUserDataUseCase>().execute()

        assertEquals(listOf(MTMood.Level.RELAXED), serverMoodsToday())
        // Once synced, the mood is removed from the local store, so it is not sent a second time.
        assertTrue((repository.getMoods() as Result.Success).value.isEmpty())
    }

    @Test
    fun skipLeadsToTheMusicListAndTheMoodScreensDoNotOpenAgainThatDay() = runBlocking {
        get<ShouldShowMoodsTutorialUseCase>().setTutorialShown()
        val home = launchHome()
        // Sending before a mood is chosen is ignored.
        (home.fragment() as MoodsFragment).binding!!.button.performClick()
        idle()
        // The click left the screen where it was.
        assertEquals(R.id.moodHomeFragment, home.destination())

        // performIdentifierAction returns true only if the menu ran an item with the moodSkip id.
        assertTrue(home.binding.toolbar.menu.performIdentifierAction(R.id.moodSkip, 0))
        idle()

        // The music list is a nested graph, so the test compares its id with the parent of the
        // current destination.
        assertEquals(R.id.musicsListFragment, home.navController().currentDestination!!.parent!!.id)
        // A new launch on the same day also opens the music list. Skipping stored no mood locally.
        assertEquals(R.id.musicsListFragment, launchHome().navController().currentDestination!!.parent!!.id)
        assertTrue((get<UserRepository>().getMoods() as Result.Success).value.isEmpty())
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and navigation
     * exist when it returns.
     */
    private fun launchHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun HomeActivity.navController() = Navigation.findNavController(this, R.id.fragmentNavContainer)

    private fun HomeActivity.destination() = navController().currentDestination!!.id

    /**
     * The nav host's primary navigation fragment is the screen being shown. The !! fails the test
     * if there is none.
     */
    private fun HomeActivity.fragment(): Fragment =
        supportFragmentManager.findFragmentById(R.id.fragmentNavContainer)!!.childFragmentManager.primaryNavigationFragment!!

    /** Chooses the level on the mood home and sends it, then waits for the music list (or, if it fails, the error). */
    private fun sendMood(home: HomeActivity, level: MTMood.Level, fails: Boolean = false) {
        val fragment = home.fragment() as MoodsFragment
        idle()
        // The list items follow getAllLevels, so a level's index there is its adapter position.
        // The idle before this lets the list lay out its rows.
        fragment.binding!!.recyclerView.findViewHolderForAdapterPosition(MTMood.Level.getAllLevels().indexOf(level))!!
            .itemView.performClick()
        fragment.binding!!.button.performClick()
        // Polls every 20 ms for up to 10 s, running the main looper each time, because the send
        // finishes on other threads. With fails, the wait ends at the first toast; otherwise it
        // ends once the screen has left the mood home.
        val end = System.currentTimeMillis() + 10_000
        while (if (fails) ShadowToast.getLatestToast() == null else home.destination() == R.id.moodHomeFragment) {
            assertTrue(if (fails) "no error shown" else "the mood was not sent", System.currentTimeMillis() < end)
            Thread.sleep(20)
            idle()
        }
    }

    private fun serverMoodsToday() = runBlocking {
        // Today's moods as the server reports them, read from the first page of a default
        // Pagination.
        val page = get<UserRepository>().getMoodsPage(Date(), Date(), Pagination())
        (page as Result.Success).value.results!!.map { it.level }
    }

    /**
     * Runs every task queued on the main looper, so posted UI work and navigation happen before
     * the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
