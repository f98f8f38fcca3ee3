/*
 * Part of the stand-in for the calendar library's v1 view (com.kizitonwose.calendarview, not served),
 * from the library's own code: see com.kizitonwose.calendarview.CalendarView.
 */
package com.kizitonwose.calendarview.utils

/**
 * Data class gives value equality, so equal dimensions compare equal.
 */
data class Size(val width: Int, val height: Int)
