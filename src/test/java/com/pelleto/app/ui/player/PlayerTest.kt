/*
 * Robolectric tests that drive the home activity to the player screen and check playback, liking
 * and sharing, premium gating, the sleep timer and the ambient mixer. Each test may log in first,
 * then opens the player through openPlayer and inspects the view model, the bound views and the
 * ExoPlayer it reaches through mediaPlayerUtils. Every wait goes through idleUntil, so a condition
 * that is never met fails the test at the line that waited. Effects on the server side are read
 * back through use cases fetched from Koin. Every test ends by closing its activity with pause,
 * stop and destroy, and some then reopen the player to check what outlived the activity.
 */
package com.pelleto.app.ui.player

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import com.google.android.exoplayer2.Player
import com.pelleto.app.AppRule
import com.pelleto.app.R
import com.pelleto.app.domain.usecases.data.GetTrackUseCase
import com.pelleto.app.domain.usecases.user.GetUserStatsUseCase
import com.pelleto.app.player.ServiceStatus
import com.pelleto.app.ui.home.HomeActivity
import com.pelleto.app.ui.player.player.PlayerFragment
import com.pelleto.app.ui.player.timer.TimerFragment
import core.result.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlayerTest : KoinComponent {
    /**
     * Gives the application, the test server, logging in, service binding and the looper-driving
     * wait used throughout.
     */
    @get:Rule val app = AppRule()

    /**
     * Set anew by each openPlayer call, so host and current always follow the most recently built
     * activity, including one built after an earlier activity was destroyed.
     */
    private lateinit var home: ActivityController<HomeActivity>
    private val host get() = home.get().supportFragmentManager.findFragmentById(R.id.fragmentNavContainer) as NavHostFragment
    /**
     * This is the fragment of the destination now shown; the !! throws if the nav host has no
     * primary fragment yet.
     */
    private val current get() = host.childFragmentManager.primaryNavigationFragment!!

    /**
     * The rule's wait returns false instead of failing, and this assert turns that false into a
     * test failure.
     */
    private fun idleUntil(done: () -> Boolean) = assertTrue(app.idleUntil(done))

    /**
     * Runs before each test, so the media player service can be bound when a player screen opens.
     */
    @Before
    fun bindServiceForReal() = app.bindMediaPlayerService()

    /**
     * Runs the track use case blocking on the test thread; a non-Success result throws
     * ClassCastException at the cast. It is used both to build the navigation argument and to
     * re-read a track's like state from the data layer.
     */
    private fun track(id: Long) = (runBlocking { get<GetTrackUseCase>()(id) } as Result.Success).value

    /** The home screen, then the player opened by track id, as a shared link opens it, or with the track, as a list does. */
    private fun openPlayer(trackId: Long, withTrack: Boolean = false): PlayerFragment {
        // Only creates the controller; the activity gets no lifecycle calls until setup, which
        // lets the factory below be installed first.
        home = Robolectric.buildActivity(HomeActivity::class.java)
        // The plans screen (issue 12's) is stood in for: only the way to it is checked here
        home.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Any fragment class whose name ends in ".SubscriptionsFragment" becomes an empty
            // Fragment, and every other name goes through the default instantiation.
            override fun instantiate(loader: ClassLoader, name: String): Fragment =
                if (name.endsWith(".SubscriptionsFragment")) Fragment() else super.instantiate(loader, name)
        }
        home.setup()
        // With withTrack the whole track loaded by the use case goes under "track"; otherwise only
        // its id goes under "trackId", which the screen must load itself.
        host.navController.navigate(R.id.playerFragment, if (withTrack) bundleOf("track" to track(trackId)) else bundleOf("trackId" to trackId))
        // Returns only once the view model holds the requested track, e.g. openPlayer(5) waits
        // until currentTrack's id is 5.
        idleUntil { (current as? PlayerFragment)?.viewModel?.currentTrack?.value?.id == trackId }
        return current as PlayerFragment
    }

    /**
     * Gives null when no snackbar is on screen, because the view lookup finds nothing.
     */
    private fun snackbarText() = home.get().findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    private fun PlayerFragment.bound() = viewModel.serviceStatus.value is ServiceStatus.Binded

    /**
     * Always logs in the same account; only a true argument marks it premium on the server, while
     * false leaves the server's status unchanged.
     */
    private fun logInPremium(premium: Boolean) {
        app.logIn("listener@example.com")
        if (premium) app.server.setStatus("listener@example.com", "premium")
    }

    @Test
    fun freeTrackPlaysAndPausesAndThePlaybackIsSent() {
        logInPremium(false)
        val player = openPlayer(5)
        idleUntil { player.bound() }
        // The binding is read once here, so it must remain the same view binding for the rest of
        // this test.
        val binding = player.binding!!
        // The first track opened shows the ambient sounds tooltip, once
        assertTrue(binding.equalizerTooltip.isShown)
        // Closes the tooltip through its own close button.
        binding.equalizerTooltip.findViewById<android.view.View>(R.id.imageButton)!!.performClick()
        assertFalse(binding.equalizerTooltip.isShown)

        binding.playPauseBtn.performClick()
        // This is read after the first play click, so it is the ExoPlayer instance that the
        // playback uses.
        val exoPlayer = player.viewModel.mediaPlayerUtils!!.exoPlayer.player
        idleUntil { exoPlayer.isPlaying }
        // Robolectric's drawable shadow records the resource a drawable was created from; this is
        // how the play/pause icon is checked.
        assertEquals(R.drawable.ic_pause, shadowOf(binding.playPauseBtn.drawable).createdFromResId)
        assertEquals(exoPlayer, binding.playerView.player)
        assertEquals("Four-count breath", home.get().toolbar!!.findViewById<TextView>(R.id.textView)!!.text)

        binding.playPauseBtn.performClick()
        idleUntil { !exoPlayer.playWhenReady }
        assertEquals(R.drawable.ic_play, shadowOf(binding.playPauseBtn.drawable).createdFromResId)
        // The statistics for today show one played song once the pause has been handled, and the
        // wait allows for this being recorded asynchronously.
        idleUntil { runBlocking { get<GetUserStatsUseCase>().execute(Date()) }.songs == 1 }

        // Played to its end, the track starts again from its beginning with play
        exoPlayer.seekTo(9_500)
        // Playback resumes from 9,500 ms and the wait runs until the player reports STATE_ENDED.
        binding.playPauseBtn.performClick()
        idleUntil { exoPlayer.playbackState == Player.STATE_ENDED }
        binding.playPauseBtn.performClick()
        // There is no idle between this click and the asserts, so rewinding to 0 and restarting
        // must happen within the click itself.
        assertEquals(0L, exoPlayer.currentPosition)
        assertTrue(exoPlayer.playWhenReady && exoPlayer.playbackState != Player.STATE_ENDED)

        // Destroys the activity and opens the same track in a new one; the tooltip stays hidden,
        // so its shown-once state outlives the activity.
        home.pause().stop().destroy()
        openPlayer(5).let { assertFalse(it.binding!!.equalizerTooltip.isShown) }
        home.pause().stop().destroy()
    }

    @Test
    fun likeTogglesTheTrackOnTheServerAndShareSendsItsLink() {
        logInPremium(false)
        openPlayer(3)
        // Reloads the track each time it is called, so it reports the stored like state rather
        // than the screen's.
        fun liked() = track(3).isLiked
        val likeItem = (home.get().toolbar as Toolbar).menu.findItem(R.id.like_menu_btn)

        // Reads the resource that the like item's current icon came from.
        fun icon() = shadowOf(likeItem.icon).createdFromResId

        // Robolectric delivers the menu click to the activity as if the item were tapped.
        shadowOf(home.get()).clickMenuItem(R.id.like_menu_btn)
        idleUntil { icon() == R.drawable.ic_liked }
        assertTrue(liked())
        shadowOf(home.get()).clickMenuItem(R.id.like_menu_btn)
        idleUntil { icon() == R.drawable.ic_not_liked }
        assertFalse(liked())

        shadowOf(home.get()).clickMenuItem(R.id.share_menu_btn)
        // The chooser is looked up among the activities the application's shadow recorded as
        // started; the send intent is inside it under EXTRA_INTENT, and its text is the track
        // link.
        val chooser = shadowOf(app.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("https://app.deeplinks.example/share/track-3",
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // A like the server can't take shows the error and leaves the track unliked
        app.server.stop()
        // With the server stopped, this third click, which would like the track again, has to
        // fail.
        shadowOf(home.get()).clickMenuItem(R.id.like_menu_btn)
        idleUntil { snackbarText() != null }
        assertEquals(home.get().getString(R.string.error_generic), snackbarText())
        assertEquals(R.drawable.ic_not_liked, icon())
        // The view model is checked as well as the icon, so the failed like changes neither the
        // model nor the menu.
        assertFalse((current as PlayerFragment).viewModel.currentTrack.value!!.isLiked)
        home.pause().stop().destroy()
    }

    @Test
    fun freeUserCannotPlayAPremiumTrackNorSetTheTimer() {
        logInPremium(false)
        val player = openPlayer(2)
        // A null value, meaning the status is not known yet, does not end the wait; only false
        // does.
        idleUntil { player.viewModel.isPremiumUser.value == false }
        // The sleep timer is for premium users only
        player.binding!!.premiumBtn.performClick()
        // Runs the posted work on the main looper so the snackbar is on screen before its text is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(home.get().getString(R.string.premium_only_message), snackbarText())

        player.binding!!.playPauseBtn.performClick()
        // Play on a premium track for a free user goes to the plans destination instead of
        // playing.
        idleUntil { host.navController.currentDestination!!.id == R.id.plansFragment }
        // The screen is not bound to the service here, although the service binding is set up
        // before every test.
        assertFalse(player.bound())
        home.pause().stop().destroy()
    }

    @Test
    fun premiumUserPlaysAPremiumTrackAndItsTimerReachesThePlayer() {
        logInPremium(true)
        // A premium track of a category with a timer
        var player = openPlayer(2, withTrack = true)
        // Both the service binding and a premium answer of true must be in place before the timer
        // button leads to the timer screen.
        idleUntil { player.bound() && player.viewModel.isPremiumUser.value == true }
        assertEquals(false, player.viewModel.loadingEvent.value)
        player.binding!!.premiumBtn.performClick()
        idleUntil { current is TimerFragment }
        (current as TimerFragment).binding!!.run {
            numberPicker1.value = 1
            numberPicker2.value = 30
            button.performClick()
        }
        // Coming back from the timer gives a new player fragment, so the old reference is replaced
        // before it is read again.
        idleUntil { (current as? PlayerFragment)?.binding != null }
        player = current as PlayerFragment
        assertEquals(5_400_000L, player.viewModel.mediaPlayerUtils!!.durationMillis)
        assertEquals("90:00", player.binding!!.totalTimeText.text)

        // The timer screen left with back: the running timer goes on where it was
        player.viewModel.mediaPlayerUtils!!.elapsedSeconds = 60
        player.binding!!.premiumBtn.performClick()
        idleUntil { current is TimerFragment }
        // This leaves the timer screen like back does, without pressing its confirm button.
        host.navController.navigateUp()
        idleUntil { (current as? PlayerFragment)?.binding != null }
        assertEquals(60L, (current as PlayerFragment).viewModel.mediaPlayerUtils!!.elapsedSeconds)
        home.pause().stop().destroy()
    }

    @Test
    fun mixerSeekBarSetsItsAmbientPlayersVolume() {
        val player = openPlayer(1)
        idleUntil { player.bound() }
        // The rain slider sits inside the equalizer view of the bottom sheet.
        val rain = player.binding!!.bottomSheetSlider.equalizerView.binding.seekbarRain
        // A DPAD right key press moves the slider by its key increment, the same as a user's key
        // press.
        rain.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        // The ambient player's volume is the progress divided by 200, e.g. progress 10 gives
        // 0.05f.
        assertEquals(rain.progress / 200f, player.viewModel.mediaPlayerUtils!!.equalizerPlayers.rainEqualizer.player.volume)
        assertTrue(rain.progress > 0)
        home.pause().stop().destroy()
        // Opened again, the slider shows the level the ambient player kept
        val again = openPlayer(1)
        idleUntil { again.bound() }
        // The new screen's slider is compared with the old slider's progress, so the level must be
        // kept outside the destroyed activity.
        assertEquals(rain.progress, again.binding!!.bottomSheetSlider.equalizerView.binding.seekbarRain.progress)
        home.pause().stop().destroy()
    }
}
