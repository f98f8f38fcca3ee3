/*
 * Deletes offline downloads that are no longer wanted. It turns each wanted track's filePath into
 * a Uri and keeps the download tracker's entries whose key is not among those uris. It then sends
 * a remove intent for each of them to MTDownloadService.
 */
package com.pelleto.app.domain.usecases.player

import android.net.Uri
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadService
import com.pelleto.app.domain.models.MTTrack
import com.pelleto.app.player.ExoDownloader
import com.pelleto.app.player.MTDownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveOutdatedDownloadsUseCase(
    private val exoDownloader: ExoDownloader
) {
    // Removes every tracked download whose uri is not among the updated tracks.
    suspend fun execute(updatedTracks: List<MTTrack>) = withContext(Dispatchers.IO) {
        // Tracker keys are compared with these parsed uris by equality, so a filePath must parse
        // to exactly the Uri its download is keyed under; an empty list removes every tracked
        // download.
        val uris = updatedTracks.map {
            Uri.parse(it.filePath)
        }.toMutableList()
        val downloadTracker = exoDownloader.downloadTracker
        val trackedDownloads = mutableListOf<Download>()

        trackedDownloads.addAll(
            downloadTracker.downloads.asSequence().filter {
                uris.contains(it.key).not()
            }.map { it.value })

        trackedDownloads.forEach {
            val id = it.request.id
            val context = downloadTracker.context
            // The false argument starts the service without foreground mode; the removal itself
            // happens in the service, after this call returns.
            context.startService(
                DownloadService.buildRemoveDownloadIntent(
                    context,
                    MTDownloadService::class.java,
                    id,
                    false
                )
            )
        }
    }
}
