package com.pelleto.app.player

import android.content.Context
import android.net.Uri

import i.e.a.b.i2.e0
import i.e.a.b.i2.p_2
import i.e.a.b.i2.v
import i.e.a.b.o2.l_2

import java.io.IOException
import java.util.HashMap

import timber.log.Timber

/**
 * Keeps a map from uri to the latest known entry, filled from the index once and then kept current
 * by the listener.
 */
class DownloadTracker constructor(val context: Context, val dataSourceFactory: l_2.a, downloadManager: v) : v.d_2 {
  val downloads: HashMap<Uri, p_2> = HashMap()
  val downloadIndex: e0

  fun hasDownload(uri: Uri): Boolean {
    val download = downloads[uri]
    // A uri with no entry, or whose entry has b equal to 4, counts as not downloaded.
    return download != null && download.b != 4
  }

  init {
    downloadIndex = downloadManager.c
    downloadManager.f.add(DownloadManagerListener())
    try {
      // use closes what a() returns even when reading throws.
      downloadIndex.a().use { loadedDownloads ->
        while (loadedDownloads.M()) {
          val download = loadedDownloads.S()
          val uri = download.a.q
          downloads.put(uri, download)
        }
      }
    } catch (e: IOException) {
      // A failed index read is only logged; the map keeps whatever entries were read before the
      // error.
      Timber.e(e)
    }
  }

  inner class DownloadManagerListener: v.d_2 {
    override fun a(downloadManager: v, download: p_2, finalException: Exception?) {
      downloads.put(download.a.q, download)
    }
    override fun d(downloadManager: v, download: p_2) {
      downloads.remove(download.a.q)
    }
  }
}
