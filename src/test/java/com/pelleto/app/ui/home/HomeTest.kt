/*
 * Drives HomeActivity's music home under Robolectric: category cards, subcategory and track grids,
 * tags, favourites, the daily plans screen and the mini player. launch stores today's mood date
 * and, unless told otherwise, the plans date. It then installs a FragmentFactory that builds a
 * blank Fragment for any app class outside the categories, subcategories and tracks packages,
 * builds the activity and keeps its NavController. The row helpers read only the RecyclerViews'
 * attached children, so texts, click and waitFor see laid-out rows only; waitFor polls through
 * app.idleUntil and puts the last texts seen in its failure message.
 */
package com.pelleto.app.ui.home

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.pelleto.app.AppRule
import com.pelleto.app.R
import com.pelleto.app.domain.models.MTCategory
import com.pelleto.app.domain.usecases.data.GetTrackUseCase
import com.pelleto.app.domain.usecases.user.LikeTrackUseCase
import com.pelleto.app.domain.usecases.user.MoodSetOrSkippedUseCase
import com.pelleto.app.domain.usecases.user.SetSubscriptionInfoShownAtUseCase
import com.pelleto.app.player.MediaPlayerUtils
import com.pelleto.app.player.ServiceStatus
import com.pelleto.app.ui.home.categories.CategoriesFragment
import core.result.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.util.Date

