/*
 * Reacts to calendar month scrolls: it selects today if the month is the current one, otherwise
 * the month's first own day. It then gives the callback a Date on the 1st of that month, keeping
 * the current time of day, so the caller can load the month.
 */
package com.pelleto.app.ui.common.views

import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import java.time.LocalDate
import java.util.Calendar
import java.util.Date

class MonthScrollListener(
  private val calendarView: MTCalendarView,
  private val callback: (Date) -> Unit
) : Function1<CalendarMonth, Unit> {

  override fun invoke(calendarMonth: CalendarMonth) {
    val today = LocalDate.now()
    // LocalDate.now() in the else branch is reached only if no day in the month is owned by
    // THIS_MONTH.
    val selectedDate = if (calendarMonth.month == today.month.value && calendarMonth.yearMonth.year == today.year) {
      today
    } else {
      calendarMonth.weekDays.flatten()
        .firstOrNull { it.owner == DayOwner.THIS_MONTH }?.date ?: LocalDate.now()
    }

    // Updates the title only; the day highlight redraws on the next calendar refresh.
    calendarView.selectDate(selectedDate)

    val calendar = Calendar.getInstance()
    // Avoid rolling over into the next month when today's day does not exist in the target month.
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    calendar.set(Calendar.YEAR, calendarMonth.yearMonth.year)
    // Calendar months are zero-based, so March (monthValue 3) is set as 2.
    calendar.set(Calendar.MONTH, calendarMonth.yearMonth.monthValue - 1)

    callback(calendar.time)
  }
}
