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
import com.pelleto.app.ui.home.HomeActivity
import d.a.a.a.v0.m.j1.c
import g.p.g_2
import g.p.o_2
import i.b.a.b
import i.e.a.b.j0
import i.e.a.b.k1
import i.e.a.b.n2.l_2
import i.e.a.b.n2.r
import i.e.a.b.p2.w
import i.e.a.b.t1
import o.a.c.d.a

/**
 * Foreground service for the shared MTExoPlayer's player, with a media session and a notification.
 */
class MediaPlayerService : o_2(), a {
    private var notificationManager: l_2? = null
    private lateinit var mediaSession: MediaSessionCompat
    private var mediaSessionConnector: i.e.a.b.e2.a.a? = null

    private var largeIcon: Bitmap? = null

    private var isForeground = false

    private val mediaPlayerUtils =
        b().a.a().a(MediaPlayerUtils::class, null) { c.i0(0, p.a) } as MediaPlayerUtils

    private val binder by lazy { MediaServiceBinder() }

    override fun onBind(intent: Intent): IBinder? {
        p.a(g_2.a.ON_START)

        return binder
    }

    override fun onCreate() {
        super.onCreate()

        // Last argument is the channel importance (low)
        w.a(
            this,
            CHANNEL_ID,
            R.string.notification_channel_name_playback,
            0,
            2
        )
        notificationManager = l_2(
            this,
            CHANNEL_ID,
            NOTIFICATION_ID,
            object : l_2.c {
                override fun c(player: k1): CharSequence {
                    // Items whose tag is not an MTTrack get an empty title.
                    val category = player.r()?.b?.h

                    return if (category is MTTrack) category.title else ""
                }

                override fun b(player: k1): PendingIntent? {
                    val i = Intent(applicationContext, HomeActivity::class.java)

                    // Same request code and target on every call, so one PendingIntent is reused.
                    return PendingIntent.getActivity(
                        applicationContext,
                        0,
                        i,
                        0
                    )
                }

                override fun e(player: k1): CharSequence {
                    val category = player.r()?.b?.h

                    return if (category is MTTrack) category.info else ""
                }

                override fun a(
                    player: k1,
                    callback: l_2.b
                ): Bitmap? {
                    // Returns the previously loaded bitmap at once, which may be null or another
                    // track's picture; the new one reaches the notification later through the
                    // callback, only when non-null.
                    val category = player.r()?.b?.h

                    if (category is MTTrack) {
                        val request = b.e(applicationContext)
                            .e()
                            .I(category.pictureSmall)

                        com.google.android.material.R.style.L(request) { bitmap: Bitmap? ->
                            largeIcon = bitmap

                            if (bitmap != null) {
                                // Hands the loaded bitmap to the notification manager
                                callback.`this$0`.f.obtainMessage(1, callback.a, -1, bitmap).sendToTarget()
                            }
                        }.K()
                    }

                    return largeIcon
                }
            },
            object : l_2.e {
                override fun a(notificationId: Int, dismissedByUser: Boolean) {
                    // Stops the service on any cancel, whether or not the user dismissed it.
                    stopSelf()
                }

                override fun b(
                    notificationId: Int,
                    notification: Notification,
                    ongoing: Boolean
                ) {
                    // The first notification always makes the service foreground, even if not
                    // ongoing; later, a non-ongoing one leaves foreground but keeps the
                    // notification shown.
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
        )

        mediaSession = MediaSessionCompat(applicationContext, PACKAGE_NAME).also {
            // Activates the session and notifies its listeners
            it.c.c(true)
            for (listener in it.e) {
                listener.a()
            }
        }

        mediaSessionConnector = i.e.a.b.e2.a.a(mediaSession).also {
            // Attaches the player to the connector
            val player: t1? = mediaPlayerUtils.exoPlayer.player
            r.f(player == null || player.H() == it.c)
            // The old player k drops listener d before the new player gets it, so only one player
            // feeds the connector.
            it.k?.J(it.d)
            it.k = player
            player?.A(it.d)
            it.c()
            it.b()
        }

        notificationManager!!.run {
            // Each changed setting refreshes the notification
            if (this.y) {
                this.y = false
                this.b()
            }
            if (this.x) {
                this.x = false
                this.b()
            }
            // A new j0 is never identical to the stored one, so this branch always runs.
            val controlDispatcher = j0(0L, 0L)
            if (this.s !== controlDispatcher) {
                this.s = controlDispatcher
                this.b()
            }
            if (this.A) {
                this.A = false
                this.b()
            }
            if (this.G) {
                this.G = false
                this.b()
            }
            if (this.D != R.drawable.ic_music) {
                this.D = R.drawable.ic_music
                this.b()
            }
            this.d(mediaPlayerUtils.exoPlayer.player)
            val token = mediaSession.c.d()
            // Refreshes only when the session token differs from the stored w.
            if (!i.e.a.b.p2.j0.a(this.w, token)) {
                this.w = token
                this.b()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        largeIcon?.recycle()

        notificationManager?.d(null)
        mediaSession.c.a()
    }

    companion object {
        private const val CHANNEL_ID = "RELAX_MOMENT"
        private const val PACKAGE_NAME = CHANNEL_ID
        const val NOTIFICATION_ID = 1
    }

    /**
     * Has no methods; binding gives clients only this object.
     */
    inner class MediaServiceBinder : Binder()
}
