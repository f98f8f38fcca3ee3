/*
 * Exercises the player layer under Robolectric against the server that AppRule provides: a
 * MediaPlayerService bound as the app binds it, the sleep timer, the ambient equalizer players,
 * the background music that screens request, and favourites downloaded for offline use. Every
 * collaborator comes from Koin through get(), so each test reaches the same objects the app wires
 * together. The helpers are used in a fixed order: serverTrack fetches track 1, mediaPlayerUtils
 * or boundService supplies a player, and play starts that track looping. Waits go through
 * app.idleUntil, whose Boolean result the tests assert so that a timeout fails the test.
 */
package com.pelleto.app.player

import android.app.Notification
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.pelleto.app.AppRule
import com.pelleto.app.data.mt.requests.Pagination
import com.pelleto.app.domain.models.MTCategory
import com.pelleto.app.domain.models.MTEqualizerTrack
import com.pelleto.app.domain.models.MTTrack
import com.pelleto.app.domain.usecases.data.GetCategoryTagsUseCase
import com.pelleto.app.domain.usecases.data.GetTrackUseCase
import com.pelleto.app.domain.usecases.data.GetTracksUseCase
import com.pelleto.app.domain.usecases.db.StoreLocalDataUseCase
import com.pelleto.app.domain.usecases.player.RemoveOutdatedDownloadsUseCase
import com.pelleto.app.domain.usecases.player.StartDownloadsUseCase
import com.pelleto.app.domain.usecases.player.StopDownloadsUseCase
import com.pelleto.app.domain.usecases.time.IsMorningTimeUseCase
import com.pelleto.app.domain.usecases.user.GetFavoriteTracksUseCase
import com.pelleto.app.domain.usecases.user.LikeTrackUseCase
import com.pelleto.app.ui.maintenance.MaintenanceActivity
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
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Implements KoinComponent so that get() and named() resolve from the application's running Koin
 * graph.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlaybackTest : KoinComponent {
    /**
     * One rule instance per test gives the application (app.app), the server (app.server), logIn,
     * bindMediaPlayerService and idleUntil.
     */
    @get:Rule val app = AppRule()


    /** MediaPlayerUtils as MediaPlayerService gets it from Koin, for a running lifecycle. */
    private fun mediaPlayerUtils(): MediaPlayerUtils {
        // No activity drives this registry in a test, so its state is set to STARTED by hand;
        // ProcessLifecycleOwner only serves as its owner.
        val lifecycle = LifecycleRegistry(ProcessLifecycleOwner.get()).apply { currentState = Lifecycle.State.STARTED }
        // Koin resolves MediaPlayerUtils with these two parameters, in this order: the 0 first,
        // then the lifecycle.
        return get { parametersOf(0, lifecycle) }
    }

    /** MediaPlayerService created and bound as PlayerViewModel binds it. */
    private fun boundService() = Robolectric.buildService(MediaPlayerService::class.java).create().get()
        .let { (it.onBind(Intent()) as MediaPlayerService.MediaServiceBinder).getService() }

    /**
     * Blocks the test thread on the use case; if the server answers with an error, the cast throws
     * and the test fails there.
     */
    private fun serverTrack(): MTTrack = (runBlocking { get<GetTrackUseCase>()(1) } as Result.Success).value

    /** Plays a server track on a loop, as PlayerViewModel.playCurrentTrack plays an endless one. */
    private fun play(utils: MediaPlayerUtils, track: MTTrack) = utils.exoPlayer.run {
        // The repeat mode is set only after the item is prepared; the wait then makes sure callers
        // can assert the playing state at once.
        prepareUrl(track.file, true, track)
        player.repeatMode = Player.REPEAT_MODE_ALL
        app.idleUntil { player.isPlaying }
    }

    @Test
    fun serverTrackPlaysInTheForegroundServiceWithTheAmbientPlayers() {
        // The track is played on the service's own utils, not on a separately built instance, so
        // the service's session and notification react to it.
        val track = serverTrack()
        val service = boundService()
        play(service.mediaPlayerUtils, track)

        val utils = service.mediaPlayerUtils
        assertTrue(utils.exoPlayer.player.isPlaying)
        assertEquals(MediaPlayerUtils.PlayerStatus.PLAYING, utils.status)
        // Every ambient player must be set to play when ready together with the main track.
        assertTrue(utils.equalizerPlayers.getPlayers().all { it.player.playWhenReady })
        assertTrue(service.mediaSession.isActive)
        // The foreground notification is posted asynchronously, so the test waits for it before
        // reading its title.
        app.idleUntil { shadowOf(service).lastForegroundNotification != null }
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(track.title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }

    @Test
    fun sleepTimerStopsPlaybackWhenItsTimeRunsOut() {
        // The listener attached below records every progress tick and bar setup, so the test can
        // later check the first tick and the last setup.
        val utils = mediaPlayerUtils()
        play(utils, serverTrack())
        val progress = mutableListOf<MediaPlayerUtils.UpdateProgressOptions>()
        val bars = mutableListOf<MediaPlayerUtils.TimerBarOptions>()
        utils.timerBarListener = object : MediaPlayerUtils.TimerBarListener {
            override fun onProgressChanged(options: MediaPlayerUtils.UpdateProgressOptions) { progress += options }
            override fun onTimerBarConfigured(options: MediaPlayerUtils.TimerBarOptions) { bars += options }
            override fun setTimerBarVisible(show: Boolean) {}
        }

        // With no time set, the timer only counts
        assertTrue(app.idleUntil { utils.elapsedSeconds >= 2 })
        // Two seconds of counting with no duration set must leave the player still asked to play.
        assertTrue(utils.exoPlayer.player.playWhenReady)

        // A 2 s timer, counted from now
        utils.cancelTimer()
        // cancelTimer stops the earlier count, and elapsedSeconds is reset so that the 2000 ms
        // duration counts from zero.
        utils.elapsedSeconds = 0
        utils.setupTimerBar(durationMillis = 2000, currentTimeInSeconds = 0)
        utils.startTimer()
        // Waits until isPlaying turns false, which the timer running out is expected to cause.
        assertTrue(app.idleUntil { !utils.isPlaying() })

        assertEquals(MediaPlayerUtils.PlayerStatus.PAUSED, utils.status)
        assertFalse(utils.exoPlayer.player.playWhenReady)
        assertTrue(utils.equalizerPlayers.getPlayers().none { it.player.playWhenReady })
        // This is the first tick recorded since the listener was attached, at 1 s elapsed: 1000
        // ms, shown as "00:01".
        assertEquals(MediaPlayerUtils.UpdateProgressOptions(1000, "00:01"), progress.first())
        // The bar is set up again for the same time, from zero
        assertEquals(MediaPlayerUtils.TimerBarOptions(2000, 0, "00:00", "00:02"), bars.last())
    }

    @Test
    fun ambientPlayersLoopTheirOwnToneEachAtItsOwnVolume() {
        // Only the utils are built here and no track is played; the ambient players still reach
        // STATE_READY.
        val players = mediaPlayerUtils().equalizerPlayers
        assertTrue(app.idleUntil { players.getPlayers().all { it.player.playbackState == Player.STATE_READY } })

        // Expected: one raw-resource URI per MTEqualizerTrack value, in declaration order, matched
        // in order against each player's current item.
        val tracks = MTEqualizerTrack.values().map { RawResourceDataSource.buildRawResourceUri(it.resId) }
        assertEquals(tracks, players.getPlayers().map { it.player.currentMediaItem!!.localConfiguration!!.uri })
        assertTrue(players.getPlayers().all { it.player.repeatMode == Player.REPEAT_MODE_ALL })

        // Only the rain player changes; the expected list puts 0.3 in the second slot, so rain is
        // the second player and the other five stay at 0.
        players.rainEqualizer.setVolume(0.3f)
        app.idleUntil { players.rainEqualizer.player.volume == 0.3f }
        assertEquals(listOf(0f, 0.3f, 0f, 0f, 0f, 0f), players.getPlayers().map { it.player.volume })
    }

    @Test
    fun backgroundMusicPlaysWhileAnyScreenRequestsIt() {
        // The application holds backgroundMusic, so it outlives the activities built in this test.
        val music = app.app.backgroundMusic
        // Two screens start, then one stops
        val screens = List(2) { Robolectric.buildActivity(MaintenanceActivity::class.java).setup() }
        // One screen is still started, so the music must play.
        screens[0].pause().stop()
        val player = music.player!!.exoPlayer
        assertTrue(app.idleUntil { player.isPlaying })
        // The expected raw resource is picked with the same morning check the app uses.
        val tone = if (get<IsMorningTimeUseCase>().isMorningTime()) 0x7f120001 else 0x7f120004
        assertEquals(RawResourceDataSource.buildRawResourceUri(tone), player.currentMediaItem!!.localConfiguration!!.uri)

        // Stopping the last started screen must clear playWhenReady on the same player instance.
        screens[1].pause().stop()
        assertTrue(app.idleUntil { !player.playWhenReady })

        // While muted, a screen that starts leaves it paused
        music.mutedTemporary = true
        // The looper is drained only once instead of polled, because the expected outcome is that
        // nothing changes.
        screens[1].start()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(player.playWhenReady)
    }

    @Test
    fun favouriteIsDownloadedIntoTheCacheAndPlaysOffline() {
        // A validated network, which the DownloadManager requires
        val connectivity = app.app.getSystemService(ConnectivityManager::class.java)!!
        // The capabilities are attached to the current active network, so connectivity queries
        // made by the download code see a validated network.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        // The app's own startService calls reach MTDownloadService here
        var downloadService: ServiceController<MTDownloadService>? = null
        // Drains the main looper, then feeds each service intent the app started into a single
        // MTDownloadService: the first intent builds and creates it, later ones reuse the
        // controller through withIntent, and each one gets startCommand. The looper is drained
        // after each intent so that follow-up starts are picked up. The function returns once no
        // started intent is left.
        fun deliverIntents() {
            shadowOf(Looper.getMainLooper()).idle()
            while (true) {
                val intent = shadowOf(app.app).nextStartedService ?: return
                downloadService = (downloadService?.withIntent(intent) ?: Robolectric.buildService(MTDownloadService::class.java, intent).create())
                    .startCommand(0, 0)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        // The tracker keys downloads by the parsed URI of the track's file URL.
        val track = serverTrack()
        val uri = Uri.parse(track.file)
        val tracker = get<ExoDownloader>().downloadTracker

        // Liked Slow piano, Soft rain and Four-count breath, then unliked Four-count breath: the
        // favourites kept for offline are stored again each time
        app.logIn()
        // Local data is stored after each like or unlike, so the stored favourites follow every
        // change.
        runBlocking {
            listOf(1L, 3L, 5L, 5L).forEach { get<LikeTrackUseCase>().execute(it); get<StoreLocalDataUseCase>().execute() }
        }

        // Stopping first leaves the DownloadManager paused, which the start below must resume.
        runBlocking { get<StopDownloadsUseCase>().stopDownloads() }
        deliverIntents()
        assertTrue(get<DownloadManager>().downloadsPaused)

        // Start resumes the paused manager, then downloads
        runBlocking { get<StartDownloadsUseCase>().execute(listOf(track)) }
        // Intents are delivered on every poll, because the start and its later steps reach the
        // download service only through started intents.
        assertTrue(app.idleUntil { deliverIntents(); tracker.downloads[uri]?.state == Download.STATE_COMPLETED })
        assertTrue(tracker.hasDownload(uri))
        // The cache key is the track's file URL itself.
        assertTrue(get<Cache>().keys.contains(track.file))

        app.server.stop()
        // An unreachable server is an error, not an empty list of favourites
        assertTrue(runBlocking { get<GetFavoriteTracksUseCase>().execute() } is Result.Error)
        // With the server stopped, the track still reaches the playing state.
        val utils = mediaPlayerUtils()
        play(utils, track)
        assertTrue(utils.exoPlayer.player.isPlaying)

        // Still a favourite: kept; no longer one: removed
        runBlocking { get<RemoveOutdatedDownloadsUseCase>().execute(listOf(track)) }
        deliverIntents()
        // Track 1 is still in the favourites list, so its download stays.
        assertTrue(tracker.hasDownload(uri))
        runBlocking { get<RemoveOutdatedDownloadsUseCase>().execute(emptyList()) }
        // An empty list leaves no favourite, and the removal completes only once the service
        // intents are delivered.
        assertTrue(app.idleUntil { deliverIntents(); !tracker.hasDownload(uri) })

        // Offline, the favourites grid reads the current favourites and their tags from Room
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // The favourites category is a named Koin instance.
        val favourites = get<MTCategory>(named("favorites"))
        fun titles(category: MTCategory, page: Pagination) =
            (runBlocking { get<GetTracksUseCase>().getTracks(null, category, null, page) } as Result.Success).value.results!!.map { it.title }
        assertEquals(listOf("Slow piano", "Soft rain"), titles(favourites, Pagination()))
        // Page 2 with a page size of 1 holds only the second favourite.
        assertEquals(listOf("Soft rain"), titles(favourites, Pagination(page = 2, pageSize = 1)))
        // The recommended category: the recommended or liked ones
        assertEquals(listOf("Slow piano", "Soft rain"), titles(get(named("recommended")), Pagination()))
        // These flags are passed as they stand; the assertion message is the result's text, so a
        // failure shows the error.
        val tags = runBlocking { get<GetCategoryTagsUseCase>().getTags(null, true, true, false, Pagination()) }
        assertTrue(tags.toString(), tags is Result.Success)
    }
}
