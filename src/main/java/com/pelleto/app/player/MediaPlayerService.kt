/*
 * Runs playback as a bound foreground service. onCreate builds a low-importance channel, a
 * PlayerNotificationManager whose adapter reads title, text and artwork from the current item's
 * MTTrack tag, and a media session whose connector drives the same player as the notification. The
 * notification listener moves the service into and out of the foreground and stops it when the
 * notification is cancelled. Clients bind to reach the service and its mediaPlayerUtils. onDestroy
 * detaches the notification from the player and releases the session.
 */
package com.pelleto.app.player

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Binder
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import com.pelleto.app.R
import com.pelleto.app.domain.models.MTTrack
import androidx.lifecycle.LifecycleService
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.NotificationUtil
import com.pelleto.app.ui.home.HomeActivity
import com.pelleto.app.util.onResourceReady
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class MediaPlayerService : LifecycleService(), KoinComponent {
    private var notificationManager: PlayerNotificationManager? = null
    /**
     * Both are set only in onCreate, so reading them before that throws.
     */
    lateinit var mediaSession: MediaSessionCompat
    lateinit var connector: MediaSessionConnector

    private var largeIcon: Bitmap? = null

    private var isForeground = false

    /**
     * Resolved when the service object is constructed, passing REPEAT_MODE_OFF and this service's
     * own lifecycle as parameters.
     */
    val mediaPlayerUtils = get<MediaPlayerUtils> { parametersOf(Player.REPEAT_MODE_OFF, lifecycle) }

    private val binder by lazy { MediaServiceBinder() }

    override fun onBind(intent: Intent): IBinder? {
        // The super call is kept so the service lifecycle still receives its bind event; its
        // return value is ignored.
        super.onBind(intent)

        return binder
    }

    override fun onCreate() {
        super.onCreate()

        // Last argument is the channel importance (low)
        NotificationUtil.createNotificationChannel(
            this,
            CHANNEL_ID,
            R.string.notification_channel_name_playback,
            0,
            NotificationUtil.IMPORTANCE_LOW
        )
        notificationManager = PlayerNotificationManager.Builder(
            this,
            NOTIFICATION_ID,
            CHANNEL_ID,
        ).setMediaDescriptionAdapter(
            object : PlayerNotificationManager.MediaDescriptionAdapter {
                override fun getCurrentContentTitle(player: Player): CharSequence {
                    val track = player.currentMediaItem?.localConfiguration?.tag

                    // Items without an MTTrack tag, such as raw tracks, show an empty title.
                    return if (track is MTTrack) track.title else ""
                }

                override fun createCurrentContentIntent(player: Player): PendingIntent? {
                    val intent = Intent(applicationContext, HomeActivity::class.java)

                    // Request code 0 with the same intent returns an equivalent PendingIntent on
                    // each call.
                    return PendingIntent.getActivity(
                        applicationContext,
                        0,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                }

                override fun getCurrentContentText(player: Player): CharSequence {
                    val track = player.currentMediaItem?.localConfiguration?.tag

                    return if (track is MTTrack) track.info else ""
                }

                // Returns the bitmap kept from an earlier load at once, so the first call for a
                // track gets null or the previous track's art. Glide then loads pictureSmall,
                // stores it and pushes it through the callback so the notification is redrawn.
                override fun getCurrentLargeIcon(
                    player: Player,
                    callback: PlayerNotificationManager.BitmapCallback
                ): Bitmap? {
                    val track = player.currentMediaItem?.localConfiguration?.tag

                    if (track is MTTrack) {
                        val request = Glide.with(applicationContext)
                            .asBitmap()
                            .load(track.pictureSmall)

                        request.onResourceReady { bitmap: Bitmap? ->
                            largeIcon = bitmap

                            // A failed load leaves the notification without a new icon, although
                            // largeIcon is set to null.
                            if (bitmap != null) {
                                // Hands the loaded bitmap to the notification manager
                                callback.onBitmap(bitmap)
                            }
                        }.submit()
                    }

                    return largeIcon
                }
            }
        ).setNotificationListener(
            object : PlayerNotificationManager.NotificationListener {
                // Cancelling the notification, by the user or the manager, ends the service.
                override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                    stopSelf()
                }

                override fun onNotificationPosted(
                    notificationId: Int,
                    notification: Notification,
                    ongoing: Boolean
                ) {
                    // The first posted notification always starts the foreground, whatever ongoing
                    // is. Later posts keep it only while ongoing; otherwise stopForeground(false)
                    // leaves the notification shown but lets it be dismissed.
                    if (!isForeground) {
                        isForeground = true

                        startForeground(notificationId, notification)
                    } else {
                        if (ongoing) {
                            startForeground(notificationId, notification)
                        } else {
                            stopForeground(false)
                        }
                    }
                }
            }
        ).build()

        mediaSession = MediaSessionCompat(applicationContext, PACKAGE_NAME).also {
            // Activates the session and notifies its listeners
            it.isActive = true
        }

        connector = MediaSessionConnector(mediaSession).also {
            // Attaches the player to the connector
            it.setPlayer(mediaPlayerUtils.exoPlayer.player)
        }

        // Called after the session exists, because setMediaSessionToken reads its token.
        notificationManager!!.run {
            // Each changed setting refreshes the notification
            setUseNextAction(false)
            setUsePreviousAction(false)
            // No fast-forward or rewind buttons
            setUseFastForwardAction(false)
            setUseRewindAction(false)
            setColorized(false)
            setUseChronometer(false)
            setSmallIcon(R.drawable.ic_music)
            setPlayer(mediaPlayerUtils.exoPlayer.player)
            setMediaSessionToken(mediaSession.sessionToken)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The bitmap is recycled once the service ends, so it must not be used afterwards.
        largeIcon?.recycle()

        // Detaching the player lets the manager take down its notification before the session it
        // points to is released.
        notificationManager?.setPlayer(null)
        mediaSession.release()
    }

    companion object {
        private const val CHANNEL_ID = "RELAX_MOMENT"
        /**
         * The session tag reuses the channel id string.
         */
        private const val PACKAGE_NAME = CHANNEL_ID
        const val NOTIFICATION_ID = 1
    }

    /**
     * Binding gives clients this object, and through it the service.
     */
    inner class MediaServiceBinder : Binder() {
        fun getService() = this@MediaPlayerService
    }
}
