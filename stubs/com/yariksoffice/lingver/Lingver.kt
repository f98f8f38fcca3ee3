/*
 * Stand-in for com.yariksoffice:lingver, which no registry here serves: it applies the app's
 * locale for real (Locale.setDefault, the application's resources configuration and that of each
 * activity created after), with only the members the app calls.
 */
package com.yariksoffice.lingver

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import java.util.Locale

/**
 * Applies a locale everywhere but keeps it only in memory, so each init applies defaultLocale,
 * unlike Lingver, which by default saves the chosen locale in shared preferences and restores it
 * at init.
 */
class Lingver private constructor(private val application: Application) {

    var locale: Locale = Locale.getDefault()
        private set

    fun setLocale(context: Context, locale: Locale) {
        this.locale = locale
        Locale.setDefault(locale)
        update(context, locale)
        update(application, locale)
    }

    private fun update(context: Context, locale: Locale) {
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    companion object {
        private var instance: Lingver? = null

        @JvmStatic
        fun init(application: Application, defaultLocale: Locale): Lingver {
            val lingver = Lingver(application)
            instance = lingver
            lingver.setLocale(application, defaultLocale)
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
                    lingver.update(activity, lingver.locale)
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            })
            return lingver
        }

        @JvmStatic
        fun getInstance(): Lingver = instance ?: throw IllegalStateException("Lingver.init was not called")
    }
}
