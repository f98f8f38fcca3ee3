/*
 * Part of the stand-in for the calendar library's v1 view (com.kizitonwose.calendarview, not served):
 * the app's binder of a day cell. See com.kizitonwose.calendarview.CalendarView.
 */
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}
