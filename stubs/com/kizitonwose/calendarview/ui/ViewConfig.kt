/*
 * Part of the stand-in for the calendar library's v1 view (com.kizitonwose.calendarview, not served),
 * from the library's own code: see com.kizitonwose.calendarview.CalendarView.
 */
package com.kizitonwose.calendarview.ui

/**
 * Layout resource ids for day cells and month header and footer.
 */
data class ViewConfig(
    val dayViewRes: Int,
    val monthHeaderRes: Int,
    val monthFooterRes: Int,
    val monthViewClass: String?
)
