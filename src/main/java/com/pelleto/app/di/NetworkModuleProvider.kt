package com.pelleto.app.di

import app.network.AuthHeaderInterceptor
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import com.pelleto.app.BuildConfig
import com.pelleto.app.data.firebase.FirebaseService
import com.pelleto.app.data.mt.MTAuthenticator
import com.pelleto.app.data.mt.MTService
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.internal.platform.Platform
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object NetworkModuleProvider : ModuleProvider {

    /**
     * The server's base URL: the app.baseUrl system property when set (runs and tests point it at
     * the replacement server), else the build's own. Read when the services are first built.
     */
    fun baseUrl(): String = System.getProperty("app.baseUrl") ?: BuildConfig.BASE_URL

    /**
     * isMocked is never read, so the same bindings are returned either way.
     */
    override fun getModule(isMocked: Boolean): Module = module {
        // HTTP client: logging, auth header, authenticator and 30 second timeouts
        single {
            OkHttpClient.Builder()
                .addInterceptor(LoggingInterceptor.Builder().setLevel(Level.BASIC).log(Platform.INFO).build())
                .addInterceptor(AuthHeaderInterceptor.instance)
                .authenticator(MTAuthenticator())
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .build()
        }

        // Retrofit instance for the base URL passed as parameter, using the Moshi converter
        factory { (baseUrl: String) ->
            // Factory binding: every lookup builds a new instance, taking the base URL
            // as the first parameter.
            Retrofit.Builder()
                // A path ending in "/" has an empty last segment; a base path like api/v1
                // fails here, api/v1/ passes.
                .baseUrl(baseUrl)
                // The client binding is Single, so every instance built here shares one
                // client.
                .client(get())
                .addConverterFactory(MoshiConverterFactory.create(get()))
                .build()
        }

        // The passed URL ends in "/", as the check in the factory requires;
        // dropping it makes this lookup throw.
        single { get<Retrofit> { parametersOf(baseUrl()) }.create(MTService::class.java) }

        // Same URL as the MTService lookup; the service is Single, so the factory
        // builds its instance once.
        single { get<Retrofit> { parametersOf(baseUrl()) }.create(FirebaseService::class.java) }
    }
}
