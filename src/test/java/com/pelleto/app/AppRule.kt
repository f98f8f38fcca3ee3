package com.pelleto.app

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelleto.app.domain.models.MTAccessToken
import com.pelleto.app.domain.usecases.auth.LoginUseCase
import com.pelleto.app.player.MediaPlayerService
import core.result.Result
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivityThread
import org.robolectric.util.ReflectionHelpers
import server.MTServer

/**
 * Test support: starts the replacement server (stubs/server) on a free port, points the app's
 * base-URL setting (app.baseUrl) at it and then starts the app, MTApp, which starts Koin. After
 * the test it stops Koin and the server. The app must start after the setting, so test classes
 * carry @LazyApplication(LazyApplication.LazyLoad.ON):
 *
 *     @RunWith(RobolectricTestRunner::class)
 *     @LazyApplication(LazyApplication.LazyLoad.ON)
 *     class SomeTest : KoinComponent {
 *         @get:Rule val app = AppRule()
 *         ... get<SomeUseCase>(), app.server.setStatus(...), app.logIn() ...
 *     }
 */
class AppRule : ExternalResource(), KoinComponent {
    lateinit var server: MTServer
    lateinit var app: MTApp

    override fun before() {
        server = MTServer.start(0)
        System.setProperty("app.baseUrl", server.baseUrl())
        app = RuntimeEnvironment.getApplication() as MTApp
    }

    override fun after() {
        clearViewModels()
        stopKoin()
        server.stop()
        System.clearProperty("app.baseUrl")
    }

    /**
     * Clears the view models of the activities (and their fragments) that the test left running,
     * which cancels their coroutines: HomeViewModel's favourites download, for one, waits seconds
     * before it sends the download service its intents, and would send them into the next test.
     */
    private fun clearViewModels() {
        val records = ReflectionHelpers.getField<Map<*, *>>(ShadowActivityThread.currentActivityThread(), "mActivities")
        fun clear(fragment: Fragment) {
            fragment.childFragmentManager.fragments.forEach(::clear)
            fragment.viewModelStore.clear()
        }
        records.values.mapNotNull { ReflectionHelpers.getField<Any?>(it, "activity") as? ComponentActivity }.forEach {
            (it as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach(::clear)
            it.viewModelStore.clear()
        }
    }

    /**
     * Runs the main looper, where ExoPlayer's callbacks and the app's coroutines resume after the
     * server answers, for up to 20 s until done; tells whether it got there.
     */
    fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        return done()
    }

    /** Makes bindService reach a real MediaPlayerService (Robolectric doesn't start bound services). */
    fun bindMediaPlayerService() {
        val service = Robolectric.buildService(MediaPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MediaPlayerService::class.java), service.onBind(Intent()))
    }

    /** Creates an account on the server and logs the app in with it through its LoginUseCase. */
    fun logIn(email: String = "user@example.com", password: String = "secret1"): MTAccessToken {
        server.signUp(email, password, "Test", "ES")
        val result = runBlocking { get<LoginUseCase>().execute(email, password) }
        return (result as Result.Success).value
    }
}
