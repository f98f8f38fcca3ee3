/*
 * Registers the app's dependency graph with Koin: audio players, JSON parsing, data sources and
 * repositories, the Room database, audio settings observation, billing and Firebase services.
 * Repositories are built from remote and local data sources, which in turn resolve services and
 * the database from this same graph. Player objects are factories that take the repeat mode and
 * lifecycle as runtime parameters, and pass them on to the players they contain; most other
 * entries are singletons shared for the app's lifetime.
 */
package com.pelleto.app.di

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.Player.REPEAT_MODE_ALL
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.pelleto.app.R
import com.pelleto.app.data.mt.adapters.MTMoodLevelJsonAdapter
import com.pelleto.app.domain.db.DbService
import com.pelleto.app.domain.db.MtDataBase
import com.pelleto.app.domain.models.MTCategory
import com.pelleto.app.domain.models.MTEqualizerTrack
import com.pelleto.app.domain.models.MTGender
import com.pelleto.app.domain.models.MTMood
import com.pelleto.app.domain.models.MTTag
import com.pelleto.app.domain.models.MTUserStatus
import com.pelleto.app.domain.repositories.firebase.FirebaseRepositoryImpl
import com.pelleto.app.domain.repositories.firebase.datasources.RemoteFirebaseDataSource
import com.pelleto.app.domain.repositories.mt.MTRepositoryImpl
import com.pelleto.app.domain.repositories.mt.datasources.LocalMTDataSource
import com.pelleto.app.domain.repositories.mt.datasources.RemoteMTDataSource
import com.pelleto.app.domain.repositories.user.UserRepositoryImpl
import com.pelleto.app.domain.repositories.user.datasources.LocalUserDataSource
import com.pelleto.app.domain.repositories.user.datasources.RemoteUserDataSource
import com.pelleto.app.data.mt.MTService
import com.pelleto.app.data.firebase.FirebaseService
import com.pelleto.app.domain.repositories.firebase.FirebaseRepository
import com.pelleto.app.domain.repositories.mt.MTRepository
import com.pelleto.app.domain.repositories.user.UserRepository
import com.pelleto.app.player.MTExoPlayer
import com.pelleto.app.player.MediaPlayerUtils
import com.pelleto.app.util.SettingsContentObserver
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.android.billingclient.api.BillingClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.core.parameter.parametersOf
import java.util.Date
import java.util.concurrent.TimeUnit
import androidx.room.Room
import androidx.lifecycle.Lifecycle

