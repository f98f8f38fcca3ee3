/*
 * Starts the app through AppRule and checks start-up wiring. It resolves every view-model and
 * use-case definition by its primary type and qualifier, so any missing dependency throws, and it
 * checks that start-up created the default notification channel.
 */
package com.pelleto.app

import android.app.NotificationManager
import com.pelleto.app.di.UseCasesModuleProvider
import com.pelleto.app.di.ViewModelsModuleProvider
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest : KoinComponent {
    @get:Rule val app = AppRule()

    @Test
    fun appStartsAndKoinResolvesEveryViewModelAndUseCase() {
        // Module.definitions is internal to Koin, hence its getter by reflection.
        val getDefinitions = Module::class.java.getMethod("getDefinitions")
        listOf(ViewModelsModuleProvider.getModule(), UseCasesModuleProvider.getModule())
            .flatMap { getDefinitions.invoke(it) as Set<*> }.map { it as BeanDefinition<*> }.forEach {
                @Suppress("UNCHECKED_CAST")
                assertNotNull(getKoin().get(it.primaryType as KClass<Any>, it.qualifier, null))
            }

        val channelId = app.app.getString(R.string.default_notification_channel_id)
        // getNotificationChannel returns null for an id that was never created, so this fails if
        // start-up skipped creating the channel.
        assertNotNull(app.app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(channelId))
    }
}
