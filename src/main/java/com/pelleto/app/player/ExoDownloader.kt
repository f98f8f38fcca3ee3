package com.pelleto.app.player

import android.content.Context

import i.e.a.b.i2.v
import i.e.a.b.n2.r

class ExoDownloader(val context: Context, val downloadManager: v, val downloadTracker: DownloadTracker, ) {
  init {
    // let the manager run up to 3 downloads in parallel
    r.f(true)
    // The limit is written and signalled only when it differs, so an unchanged value sends no
    // message.
    if (downloadManager.k != 3) {
      downloadManager.k = 3
      downloadManager.g++
      downloadManager.d.obtainMessage(4, 3, 0).sendToTarget()
    }
  }
  companion object
}
