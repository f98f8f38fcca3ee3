/*
 * Stand-in for com.ihsanbal.logging.Level (see LoggingInterceptor.kt): the level the app uses,
 * named as okhttp's HttpLoggingInterceptor.Level names it.
 */
package com.ihsanbal.logging

enum class Level {
    BASIC
}
