package com.pelleto.app.player

import i.e.a.b.i2.d0
import i.e.a.b.i2.u
import i.e.a.b.i2.y
import i.e.a.b.i2.z
import i.e.a.b.m2.h_2
import i.e.a.b.n2.r
import i.e.a.b.p2.j0
import i.e.b.b.l0

import java.io.IOException
import java.util.ArrayList

import timber.log.Timber

/**
 * Callback of a [u] download helper that starts the download once the helper is prepared.
 */
class DownloadStartCallback constructor(private val downloadHelper: u,
                                        private val tracker: DownloadTracker, private val name: String
) : u.a {
  private fun periodCount(): Int {
    // With c_3 null there are no periods to select for, so selection is skipped.
    if (downloadHelper.c_3 == null) {
      return 0
    }
    r.s(downloadHelper.h)
    return downloadHelper.k.size
  }

  @Suppress("UNCHECKED_CAST")
  override fun b(helper: u) {
    // Download is ready; select the default tracks of every period,
    // then create a download request and start the download.
    if (periodCount() > 0) {
      val periodCount = periodCount()
      for (periodIndex in 0 until periodCount) {
        r.s(downloadHelper.h)
        for (rendererIndex in downloadHelper.e_4.indices) {
          // Earlier selections of every renderer in this period are cleared before the defaults
          // are applied.
          downloadHelper.m[periodIndex][rendererIndex].clear()
        }
        val context = tracker.context
        val downloadAllTracks = u.b(context)
        run {
          r.s(downloadHelper.h)
          val trackSelector = downloadHelper.d
          // a?.a() runs only when getAndSet replaces a value that differs from the new one.
          if (!trackSelector.h.getAndSet(downloadAllTracks).equals(downloadAllTracks)) {
            trackSelector.a?.a()
          }
        }
        downloadHelper.d(periodIndex)
      }
    }

    val data = j0.y(name)
    val id = downloadHelper.b.a.toString()
    val playbackProperties = downloadHelper.b
    val uri = playbackProperties.a
    val mimeType = playbackProperties.b
    val drmConfiguration = playbackProperties.c
    val keySetId = drmConfiguration?.a()
    val customCacheKey = downloadHelper.b.f
    // With c_3 null no selections exist, so l0.r is passed as the key list instead of per-period
    // keys.
    val downloadRequest = if (downloadHelper.c_3 == null) {
      y(id, uri, mimeType, l0.r as List<d0>, keySetId, customCacheKey, data)
    } else {
      r.s(downloadHelper.h)
      val streamKeys = ArrayList<d0>()
      val selections = ArrayList<h_2>()
      for (periodIndex in downloadHelper.m.indices) {
        // selections is reused, so each period's keys come only from its own renderers.
        selections.clear()
        for (rendererIndex in downloadHelper.m[periodIndex].indices) {
          selections.addAll(downloadHelper.m[periodIndex][rendererIndex])
        }
        streamKeys.addAll(downloadHelper.j.x[periodIndex].m(selections))
      }
      y(id, uri, mimeType, streamKeys, keySetId, customCacheKey, data)
    }

    // Send intent to download service.
    val context = tracker.context
    val startIntent = z.c(context, MTDownloadService::class.java,
            "com.google.android.exoplayer.downloadService.action.ADD_DOWNLOAD",  /* foreground= */false)
    context.startService(startIntent.putExtra("download_request", downloadRequest).putExtra("stop_reason", 0))
    // c() is called on both the success and failure paths, here only after the intent is sent.
    downloadHelper.c()
  }

  override fun a(helper: u, e: IOException) {
    Timber.e(e, "Failed to start download")
    // On failure no request is sent; the error is logged and c() still runs.
    downloadHelper.c()
  }
}
