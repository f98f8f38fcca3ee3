package com.pelleto.app.player

import com.google.android.exoplayer2.upstream.RawResourceDataSource

import i.e.a.b.d2.r
import i.e.a.b.f2.g_2
import i.e.a.b.k2.j0
import i.e.a.b.o2.o_2
import i.e.a.b.o2.s
import i.e.a.b.o2.u
import i.e.a.b.y0

import java.util.Objects

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * Plays while playRequests is positive; mutedTemporary blocks both play and pause.
 */
class MTBackgroundMusic: KoinComponent {
  var player: MTBasicExoPlayer? = null
  var playRequests: Int = 0
  var mutedTemporary: Boolean = false

  fun updatePlayback() {
    // ignore play request while in mute mode
    if (mutedTemporary) {
      return
    }

    if (playRequests > 0) {
      val localPlayer = player
      if (localPlayer != null) {
        localPlayer.play()
      } else {
        // The player is built on the first positive request; later requests only resume it.
        player = get<MTBasicExoPlayer>()
        player?.apply {
          // 1. create the track
          val trackResource = when {
            isMorningTimeUseCase.isMorningTime() -> MTBasicExoPlayer.MTLocalTrack.DAY.resId
            else -> MTBasicExoPlayer.MTLocalTrack.NIGHT.resId
          }

          val rawResourceDataSource = RawResourceDataSource(context)
          rawResourceDataSource.d(o_2(RawResourceDataSource.buildRawResourceUri(trackResource)))

          // - update media source
          val defaultLocalDataSourceFactory = get<s>(named("defaultLocalDataSourceFactory"))
          // g is read right after d() and must be non-null here, or !! throws.
          val mediaItem = y0.b(rawResourceDataSource.g!!)
          val extractorsFactory = g_2()
          val drmSessionManagerProvider = r()
          val loadErrorHandlingPolicy = u()
          // Throws before h is read when b is null.
          Objects.requireNonNull(mediaItem.b)
          val tag = mediaItem.b.h
          val mediaSource = j0(
            mediaItem, defaultLocalDataSourceFactory, extractorsFactory,
            drmSessionManagerProvider.a(mediaItem), loadErrorHandlingPolicy, 1048576
          )

          preparePlayer(mediaSource)
        }
      }
    } else {
      // Does nothing when no player has been created yet.
      player?.pause()
    }
  }
}
