/*
 * Starts, resumes or pauses looping background music from a request count and a temporary mute
 * flag. Callers change playRequests (also reachable as playRequestCount) or mutedTemporary, then
 * call updatePlayback to apply them. On the first play it gets an MTBasicExoPlayer from Koin and
 * picks the day or night raw track. It then builds a progressive media source for that track and
 * passes it to preparePlayer. Later calls only resume or pause that same player.
 */
package com.pelleto.app.player

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.RawResourceDataSource

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

class MTBackgroundMusic: KoinComponent {
  var player: MTBasicExoPlayer? = null
  var playRequests: Int = 0
  // BaseActivity counts the requests under this name
  var playRequestCount: Int
    get() = playRequests
    set(value) { playRequests = value }
  var mutedTemporary: Boolean = false

  fun updatePlayback() {
    // ignore play request while in mute mode
    if (mutedTemporary) {
      // While muted the call changes nothing, so music that is already playing is not paused.
      return
    }

    // Any positive count plays: with two requests and one withdrawn, the count is 1 and the music
    // continues; a count of zero or less pauses.
    if (playRequests > 0) {
      val localPlayer = player
      if (localPlayer != null) {
        localPlayer.play()
      } else {
        // Nothing here sets player back to null, so this branch runs once and later calls take the
        // play() branch.
        player = get<MTBasicExoPlayer>()
        player?.apply {
          // 1. create the track
          val trackResource = when {
            isMorningTimeUseCase.isMorningTime() -> MTBasicExoPlayer.MTLocalTrack.DAY.resId
            else -> MTBasicExoPlayer.MTLocalTrack.NIGHT.resId
          }

          val rawResourceDataSource = RawResourceDataSource(context)
          rawResourceDataSource.open(DataSpec(RawResourceDataSource.buildRawResourceUri(trackResource)))

          // - update media source
          val defaultLocalDataSourceFactory = get<DefaultDataSourceFactory>(named("defaultLocalDataSourceFactory"))
          // uri is read right after open() and must be non-null here, or !! throws.
          val mediaItem = MediaItem.fromUri(rawResourceDataSource.uri!!)
          // Opened only to resolve the uri
          rawResourceDataSource.close()
          val extractorsFactory = DefaultExtractorsFactory()
          val drmSessionManagerProvider = DefaultDrmSessionManagerProvider()
          val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()
          val mediaSource = ProgressiveMediaSource.Factory(defaultLocalDataSourceFactory, extractorsFactory)
            .setDrmSessionManagerProvider(drmSessionManagerProvider).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
            .setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(mediaItem)

          preparePlayer(mediaSource)
        }
      }
    } else {
      // If no player was ever created, this does nothing.
      player?.pause()
    }
  }
}
