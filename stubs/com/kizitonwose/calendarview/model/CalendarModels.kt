/*
 * Stand-in for the calendar library's v1 model (com.kizitonwose.calendarview.model, not served): a
 * day of a month page, who owns it, and a month's rows of days. Only the members the app reads.
 */
package com.kizitonwose.calendarview.model

import java.time.LocalDate
import java.time.YearMonth

enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

data class CalendarDay(val date: LocalDate, val owner: DayOwner)

data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>) {
    val month: Int get() = yearMonth.monthValue
}
