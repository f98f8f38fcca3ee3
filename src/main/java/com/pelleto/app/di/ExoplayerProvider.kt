/*
 * Wires ExoPlayer playback and offline downloads into a Koin module. Every HTTP source sends one
 * shared user-agent string. Downloads run from DownloadManager through DefaultDownloaderFactory
 * into a CacheDataSource.Factory, which is backed by a SimpleCache in a "downloads" folder under
 * the app cache directory and capped by an LRU evictor. The cache and the download index share one
 * DatabaseProvider singleton, while players are factories, so each injection builds a fresh
 * SimpleExoPlayer.
 */
package com.pelleto.app.di

import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.Lifecycle
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheEvictor
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.pelleto.app.R
import com.pelleto.app.domain.usecases.time.IsMorningTimeUseCase
import com.pelleto.app.player.DownloadTracker
import com.pelleto.app.player.ExoDownloader
import com.pelleto.app.player.MTBasicExoPlayer
import com.pelleto.app.player.MTExoPlayer
import com.google.android.exoplayer2.upstream.FileDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.io.File
import java.util.concurrent.Executor

object ExoplayerProvider : ModuleProvider {

    override fun getModule(isMocked: Boolean): Module = module {
        // Produces "<app name>/<versionName> (Linux;Android <release>) ExoPlayerLib/2.13.3", for
        // example "App/1.2 (Linux;Android 11) ExoPlayerLib/2.13.3"; if the package lookup throws
        // NameNotFoundException the version becomes "?".
        single(named("userAgent")) {
            val applicationContext = androidContext()
            val userAgent = "${androidContext().getString(R.string.app_name)}/"
            val pkgName = applicationContext.packageName
            val version = try {
                "${applicationContext.packageManager.getPackageInfo(pkgName, 0).versionName}"
            } catch (e: PackageManager.NameNotFoundException) {
                "?"
            }
            val osName = "Linux"

            "$userAgent$version ($osName;Android ${Build.VERSION.RELEASE}) ExoPlayerLib/2.13.3"
        }

        // A factory binding, so each consumer gets its own meter and bandwidth estimates are not
        // shared between data source factories.
        factory {
            DefaultBandwidthMeter.Builder(androidContext()).build()
        }

        // The unqualified DataSource.Factory binding, which DownloadTracker resolves; it fetches
        // over HTTP only and never touches the cache.
        factory<DataSource.Factory> {
            DefaultHttpDataSource.Factory().apply { setUserAgent(get<String>(named("userAgent"))) }
        }

        // Passes the bandwidth meter as transfer listener, so reads through this factory feed its
        // bandwidth estimate.
        factory(named("defaultDataSourceFactory")) {
            val applicationContext = androidContext()
            val userAgent = get<String>(named("userAgent"))
            val transferListener = get<DefaultBandwidthMeter>()
            DefaultDataSourceFactory(applicationContext, userAgent, transferListener)
        }

        // Same as the factory above but with a null transfer listener, so its reads are not
        // reported to any bandwidth meter.
        factory(named("defaultLocalDataSourceFactory")) {
            val applicationContext = androidContext()
            val userAgent = get<String>(named("userAgent"))
            DefaultDataSourceFactory(applicationContext, userAgent, null)
        }

        single(named("downloadDirectory")) {
            androidContext().cacheDir
        }

        single(named("downloadContentDirectory")) {
            File(get<File>(named("downloadDirectory")), "downloads")
        }

        single<CacheEvictor> {
            // The limit is 1024 * 1024 * 1000L = 1,048,576,000 bytes; once the cache grows past
            // it, the least recently used spans are evicted first.
            LeastRecentlyUsedCacheEvictor(1024 * 1024 * 1000.toLong())
        }

        single<DatabaseProvider> {
            ExoDatabaseProvider(androidContext())
        }

        single {
            DefaultDownloadIndex(get<DatabaseProvider>())
        }

        single {
            // Executor(Runnable::run) runs each submitted task directly on the thread that submits
            // it instead of handing it to a pool.
            DefaultDownloaderFactory(get<CacheDataSource.Factory>(), Executor(Runnable::run))
        }

        // Download state is persisted through the DefaultDownloadIndex, which shares the
        // DatabaseProvider with the cache below.
        single {
            val applicationContext = androidContext()
            val downloadIndex = get<DefaultDownloadIndex>()
            val downloaderFactory = get<DefaultDownloaderFactory>()
            DownloadManager(
                applicationContext,
                downloadIndex,
                downloaderFactory
            )
        }

        single {
            FileDataSource.Factory()
        }

        // Must stay a single, because SimpleCache throws if a second instance is opened on the
        // same directory.
        single<Cache> {
            val contentDirectory = get<File>(named("downloadContentDirectory"))
            val cacheEvictor = get<CacheEvictor>()
            val databaseProvider = get<DatabaseProvider>()
            SimpleCache(contentDirectory, cacheEvictor, databaseProvider)
        }

        // Reads hit the cache first and fall back to its own HTTP factory on a miss, writing the
        // fetched data into the cache; downloads resolve through this factory.
        single {
            CacheDataSource.Factory().apply {
                setCache(get<Cache>())
                setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory().apply {
                    setUserAgent(get<String>(named("userAgent")))
                })
            }
        }

        single {
            val applicationContext = androidContext()
            val dataSourceFactory = get<DataSource.Factory>()
            val downloadManager = get<DownloadManager>()
            DownloadTracker(applicationContext, dataSourceFactory, downloadManager)
        }

        single {
            val applicationContext = androidContext()
            val downloadManager = get<DownloadManager>()
            val downloadTracker = get<DownloadTracker>()
            ExoDownloader(applicationContext, downloadManager, downloadTracker)
        }

        // Callers supply repeatMode and lifecycle as injection parameters, in that order; each
        // call wraps a newly built SimpleExoPlayer.
        factory { (repeatMode: Int, lifecycle: Lifecycle) ->
            val androidContext = androidContext()
            val exoPlayer = get<SimpleExoPlayer>()
            MTExoPlayer(androidContext, exoPlayer, repeatMode, lifecycle)
        }

        // A factory, so each resolution builds a separate player instance that the holder is
        // responsible for releasing.
        factory {
            val applicationContext = androidContext()
            val defaultRenderersFactory = DefaultRenderersFactory(androidContext())
            SimpleExoPlayer.Builder(applicationContext, defaultRenderersFactory).build()
        }

        factory {
            MTBasicExoPlayer(androidContext(), get<IsMorningTimeUseCase>())
        }
    }

}
