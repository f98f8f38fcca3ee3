package com.pelleto.app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimeUtils {

}

fun Date.isToday(): Boolean = startOfDay(this) == startOfDay(Date())

/** First millisecond of the month of this date (device time zone). */
fun Date.getStartOfMonth(): Date = calendar(this) { set(Calendar.DAY_OF_MONTH, 1); startOfDay() }

/** Last millisecond of the month of this date. */
fun Date.getEndOfMonth(): Date = calendar(this) {
    set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH)); startOfDay(); add(Calendar.DAY_OF_MONTH, 1); add(Calendar.MILLISECOND, -1)
}

/** Query bounds for the server: the start of this date's day, and the end of it, in RFC 3339 (UTC). */
fun Date.formatStartDate(): String = rfc3339(startOfDay(this))

fun Date.formatEndDate(): String = rfc3339(Date(calendar(this) { startOfDay(); add(Calendar.DAY_OF_MONTH, 1) }.time - 1))

private fun startOfDay(date: Date) = calendar(date) { startOfDay() }

private fun Calendar.startOfDay() {
    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
}

private fun calendar(date: Date, change: Calendar.() -> Unit): Date =
    Calendar.getInstance().apply { time = date; change() }.time

private fun rfc3339(date: Date): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
