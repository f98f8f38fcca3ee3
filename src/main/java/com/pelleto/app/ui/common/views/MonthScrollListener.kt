package com.pelleto.app.ui.common.views

import i.g.a.d.b
import i.g.a.d.c
import java.time.LocalDate
import java.util.Calendar
import java.util.Date

class MonthScrollListener(
  private val calendarView: MTCalendarView,
  private val callback: (Date) -> Unit
) : Function1<b, Unit> {

  override fun invoke(calendarMonth: b) {
    val today = LocalDate.now()
    // Today when the shown month is the current one; otherwise the first THIS_MONTH day, falling
    // back to today.
    val selectedDate = if (calendarMonth.p == today.month.value && calendarMonth.q.year == today.year) {
      today
    } else {
      calendarMonth.r.flatten()
        .firstOrNull { it.q == c.THIS_MONTH }?.p ?: LocalDate.now()
    }

    calendarView.selectDate(selectedDate)

    val calendar = Calendar.getInstance()
    // Avoid rolling over into the next month when today's day does not exist in the target month.
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    calendar.set(Calendar.YEAR, calendarMonth.q.year)
    calendar.set(Calendar.MONTH, calendarMonth.q.monthValue - 1)

    // Year, month and day are reset; the time of day stays that of the call.
    callback(calendar.time)
  }
}