object DataModuleProvider : ModuleProvider {
    override fun getModule(isMocked: Boolean) = module {


        // Callers must pass both parameters, e.g. get<MediaPlayerUtils> {
        // parametersOf(REPEAT_MODE_ALL, lifecycle) }; the lifecycle is forwarded to the main
        // player and to every equalizer player.
        factory { (repeatMode: Int, lifecycle: Lifecycle) ->
            MediaPlayerUtils(
                    get<MTExoPlayer> { parametersOf(repeatMode, lifecycle) }
                , get<MediaPlayerUtils.EqualizerPlayers> { parametersOf(lifecycle) }
            )
        }

        // Six players are resolved, each set to repeat all and preloaded with one ambient track;
        // argument order must match the EqualizerPlayers constructor.
        factory { (lifecycle: Lifecycle) ->
            MediaPlayerUtils.EqualizerPlayers(
                    get<MTExoPlayer> { parametersOf(REPEAT_MODE_ALL, lifecycle) }.apply { prepareRawTrack(MTEqualizerTrack.FOREST_TRACK) },
                    get<MTExoPlayer> { parametersOf(REPEAT_MODE_ALL, lifecycle) }.apply { prepareRawTrack(MTEqualizerTrack.RAIN_TRACK) },
                    get<MTExoPlayer> { parametersOf(REPEAT_MODE_ALL, lifecycle) }.apply { prepareRawTrack(MTEqualizerTrack.SUMMER_TRACK) },
                    get<MTExoPlayer> { parametersOf(REPEAT_MODE_ALL, lifecycle) }.apply { prepareRawTrack(MTEqualizerTrack.WATER_TRACK) },
                    get<MTExoPlayer> { parametersOf(REPEAT_MODE_ALL, lifecycle) }.apply { prepareRawTrack(MTEqualizerTrack.FIRE_TRACK) },
                    get<MTExoPlayer> { parametersOf(REPEAT_MODE_ALL, lifecycle) }.apply { prepareRawTrack(MTEqualizerTrack.OCEAN_TRACK) },
            )
        }

        // mt
        single {
            // One shared Moshi instance; it is injected into LocalUserDataSource below, and its
            // registered adapters govern how dates, genders, statuses and mood levels are parsed.
            val builder = Moshi.Builder()
            builder.add(KotlinJsonAdapterFactory())
            // Register Adapters
            builder.add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            // An unrecognised gender string decodes as MTGender.NONE instead of failing, and JSON
            // null stays null.
            builder.add(MTGender::class.java, EnumJsonAdapter.create(MTGender::class.java).withUnknownFallback(MTGender.NONE).nullSafe())
            // Unknown status strings become UNKNOWN; unlike gender, this adapter is not wrapped in
            // nullSafe.
            builder.add(MTUserStatus::class.java, EnumJsonAdapter.create(MTUserStatus::class.java).withUnknownFallback(MTUserStatus.UNKNOWN))

            builder.add(MTMood.Level::class.java, MTMoodLevelJsonAdapter())

            builder.build()
        }

        single { RemoteMTDataSource(get(MTService::class)) }
        single { LocalMTDataSource(get(DbService::class)) }

        // The third dependency is resolved by the constructor's parameter type.
        single<MTRepository> { MTRepositoryImpl(get<RemoteMTDataSource>(), get(LocalMTDataSource::class), get()) }

        // user
        single { LocalUserDataSource(androidContext(), get(Moshi::class)) }
        single { RemoteUserDataSource(get(MTService::class)) }
        single<UserRepository> { UserRepositoryImpl(get(LocalUserDataSource::class), get(RemoteUserDataSource::class)) }

        // others
        single { RemoteFirebaseDataSource(get(FirebaseService::class)) }
        single<FirebaseRepository> { FirebaseRepositoryImpl(get(RemoteFirebaseDataSource::class)) }

        // Both categories are MTCategory singletons, so the named qualifier is what tells them
        // apart; get<MTCategory>(named("recommended")) yields the one with id -3.
        single(named("favorites")) { MTCategory(-2, androidContext().getString(R.string.TAG_FAVOURITES)) }
        single(named("recommended")) { MTCategory(-3, androidContext().getString(R.string.TAG_RECOMMENDATIONS)) }

        // Koin keys definitions by type plus qualifier, so this MTTag can reuse "favorites"
        // without clashing with the MTCategory above.
        single(named("favorites")) { MTTag(-2, androidContext().getString(R.string.TAG_FAVOURITES)) }

        // Room needs a migration for each version step; a database at version 1 runs 1→2 then 2→3
        // in order.
        single { Room.databaseBuilder(androidContext(), MtDataBase::class.java, "pelleto-db")
            .addMigrations(MtDataBase.MIGRATION_1_2)
            .addMigrations(MtDataBase.MIGRATION_2_3)
            .build()
        }
        single { DbService(get()) }

        // Shared AudioManager, resolved by type where other definitions ask for it.
        single {
            val context = androidContext()
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }

        single {
            // The Handler is bound to the main looper, so work it posts runs on the main thread.
            SettingsContentObserver(get(), Handler(Looper.getMainLooper()))
        }

        // Returns an unbuilt BillingClient.Builder, a fresh one per request; the caller finishes
        // configuring it and calls build().
        factory { BillingClient.newBuilder(androidApplication()) }

        single {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(TimeUnit.MINUTES.toSeconds(10))
                .build()
            // Both setup calls are asynchronous and not awaited, so the instance is returned
            // before defaults and settings are guaranteed to be applied.
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig
        }

        single { FirebaseDynamicLinks.getInstance() }
    }

}
