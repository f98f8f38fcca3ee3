package com.pelleto.app.domain.notifications

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.pelleto.app.AppRule
import com.pelleto.app.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication

private const val TOKEN = "push-token-1"

/** Play services answer "available" (the test's own answer; they are absent here). */
@Implements(GoogleApiAvailability::class)
class AvailablePlayServices {
    @Implementation fun isGooglePlayServicesAvailable(context: Context) = ConnectionResult.SUCCESS
}

/** FCM hands out the test's own token (it can't reach Google here). */
@Implements(FirebaseMessaging::class)
class TokenMessaging {
    @Implementation fun getToken(): Task<String> = Tasks.forResult(TOKEN)
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushMessagesTest {
    @get:Rule val app = AppRule()

    // Only here: instrumenting the messaging package breaks the SDK's own service connection, which a message takes
    @Test
    @Config(shadows = [AvailablePlayServices::class, TokenMessaging::class],
        instrumentedPackages = ["com.google.android.gms.common", "com.google.firebase.messaging"])
    fun aNewTokenIsRegisteredOnTheServer() {
        Robolectric.setupService(FirebaseMessagingService::class.java).onNewToken(TOKEN)
        repeat(200) { if (TOKEN in app.server.deviceIds()) return; Thread.sleep(25) }
        assertEquals(listOf(TOKEN), app.server.deviceIds())
    }

    @Test
    fun aMessageShowsANotificationThatOpensTheSplash() {
        // The SDK's receiver binds to the app's FirebaseMessagingService (Robolectric binds to none by itself)
        val service = Robolectric.setupService(FirebaseMessagingService::class.java)
        shadowOf(app.app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.app.packageName),
            ComponentName(app.app, FirebaseMessagingService::class.java), service.onBind(Intent()))
        // Broadcast as Play services delivers it (Robolectric doesn't check the sender's permission)
        app.app.sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.app.packageName).apply {
            putExtra("gcm.n.e", "1"); putExtra("gcm.n.title", "New tracks"); putExtra("gcm.n.body", "Rain sounds")
        })
        val manager = app.app.getSystemService(NotificationManager::class.java)
        app.idleUntil { shadowOf(manager).allNotifications.isNotEmpty() }
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("New tracks", shadowOf(notification).contentTitle)
        assertEquals("Rain sounds", shadowOf(notification).contentText)
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component!!.className)
    }
}
