package com.pelleto.app.player

import android.content.Context

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.pelleto.app.R
import com.pelleto.app.domain.usecases.time.IsMorningTimeUseCase
import com.pelleto.app.util.runOnMainThread

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class MTBasicExoPlayer constructor(val context: Context, val isMorningTimeUseCase: IsMorningTimeUseCase) : KoinComponent {
  /**
   * playWhenReady is false at creation, so playback starts only through play() or preparePlayer(),
   * which pass true.
   */
  var exoPlayer: SimpleExoPlayer = get<SimpleExoPlayer>().apply {
    playWhenReady = false
    repeatMode = Player.REPEAT_MODE_ALL
  }

  fun play() {
    runOnMainThread {
      exoPlayer.playWhenReady = true
    }
  }

  fun pause() {
    runOnMainThread {
      exoPlayer.playWhenReady = false
    }
  }

  fun preparePlayer(mediaSource: MediaSource) {
    runOnMainThread {
      exoPlayer.volume = .5f
      exoPlayer.playWhenReady = true
      // volume, playWhenReady and the media source are all applied before prepare() is called.
      exoPlayer.setMediaSource(mediaSource, true)
      exoPlayer.prepare()
    }
  }

  fun release() {
    runOnMainThread {
      exoPlayer.release()
    }
  }

  enum class MTLocalTrack constructor(val resId: Int) {
    DAY(R.raw.background_day),
    NIGHT(R.raw.background_night);
  }
}