/**
 * The home screens as HomeActivity hosts them, against the replacement server. Other issues'
 * screens (player, plans, profile) are stood in for by blank fragments: only the way to them is
 * checked here.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeTest : KoinComponent {
    /**
     * One rule instance per test supplies the application, the server, logIn and
     * bindMediaPlayerService.
     */
    @get:Rule val app = AppRule()

    /**
     * Set by launch; a second launch replaces both.
     */
    private lateinit var activity: HomeActivity
    private lateinit var nav: NavController
    /**
     * Matched against fully qualified class names: for example,
     * com.pelleto.app.ui.home.categories.CategoriesFragment matches, while a class in any other
     * app package does not.
     */
    private val homeScreens = Regex("\\.ui\\.home\\.(categories|subcategories|tracks)\\.")

    /** Opens the music home (today's mood already set); a logged-in user has seen today's plans. */
    private fun launch(subscriptionInfoSeen: Boolean = true) {
        get<MoodSetOrSkippedUseCase>().execute(Date())
        // With subscriptionInfoSeen false the stored date is left alone, so a test can first set
        // it into the past.
        if (subscriptionInfoSeen) get<SetSubscriptionInfoShownAtUseCase>()(Date())
        val controller = Robolectric.buildActivity(HomeActivity::class.java)
        // Set before the screens start, so that the nav host's fragments inherit it.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Classes outside the app, such as NavHostFragment, and the home screens go through
            // the default factory.
            override fun instantiate(loader: ClassLoader, name: String): Fragment =
                if (name.startsWith("com.pelleto.app.") && !homeScreens.containsMatchIn(name)) Fragment()
                else super.instantiate(loader, name)
        }
        activity = controller.setup().get()
        // The nav host is looked up by its container id in HomeActivity's layout.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavContainer) as NavHostFragment
        nav = host.navController
    }

    private fun view(id: Int): View = activity.findViewById<View>(id)!!

    /** A row's label: the row itself (a tag) or its text view. */
    private fun label(row: View, text: Int) = (if (text == 0) row else row.findViewById<View>(text)!!) as TextView

    /**
     * A list that is not on screen yields an empty list, so waits keep polling instead of
     * throwing.
     */
    private fun rows(list: Int) = activity.findViewById<RecyclerView>(list)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }.orEmpty()

    /**
     * A text id of 0 means the row is itself the TextView, as tag rows are.
     */
    private fun texts(list: Int, text: Int = 0) = rows(list).map { label(it, text).text.toString() }

    /**
     * On a timeout, the assertion message shows the texts last seen.
     */
    private fun waitFor(list: Int, text: Int, expected: List<String>) {
        val done = app.idleUntil { texts(list, text) == expected }
        assertTrue(texts(list, text).toString(), done)
    }

    /**
     * first throws if no row has that label.
     */
    private fun click(list: Int, name: String, text: Int = 0) = rows(list).first { label(it, text).text == name }.performClick()

    /**
     * The four main category cards, addressed by index 0 to 3.
     */
    private fun card(n: Int) = view(listOf(R.id.mainCategory1, R.id.mainCategory2, R.id.mainCategory3, R.id.mainCategory4)[n])

    private fun cardName(n: Int) = label(card(n), R.id.textView).text.toString()

    @Test
    fun categoriesLoadAndTheTopButtonsWaitForALogin() {
        launch()
        // The server holds three categories, so the fourth card stays hidden.
        assertTrue(app.idleUntil { cardName(0) == "Sleep" })
        assertEquals(listOf("Sleep", "Meditation", "Focus"), (0..2).map { cardName(it) })
        assertFalse(card(3).isShown)
        assertFalse(view(R.id.errorTextView).isShown)
        // The first top button stays disabled while the user is logged out.
        assertFalse(view(R.id.horizontalCategoryButton1).isEnabled)

        // Logged out, the menu's profile item opens the sign-in screens as a modal.
        shadowOf(activity).clickMenuItem(R.id.action_profile)
        // The started intent names AuthActivity and carries the modal flag set to true.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.pelleto.app.ui.auth.AuthActivity", intent.component!!.className)
        assertTrue(intent.getBooleanExtra("IS_MODAL", false))

        // A category the server holds no subcategories for opens its tracks, and the loading ends
        val categories = (activity.supportFragmentManager.findFragmentById(R.id.fragmentNavContainer)!!
            .childFragmentManager.primaryNavigationFragment as CategoriesFragment).categoriesViewModel
        // The server holds no subcategories for category 99, so checkSubcategories goes straight
        // to the tracks grid.
        categories.checkSubcategories(MTCategory(99, "Empty"))
        assertTrue(app.idleUntil { nav.currentDestination?.id == R.id.tracksGridFragment })
        // The loading flag must be reset on this path too.
        assertEquals(false, categories.loading.value)
        // Back returns to the categories; the test waits for the first card to show again before
        // stopping the server.
        nav.popBackStack()
        assertTrue(app.idleUntil { activity.findViewById<View>(R.id.mainCategory1)?.isShown == true })

        // Subcategories that can't be had show the error, and the loading ends
        app.server.stop()
        // With the server stopped, a card click fails to load, so the error must show and the
        // loading image must be hidden.
        card(0).performClick()
        assertTrue(app.idleUntil { view(R.id.errorTextView).isShown })
        assertFalse(view(R.id.loadingImageView).isShown)
    }

    @Test
    fun offlineTheCategoriesShowTheOfflineState() {
        val connectivity = app.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clearing the network before launch makes the app start offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        launch()
        // Offline, the top buttons and the category cards are hidden, and no error shows.
        assertTrue(app.idleUntil { !view(R.id.horizontalCategoryButton1).isShown })
        assertFalse(card(0).isShown)
        assertFalse(view(R.id.errorTextView).isShown)
    }

    @Test
    fun aLoggedInFreeUserGetsThePlansOnceADay() {
        app.logIn()
        // Date(0) puts the last showing far in the past, so the first launch opens the plans.
        get<SetSubscriptionInfoShownAtUseCase>()(Date(0))
        launch(subscriptionInfoSeen = false)
        assertTrue(app.idleUntil { nav.currentDestination?.id == R.id.plansFragment })
        // The plans were already shown once today, so a second launch stays on the categories.
        launch(subscriptionInfoSeen = false)
        assertTrue(app.idleUntil { card(0).isShown })
        assertEquals(R.id.categoriesFragment, nav.currentDestination?.id)
    }

    @Test
    fun favouritesShowOnlyTheLikedTracks() {
        app.logIn()
        // Each call builds a new activity and waits for the first top button to become enabled
        // before clicking it.
        fun openFavourites() {
            launch()
            app.idleUntil { view(R.id.horizontalCategoryButton1).isEnabled }
            view(R.id.horizontalCategoryButton1).performClick()
        }
        // None liked yet: the favourites show their empty state
        openFavourites()
        assertTrue(app.idleUntil { activity.findViewById<View>(R.id.emptyFavorites)?.isShown == true })
        // Tracks 1 and 3 are liked; their titles are the ones the grid must list.
        runBlocking { get<LikeTrackUseCase>().run { execute(1); execute(3) } }
        openFavourites()
        waitFor(R.id.tracksRecyclerView, R.id.title, listOf("Slow piano", "Soft rain"))
        assertFalse(view(R.id.emptyFavorites).isShown)
    }

    @Test
    fun aTagFiltersTheGridAndAFreeUsersPremiumTrackOpensThePlans() {
        app.logIn()
        launch()
        app.idleUntil { card(0).isShown }
        card(0).performClick()
        // The first card's subcategories, shown once its click has loaded them.
        waitFor(R.id.subcategoriesRecyclerView, R.id.textView, listOf("Night piano", "Rain and wind"))
        // Each card shows its picture (loaded once its placeholder is).
        assertTrue(app.idleUntil { rows(R.id.subcategoriesRecyclerView).all { it.findViewById<ImageView>(R.id.imageView)!!.drawable != null } })
        click(R.id.subcategoriesRecyclerView, "Night piano", R.id.textView)
        waitFor(R.id.tracksRecyclerView, R.id.title, listOf("Slow piano", "Night drift"))
        // For this logged-in user the tag list starts with Favourites; the logged-out test below
        // shows no such tag.
        waitFor(R.id.tagsRecyclerView, 0, listOf("Favourites", "Piano", "Ambient"))

        // The Ambient tag leaves only Night drift in the grid.
        click(R.id.tagsRecyclerView, "Ambient")
        waitFor(R.id.tracksRecyclerView, R.id.title, listOf("Night drift"))
        // Share sends the subcategory's dynamic link.
        shadowOf(activity).clickMenuItem(R.id.action_share)
        // The share goes through a chooser, so the send intent itself sits in EXTRA_INTENT.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://app.deeplinks.example/share/subcategory-1", shared.getStringExtra(Intent.EXTRA_TEXT))
        // For this free user, Night drift opens the plans instead of the player.
        click(R.id.tracksRecyclerView, "Night drift", R.id.title)
        assertTrue(app.idleUntil { nav.currentDestination?.id == R.id.plansFragment })
    }

    @Test
    fun theListShowsItsTracksWithALockOnPremiumOnesAndAFreeOneOpensThePlayer() {
        // Logged out here, so the tag list has no Favourites entry.
        launch()
        app.idleUntil { card(0).isShown }
        card(0).performClick()
        waitFor(R.id.tagsRecyclerView, 0, listOf("Piano", "Nature", "Ambient"))
        // A tag narrows the subcategories down to the one list.
        click(R.id.tagsRecyclerView, "Nature")
        waitFor(R.id.subcategoriesRecyclerView, R.id.textView, listOf("Rain and wind"))
        click(R.id.subcategoriesRecyclerView, "Rain and wind", R.id.textView)
        waitFor(R.id.tracksRecyclerView, R.id.trackTitle, listOf("Soft rain", "Wind in trees"))
        // Soft rain is shown without a lock, and Wind in trees with one.
        assertEquals(listOf(false, true), rows(R.id.tracksRecyclerView).map { it.findViewById<View>(R.id.ivPremiumStarLocked)!!.isShown })

        click(R.id.tracksRecyclerView, "Soft rain", R.id.trackTitle)
        assertTrue(app.idleUntil { nav.currentDestination?.id == R.id.playerFragment })
        // The player receives the clicked track as a Parcelable argument named track.
        assertEquals("Soft rain", nav.currentBackStackEntry!!.arguments!!.getParcelable<com.pelleto.app.domain.models.MTTrack>("track")!!.title)
    }

    @Test
    fun theMiniPlayerShowsThePlayingTrackOpensThePlayerAndCloses() {
        // The service is bound before the activity launches, so the player view model can reach
        // it.
        app.bindMediaPlayerService()
        launch()
        // Track 3 is Soft rain, the title the mini player must show.
        val track = (runBlocking { get<GetTrackUseCase>()(3) } as Result.Success).value
        activity.playerViewModel.run {
            selectTrack(track)
            assertTrue(app.idleUntil { serviceStatus.value is ServiceStatus.Binded })
            togglePlayback() // as the player screen's play button does
            assertTrue(app.idleUntil { playerStatus.value == MediaPlayerUtils.PlayerStatus.PLAYING })
        }
        app.idleUntil { card(0).isShown }
        // While a track plays, the mini player shows on the subcategories screen.
        card(0).performClick()
        assertTrue(app.idleUntil { view(R.id.miniPlayer).isShown })
        assertEquals("Soft rain", label(view(R.id.miniPlayer), R.id.trackTitle).text.toString())
        // The pause icon means the track is playing.
        assertEquals(R.drawable.ic_pause, shadowOf((view(R.id.playPauseButton) as ImageView).drawable).createdFromResId)

        view(R.id.miniPlayer).performClick()
        assertTrue(app.idleUntil { nav.currentDestination?.id == R.id.playerFragment })
        // Opening from the mini player sets the fromMiniPlayer argument.
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getBoolean("fromMiniPlayer"))
        // Close hides the mini player and pauses playback.
        view(R.id.closeButton).performClick()
        assertTrue(app.idleUntil { !view(R.id.miniPlayer).isShown })
        assertTrue(app.idleUntil { activity.playerViewModel.playerStatus.value == MediaPlayerUtils.PlayerStatus.PAUSED })
    }
}
