/*
 * Pauses downloads in the download service by sending it a pause command on the IO dispatcher;
 * false means the command does not start the service in the foreground.
 */
package com.pelleto.app.domain.usecases.player

import com.google.android.exoplayer2.offline.DownloadService
import com.pelleto.app.player.ExoDownloader
import com.pelleto.app.player.MTDownloadService
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext

class StopDownloadsUseCase (private val exoDownloader: ExoDownloader) {

    suspend fun stopDownloads() {
        withContext(IO) {
            DownloadService.sendPauseDownloads(
                exoDownloader.downloadTracker.context,
                MTDownloadService::class.java,
                false
            )
        }
    }
}
