package com.pelleto.app.player

import android.content.Context
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.pelleto.app.domain.models.MTEqualizerTrack
import com.pelleto.app.util.runOnMainThread
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * Wraps the player as a lifecycle observer and Player.Listener, and reports play, pause and end to each
 * PlayerListener.
 */
class MTExoPlayer(
    private val context: Context,
    @JvmField val player: SimpleExoPlayer,
    private val repeatMode: Int,
    lifecycle: Lifecycle
) : LifecycleObserver, Player.Listener, KoinComponent {
    private var currentUrl: String? = null

    // Player state: 3 is ready, 4 is ended
    private var playbackState = Player.STATE_READY
    private var playWhenReady = false

    val listeners: MutableList<PlayerListener> = mutableListOf()

    init {
        lifecycle.addObserver(this)

        runOnMainThread {
            with(player) {
                this.repeatMode = this@MTExoPlayer.repeatMode
                addListener(this@MTExoPlayer)
                // Starts at volume 0; setVolume sets it through the same volume setter.
                volume = 0f
            }
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        this.playbackState = state
        notifyListeners()
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        this.playWhenReady = playWhenReady
        notifyListeners()
    }

    /**
     * Runs on every state or playWhenReady callback, even when nothing changed, so listeners can get repeated
     * onPlay or onPause. Other states notify nobody.
     */
    private fun notifyListeners() {
        if (playbackState == Player.STATE_READY && playWhenReady) {
            listeners.forEach {
                it.onPlay()
            }
        } else if (playbackState == Player.STATE_READY && !playWhenReady) {
            listeners.forEach {
                it.onPause()
            }
        } else if (playbackState == Player.STATE_ENDED) {
            listeners.forEach {
                it.onEnded()
            }
        }
    }

    fun prepareRawTrack(equalizerTrack: MTEqualizerTrack) {
        val resId = equalizerTrack.resId

        val dataSource = RawResourceDataSource(context).also {
            val uri = RawResourceDataSource.buildRawResourceUri(resId)
            it.open(DataSpec(uri))
        }

        val factory = get<DefaultDataSourceFactory>(named("defaultLocalDataSourceFactory"))
        val mediaSource =
            ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(dataSource.uri!!))
        // Opened only to resolve the uri
        dataSource.close()

        // Passes the player's current playWhenReady on, since this method takes no play flag.
        val shouldPlay = player.playWhenReady

        runOnMainThread {
            with(player) {
                this.playWhenReady = shouldPlay
                this.setMediaSource(mediaSource, true)
                this.prepare()
            }
        }
    }

    fun prepareUrl(url: String, playWhenReady: Boolean, tag: Any?) {
        // Kept so onPlayerError() can prepare this URL again after an error; prepareRawTrack leaves it
        // unchanged.
        currentUrl = url

        val uri = Uri.parse(url)
        val exoDownloader = get<ExoDownloader>()

        val isCached = exoDownloader.downloadTracker.isDownloaded(uri)

        val downloadSourceFactory = DefaultMediaSourceFactory(isCached)

        val factory = downloadSourceFactory.get<DefaultDataSourceFactory>(named("defaultDataSourceFactory"))

        val mediaSource = MediaItem.Builder().apply {
            setUri(uri)
            // onPlayerError() passes the current item's tag back here when it retries.
            setTag(tag)
        }.build().let {
            // Cached URIs use the CacheDataSource.Factory; others the "defaultDataSourceFactory" one.
            if (isCached) {
                val downloadedSourceFactory = downloadSourceFactory.get<CacheDataSource.Factory>()

                ProgressiveMediaSource.Factory(downloadedSourceFactory).createMediaSource(it)
            } else {
                ProgressiveMediaSource.Factory(factory).createMediaSource(it)
            }
        }

        runOnMainThread {
            with(player) {
                this.playWhenReady = playWhenReady
                this.setMediaSource(mediaSource, true)
                this.prepare()
            }
        }
    }

    fun setVolume(volume: Float) {
        runOnMainThread {
            player.volume = volume
        }
    }

    fun play() = runOnMainThread(MTExoPlayerPlay(this))

    fun pause() = runOnMainThread(MTExoPlayerPause(this))

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Released on every SDK version: no earlier lifecycle event releases the player
        runOnMainThread {
            player.release()
        }
    }

    /**
     * Listeners get onPause and the last URL is prepared again with playWhenReady false, so
     * playback does not restart by itself. Nothing is retried before any URL was prepared.
     */
    override fun onPlayerError(error: PlaybackException) {
        // Logs the playback error
        Timber.e(error)

        listeners.forEach { listener ->
            listener.onPause()
        }

        currentUrl?.let {
            val tag = player.currentMediaItem?.localConfiguration?.tag

            prepareUrl(it, false, tag)
        }
    }

    interface PlayerListener {
        fun onPlay()
        fun onEnded()
        fun onPause()
    }
}
