/*
 * Robolectric tests of what the app opens at start-up: the login or home screen, the maintenance
 * and update screens, and track deep links. routeFromSplash starts the splash, advances the clock
 * five seconds and polls for the activity the splash starts. Remote Config and Dynamic Links are
 * replaced by Mockito mocks, which are put into Koin with overriding modules before any activity
 * is built. Tests that register no mock get the real Firebase clients, which cannot answer offline
 * here, and so they cover the failure paths.
 */
package com.pelleto.app.ui.splash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pelleto.app.AppRule
import com.pelleto.app.R
import com.pelleto.app.player.ServiceStatus
import com.pelleto.app.ui.appupdate.AppUpdateActivity
import com.pelleto.app.ui.auth.AuthActivity
import com.pelleto.app.ui.deeplink.DeepLinkActivity
import com.pelleto.app.ui.home.HomeActivity
import com.pelleto.app.ui.maintenance.MaintenanceActivity
import com.pelleto.app.ui.player.player.PlayerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartUpTest {
    /**
     * Gives the application, logging in, binding the player service and the looper-driving wait.
     */
    @get:Rule val app = AppRule()

    @Test
    fun splashRoutesToAuthWhenLoggedOutAndToHomeWhenLoggedIn() {
        // The real Remote Config fails offline here, so the splash goes on to the login check.
        assertEquals(AuthActivity::class.java.name, routeFromSplash().component!!.className)

        // Each routeFromSplash call builds a new splash, so the second route is worked out after
        // the login.
        app.logIn()
        assertEquals(HomeActivity::class.java.name, routeFromSplash().component!!.className)
    }

    @Test
    fun maintenanceModeShowsTheConfiguredText() {
        // With min version 24 no update is asked for, so the maintenance flag decides the screen.
        remoteConfig(minVersion = 24, maintenance = true, text = "Back at noon")
        val intent = routeFromSplash()
        assertEquals(MaintenanceActivity::class.java.name, intent.component!!.className)

        // The maintenance screen is started with the same intent the splash produced.
        val screen = Robolectric.buildActivity(MaintenanceActivity::class.java, intent).setup().get()
        assertEquals("Back at noon", screen.findViewById<TextView>(R.id.textView)!!.text.toString())
    }

    @Test
    fun aNewerMinimumVersionAsksForAnUpdateThatOpensTheStorePage() {
        // Maintenance is on here too, yet the update screen opens, so the version check takes
        // precedence.
        remoteConfig(minVersion = 25, maintenance = true, text = "")
        val intent = routeFromSplash()
        assertEquals(AppUpdateActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(AppUpdateActivity::class.java, intent).setup().get()
        screen.findViewById<TextView>(R.id.button)!!.performClick()
        val store = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store page is the market URI for the app's package id.
        assertEquals(Uri.parse("market://details?id=com.pelleto.app"), store.data)
    }

    @Test
    fun aDeepLinkThatDoesNotResolveFallsBackToTheSplash() {
        // Firebase Dynamic Links can't resolve the link here (no Play services), as with a bad link.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.deeplinks.example/share/unknown"))
        val screen = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        // When the link cannot be resolved, the deep-link screen starts the splash instead of a
        // destination.
        assertEquals(SplashActivity::class.java.name, nextStarted(screen).component!!.className)
    }

    @Test
    fun aResolvedTrackLinkOpensThePlayerInTheHomeScreenAndItsFreeTrackPlays() {
        // Dynamic Links answers with the track's link on the app's web site
        val resolved = mock(PendingDynamicLinkData::class.java)
        // The resolved link carries track id 5 in its path, which the player is later checked
        // against.
        `when`(resolved.link).thenReturn(Uri.parse("https://website.example/track/5/"))
        val dynamicLinks = mock(FirebaseDynamicLinks::class.java)
        // Only this exact URI is stubbed; any other would get Mockito's default null.
        // Tasks.forResult gives an already-completed task.
        `when`(dynamicLinks.getDynamicLink(Uri.parse("https://app.deeplinks.example/share/track-5"))).thenReturn(Tasks.forResult(resolved))
        // The override replaces the FirebaseDynamicLinks single, so the deep-link screen receives
        // this mock from Koin.
        loadKoinModules(module(override = true) { single { dynamicLinks } })
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.deeplinks.example/share/track-5"))
        val view = nextStarted(Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get())
        // The package manager resolves the view intent through the manifest's intent filters,
        // which proves that HomeActivity handles it.
        val target = app.app.packageManager.resolveActivity(view, 0)!!.activityInfo
        assertEquals(HomeActivity::class.java.name, target.name)

        // Binds the service before the home screen is built, so its player can bind as in the
        // player tests.
        app.bindMediaPlayerService()
        // The intent is made explicit with the resolved class, keeping the link data the home
        // screen reads.
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(view).setClassName(app.app, target.name)).setup().get()
        val host = home.supportFragmentManager.findFragmentById(R.id.fragmentNavContainer) as NavHostFragment
        fun player() = host.childFragmentManager.primaryNavigationFragment as? PlayerFragment
        assertTrue(app.idleUntil { player()?.viewModel?.serviceStatus?.value is ServiceStatus.Binded })
        // The track opened is the one named in the resolved link's path.
        assertEquals(5L, player()!!.viewModel.currentTrack.value!!.id)
        player()!!.binding!!.playPauseBtn.performClick()
        assertTrue(app.idleUntil { player()!!.viewModel.mediaPlayerUtils!!.exoPlayer.player.isPlaying })
    }

    /** Remote Config answering with the test's own values. */
    private fun remoteConfig(minVersion: Long, maintenance: Boolean, text: String) {
        // Getters that are not stubbed here return Mockito's defaults of 0, false or null.
        val config = mock(FirebaseRemoteConfig::class.java)
        // A completed task answering true, so activation counts as successful.
        `when`(config.fetchAndActivate()).thenReturn(Tasks.forResult(true))
        `when`(config.getLong("app_min_version")).thenReturn(minVersion)
        `when`(config.getBoolean("app_maintenance_mode_enabled")).thenReturn(maintenance)
        `when`(config.getString("app_maintenance_mode_description")).thenReturn(text)
        // Overrides the FirebaseRemoteConfig single in Koin; it must run before routeFromSplash
        // builds the splash.
        loadKoinModules(module(override = true) { single { config } })
    }

    /** Starts the splash, lets its 5 s pass and returns the screen it opens. */
    private fun routeFromSplash(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the main looper's clock by five seconds, which runs the work the splash has
        // posted to run within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        return nextStarted(splash)
    }

    /** Runs the main looper while the app's background work goes on, until the activity starts another. */
    private fun nextStarted(activity: Activity): Intent {
        // Up to 400 rounds of 25 ms, about 10 s, because the background work needs real time while
        // the main looper needs idling.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            // This return exits nextStarted itself, because repeat is inline, and gives back the
            // first started intent found.
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(25)
        }
        fail("${activity.javaClass.simpleName} started no activity")
        // fail already throws, but the function has to end without returning an Intent, so this
        // throw is needed.
        throw IllegalStateException()
    }
}
