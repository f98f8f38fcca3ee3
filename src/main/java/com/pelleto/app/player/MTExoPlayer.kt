package com.pelleto.app.player

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.material.R
import com.pelleto.app.domain.models.MTEqualizerTrack
import d.a.a.a.v0.m.j1.c
import g.p.g_2
import g.p.k_2
import g.p.t
import i.e.a.b.k1
import i.e.a.b.k2.j0
import i.e.a.b.o0
import i.e.a.b.o2.j0.e
import i.e.a.b.o2.o_2
import i.e.a.b.o2.s
import i.e.a.b.t1
import i.e.a.b.y0
import o.a.c.d.a

/**
 * Wraps t1 as a lifecycle observer and k1.a listener, and reports play, pause and end to each
 * PlayerListener.
 */
class MTExoPlayer(
    private val context: Context,
    val player: t1,
    private val repeatMode: Int,
    lifecycle: g_2
) : k_2, k1.a, a {
    private var currentUrl: String? = null

    // Player state: 3 is ready, 4 is ended
    private var playbackState = 3
    private var playWhenReady = false

    private val listeners: MutableList<PlayerListener> = mutableListOf()

    init {
        lifecycle.a(this)

        R.style.N0 {
            with(player) {
                f(this@MTExoPlayer.repeatMode)
                A(this@MTExoPlayer)
                // Starts at volume 0; setVolume sets it through the same f0 call.
                f0(0f)
            }
        }
    }

    override fun G(state: Int) {
        this.playbackState = state
        notifyListeners()
    }

    override fun H(playWhenReady: Boolean, reason: Int) {
        this.playWhenReady = playWhenReady
        notifyListeners()
    }

    /**
     * Runs on every G or H callback, even when nothing changed, so listeners can get repeated
     * onPlay or onPause. Other states notify nobody.
     */
    private fun notifyListeners() {
        if (playbackState == 3 && playWhenReady) {
            listeners.forEach {
                it.onPlay()
            }
        } else if (playbackState == 3 && !playWhenReady) {
            listeners.forEach {
                it.onPause()
            }
        } else if (playbackState == 4) {
            listeners.forEach {
                it.onEnded()
            }
        }
    }

    fun prepareRawTrack(equalizerTrack: MTEqualizerTrack) {
        val resId = equalizerTrack.resId

        val dataSource = RawResourceDataSource(context).also {
            val uri = RawResourceDataSource.buildRawResourceUri(resId)
            it.d(o_2(uri))
        }

        val factory = b().a.a().a(s::class, c.g0("defaultLocalDataSourceFactory"), null) as s
        val mediaSource =
            j0.b(factory).b(y0.b(dataSource.g!!))

        // Passes the player's current q() value to h, since this method takes no play flag.
        val shouldPlay = player.q()

        R.style.N0 {
            with(player) {
                this.h(shouldPlay)
                this.Y(mediaSource, true)
                this.e()
            }
        }
    }

    fun prepareUrl(url: String, playWhenReady: Boolean, tag: Any?) {
        // Kept so p() can prepare this URL again after an error; prepareRawTrack leaves it
        // unchanged.
        currentUrl = url

        val uri = Uri.parse(url)
        val exoDownloader = b().a.a().a(ExoDownloader::class, null, null) as ExoDownloader

        val isCached = exoDownloader.downloadTracker.isDownloaded(uri)

        val downloadSourceFactory = DefaultMediaSourceFactory(isCached)

        val factory = downloadSourceFactory.b().a.a()
            .a(s::class, c.g0("defaultDataSourceFactory"), null) as s

        val mediaSource = y0.c().apply {
            b = uri
            // p() passes r()?.b?.h back here as the tag when it retries.
            u = tag
        }.a().let {
            // Cached URIs use the e.c factory; others use the "defaultDataSourceFactory" one.
            if (isCached) {
                val downloadedSourceFactory = downloadSourceFactory.b().a.a()
                    .a(e.c::class, null, null) as e.c

                j0.b(downloadedSourceFactory).b(it)
            } else {
                j0.b(factory).b(it)
            }
        }

        R.style.N0 {
            with(player) {
                this.h(playWhenReady)
                this.Y(mediaSource, true)
                this.e()
            }
        }
    }

    fun setVolume(volume: Float) {
        R.style.N0 {
            player.f0(volume)
        }
    }

    @t(g_2.a.ON_DESTROY)
    fun onDestroy() {
        // Device SDK version above 23
        if (i.e.a.b.p2.j0.a_4 > 23) {
            R.style.N0 {
                player.V()
            }
        }
    }

    /**
     * Listeners get onPause and the last URL is prepared again with playWhenReady false, so
     * playback does not restart by itself. Nothing is retried before any URL was prepared.
     */
    override fun p(error: o0) {
        // Logs the playback error
        q.a.a.b(error)

        listeners.forEach { listener ->
            listener.onPause()
        }

        currentUrl?.let {
            val tag = player.r()?.b?.h

            prepareUrl(it, false, tag)
        }
    }

    interface PlayerListener {
        fun onPlay()
        fun onEnded()
        fun onPause()
    }
}
