/*
 * Runs ExoPlayer downloads as an Android service, which DownloadStartCallback starts with
 * add-download intents. It takes its DownloadManager from Koin. Its foreground notification is an
 * ongoing one with an indeterminate progress bar on the exoplayer_channel channel.
 */
package com.pelleto.app.player

import android.app.Notification
import androidx.core.app.NotificationCompat
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.pelleto.app.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Uses notification id 1 with the default update interval; the final 0 leaves the channel without
 * a description resource.
 */
class MTDownloadService: DownloadService(1, DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL, "exoplayer_channel", R.string.exo_download_notification_channel_name, 0), KoinComponent {
  /**
   * Assigned in onCreate, so reading it earlier throws; the foreground notification is built
   * without it.
   */
  lateinit var notificationHelper: DownloadNotificationHelper

  override fun onCreate() {
    super.onCreate()
    notificationHelper = DownloadNotificationHelper(applicationContext, "exoplayer_channel")
  }

  override fun getDownloadManager(): DownloadManager = get()

  // No scheduler: downloads resume only while the service runs.
  override fun getScheduler(): Scheduler? = null

  // Not notificationHelper's progress notification: on API 31+ it calls a NotificationCompat method
  // that the androidx.core of this build (1.5.0) lacks.
  override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification =
    NotificationCompat.Builder(this, "exoplayer_channel").setSmallIcon(R.drawable.ic_music).setOngoing(true)
      .setProgress(0, 0, true).build()

  companion object
}
