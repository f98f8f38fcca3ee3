/*
 * Stand-in for com.ihsanbal:logging-interceptor, which no registry here serves: the members the
 * app calls, handing the logging on to okhttp's own logging-interceptor at the level and log
 * priority the app sets.
 */
package com.ihsanbal.logging

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor

class LoggingInterceptor private constructor(builder: Builder) : Interceptor {

    private val delegate = HttpLoggingInterceptor { message -> Platform.get().log(message, builder.type) }
        .setLevel(HttpLoggingInterceptor.Level.valueOf(builder.level.name))

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)

    class Builder {
        internal var level = Level.BASIC
        internal var type = Platform.INFO

        fun setLevel(level: Level) = apply { this.level = level }

        /** The log priority, e.g. Platform.INFO. */
        fun log(type: Int) = apply { this.type = type }

        fun build() = LoggingInterceptor(this)
    }
}
