/*
 * Part of the stand-in for the calendar library's v1 view (com.kizitonwose.calendarview, not served),
 * from the library's own code: see com.kizitonwose.calendarview.CalendarView.
 */
package com.kizitonwose.calendarview.ui

import android.widget.LinearLayout

class WeekHolder(val dayHolders: List<DayHolder>) {
    /**
     * Null until a row layout is assigned after construction.
     */
    var layout: LinearLayout? = null
}
