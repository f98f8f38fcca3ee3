/*
 * Part of the stand-in for the calendar library's v1 view (com.kizitonwose.calendarview, not served),
 * from the library's own code: see com.kizitonwose.calendarview.CalendarView.
 */
package com.kizitonwose.calendarview.ui

import android.view.View

/**
 * Open so cell holders can be subclassed; holds only the root view.
 */
open class ViewContainer(val view: View)
