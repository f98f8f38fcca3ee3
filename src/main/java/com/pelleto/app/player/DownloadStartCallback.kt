package com.pelleto.app.player

import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.util.Util

import java.io.IOException

import timber.log.Timber

/**
 * Callback of a [DownloadHelper] that starts the download once the helper is prepared.
 */
class DownloadStartCallback constructor(private val downloadHelper: DownloadHelper,
                                        private val tracker: DownloadTracker, private val name: String
) : DownloadHelper.Callback {
  private fun periodCount(): Int {
    // A progressive track has no periods to select for, so selection is skipped.
    return downloadHelper.periodCount
  }

  override fun onPrepared(helper: DownloadHelper) {
    // Download is ready; select the default tracks of every period,
    // then create a download request and start the download.
    if (periodCount() > 0) {
      val periodCount = periodCount()
      for (periodIndex in 0 until periodCount) {
        // Earlier selections of every renderer in this period are cleared before the defaults
        // are applied.
        val context = tracker.context
        downloadHelper.replaceTrackSelections(periodIndex, DownloadHelper.getDefaultTrackSelectorParameters(context))
      }
    }

    // The request's id is the track's uri and its data the track's name.
    val data = Util.getUtf8Bytes(name)
    val downloadRequest = downloadHelper.getDownloadRequest(data)

    // Send intent to download service.
    val context = tracker.context
    val startIntent = DownloadService.buildAddDownloadIntent(context, MTDownloadService::class.java,
            downloadRequest, Download.STOP_REASON_NONE, /* foreground= */false)
    context.startService(startIntent)
    // release() is called on both the success and failure paths, here only after the intent is
    // sent.
    downloadHelper.release()
  }

  override fun onPrepareError(helper: DownloadHelper, e: IOException) {
    Timber.e(e, "Failed to start download")
    // On failure no request is sent; the error is logged and release() still runs.
    downloadHelper.release()
  }
}
