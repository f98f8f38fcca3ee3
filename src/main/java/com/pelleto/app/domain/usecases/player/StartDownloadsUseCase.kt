/*
 * Resumes the download service's queue, makes sure the service is running, then queues one
 * download per track through the tracker, all on the IO dispatcher.
 */
package com.pelleto.app.domain.usecases.player

import androidx.core.net.toUri
import com.google.android.exoplayer2.offline.DownloadService
import com.pelleto.app.domain.models.MTTrack
import com.pelleto.app.player.ExoDownloader
import com.pelleto.app.player.MTDownloadService
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext

class StartDownloadsUseCase (private val exoDownloader: ExoDownloader) {

    suspend fun execute (tracks: List<MTTrack>) {
        withContext(IO) {
            // Passing false sends the resume command without asking for a foreground service
            // start.
            DownloadService.sendResumeDownloads(
                exoDownloader.downloadTracker.context,
                MTDownloadService::class.java,
                false
            )
            try {
                DownloadService.start(exoDownloader.context, MTDownloadService::class.java)
            } catch (e: IllegalStateException) {
                // The service can't be started in the background here, so start it in the foreground
                DownloadService.startForeground(exoDownloader.context, MTDownloadService::class.java)
            }
            for (track in tracks) {
                // Each track's file string is parsed as a URI and queued under its title; an empty
                // list only resumes and starts the service.
                val uri = track.file.toUri()
                exoDownloader.downloadTracker.download(track.title, uri)
            }
        }
    }
}
