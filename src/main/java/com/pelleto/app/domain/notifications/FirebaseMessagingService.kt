/*
 * Handles Firebase Cloud Messaging callbacks. A token refresh runs CreateDeviceUseCase in the
 * background. An incoming message with a notification payload becomes a local notification that
 * opens SplashActivity when tapped. Each posted notification takes a new id from the shared
 * NotificationID counter, so earlier notifications stay visible.
 */
package com.pelleto.app.domain.notifications

import android.app.PendingIntent
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.RemoteMessage
import com.pelleto.app.R
import com.pelleto.app.domain.usecases.notifications.CreateDeviceUseCase
import com.pelleto.app.ui.splash.SplashActivity

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService(), KoinComponent {
    private val createDeviceUseCase by inject<CreateDeviceUseCase>()

    override fun onNewToken(newToken: String) {
        // GlobalScope keeps the launched call running after onNewToken returns, apart from the
        // service's lifecycle.
        GlobalScope.launch {
            createDeviceUseCase.execute()
        }
    }

    /**
     * Messages that only carry data have no notification payload, so they post nothing.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Check if message contains a notification payload.
        // Show notification
        remoteMessage.notification?.let { notification ->
            val channelId = getString(R.string.default_notification_channel_id)
            // Fall back to a default title when the message has none
            val title = if (notification.title.isNullOrEmpty()) getString(
                R.string.app_name
            ) else notification.title
            val messageBody = notification.body

            // Notification color.
            val color = ContextCompat.getColor(
                this,
                R.color.colorPrimary
            )

            // When notification is tapped by the user, open the splash screen
            val intent = Intent(this, SplashActivity::class.java)
                .apply {
                    flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // The action copies the payload's clickAction, which is null when none was
                    // sent.
                    action = notification.clickAction
                }

            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later, and
            // FLAG_ONE_SHOT lets this intent be used only once.
            val pendingIntent =
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

            // Notification configuration
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setAutoCancel(true)// Dismisses the notification on click

                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(messageBody)

                .setColor(color)

                .setContentIntent(pendingIntent)

            // Ids come from incrementAndGet on a counter that starts at 0, so the first
            // notification gets 1 and the next gets 2. The counter lives in memory and starts
            // again with each new process.
            val notificationManager = NotificationManagerCompat.from(this)

            // Id to handle multiple notifications
            val id = NotificationID.nextId.incrementAndGet()

            // Display the notification
            notificationManager.notify(
                id,
                notificationBuilder.build()
            )
        }
    }

    companion object
}
