package com.pelleto.app.player

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadIndex
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DataSource

import java.io.IOException
import java.util.HashMap

import timber.log.Timber

/**
 * Keeps a map from uri to the latest known entry, filled from the index once and then kept current
 * by the listener.
 */
class DownloadTracker constructor(val context: Context, val dataSourceFactory: DataSource.Factory, downloadManager: DownloadManager) : DownloadManager.Listener {
  val downloads: HashMap<Uri, Download> = HashMap()
  val downloadIndex: DownloadIndex

  fun hasDownload(uri: Uri): Boolean {
    val download = downloads[uri]
    // A uri with no entry, or whose entry has failed, counts as not downloaded.
    return download != null && download.state != Download.STATE_FAILED
  }

  // The name MTExoPlayer calls.
  fun isDownloaded(uri: Uri) = hasDownload(uri)

  /**
   * Prepares a download helper for the uri; DownloadStartCallback then sends the request, named
   * after the track, to MTDownloadService.
   */
  fun download(name: String, uri: Uri) {
    val downloadHelper = DownloadHelper.forMediaItem(context, MediaItem.fromUri(uri), DefaultRenderersFactory(context), dataSourceFactory)
    downloadHelper.prepare(DownloadStartCallback(downloadHelper, this, name))
  }

  init {
    downloadIndex = downloadManager.downloadIndex
    downloadManager.addListener(DownloadManagerListener())
    try {
      // use closes what getDownloads() returns even when reading throws.
      downloadIndex.getDownloads().use { loadedDownloads ->
        while (loadedDownloads.moveToNext()) {
          val download = loadedDownloads.download
          val uri = download.request.uri
          downloads.put(uri, download)
        }
      }
    } catch (e: IOException) {
      // A failed index read is only logged; the map keeps whatever entries were read before the
      // error.
      Timber.e(e)
    }
  }

  inner class DownloadManagerListener: DownloadManager.Listener {
    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
      downloads.put(download.request.uri, download)
    }
    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
      downloads.remove(download.request.uri)
    }
  }
}
