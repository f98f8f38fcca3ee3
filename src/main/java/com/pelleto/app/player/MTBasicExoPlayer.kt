package com.pelleto.app.player

import android.content.Context

import com.google.android.material.R
import com.pelleto.app.domain.usecases.time.IsMorningTimeUseCase

import i.e.a.b.k2.d0
import i.e.a.b.t1

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class MTBasicExoPlayer constructor(val context: Context, val isMorningTimeUseCase: IsMorningTimeUseCase) : KoinComponent {
  /**
   * h(false) is applied at creation, so playback starts only through play() or preparePlayer(),
   * which pass true.
   */
  var exoPlayer: t1 = get<t1>().apply {
    h(false)
    f(2)
  }

  fun play() {
    R.style.N0 {
      exoPlayer.h(true)
      exoPlayer.b()
    }
  }

  fun pause() {
    R.style.N0 {
      exoPlayer.h(false)
      exoPlayer.b()
    }
  }

  fun preparePlayer(mediaSource: d0) {
    R.style.N0 {
      exoPlayer.f0(.5f)
      exoPlayer.h(true)
      // f0, h(true) and Y are all applied before e() is called.
      exoPlayer.Y(mediaSource, true)
      exoPlayer.e()
    }
  }

  fun release() {
    R.style.N0 {
      exoPlayer.V()
    }
  }

  enum class MTLocalTrack constructor(val resId: Int) {
    DAY(2131886081),
    NIGHT(2131886084);
  }
}
