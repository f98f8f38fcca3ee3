/*
 * Sets up process-wide services when the app starts: crash reporting, Firebase and Facebook, the
 * Koin dependency graph, the app language and the default notification channel. The steps in
 * onCreate run in a fixed order, because the locale lookup takes its use case from Koin and so
 * needs Koin to be started first. The Application instance also holds a single background music
 * player for the whole process.
 */
package com.pelleto.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import app.wiring.SentryConfigurator
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.pelleto.app.di.DataModuleProvider
import com.pelleto.app.di.ExoplayerProvider
import com.pelleto.app.di.NetworkModuleProvider
import com.pelleto.app.di.UseCasesModuleProvider
import com.pelleto.app.di.ViewModelsModuleProvider
import com.pelleto.app.domain.usecases.user.GetLocaleUseCase
import com.pelleto.app.player.MTBackgroundMusic
import com.yariksoffice.lingver.Lingver
import io.sentry.android.core.SentryAndroid
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module

class MTApp : Application() {

  /**
   * This is public and mutable, so other code can read or replace the player through the
   * Application.
   */
  var backgroundMusic = MTBackgroundMusic()

  override fun onCreate() {
    super.onCreate()
    // Sentry is set up first so that failures in the later start-up steps can be reported.
    SentryAndroid.init(this, SentryConfigurator.instance)
    // Firebase's and Facebook's own start-up providers come with the libraries' manifests, which
    // aren't merged here.
    FirebaseApp.initializeApp(this)
    FacebookSdk.sdkInitialize(this)
    val modules = listOf(
        DataModuleProvider.getModule(),
        ExoplayerProvider.getModule(),
        ViewModelsModuleProvider.getModule(),
        NetworkModuleProvider.getModule(),
        UseCasesModuleProvider.getModule()
    )
    initKoin(modules)

    // This lookup only works after initKoin above; resolving before startKoin would throw because
    // no Koin context exists yet.
    val getLangUseCase = get<GetLocaleUseCase>()
    Lingver.init(this, getLangUseCase.getCurrentUserLocale())

    // Notification channels are required from Android O on
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val channelId = getString(R.string.default_notification_channel_id)
      val channelDescription = getString(R.string.default_notification_channel_id)
      val channel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)
      channel.description = channelDescription
      getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
    }
  }

  /**
   * startKoin may run only once per process, and onCreate calls this exactly once.
   */
  private fun initKoin(koinModules: List<Module>) {
    startKoin {
      androidContext(this@MTApp)
      modules(koinModules)
    }
  }
}
