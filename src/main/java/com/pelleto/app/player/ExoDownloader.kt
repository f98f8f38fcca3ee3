package com.pelleto.app.player

import android.content.Context

import com.google.android.exoplayer2.offline.DownloadManager

class ExoDownloader(val context: Context, val downloadManager: DownloadManager, val downloadTracker: DownloadTracker, ) {
  init {
    // let the manager run up to 3 downloads in parallel
    downloadManager.maxParallelDownloads = 3
  }
  companion object
}
