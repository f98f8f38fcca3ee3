/*
 * Part of the stand-in for the calendar library's v1 view (com.kizitonwose.calendarview, not served):
 * one day cell of a week row, inflated from the day layout and bound by the app's DayBinder.
 */
package com.kizitonwose.calendarview.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.kizitonwose.calendarview.model.CalendarDay

class DayHolder(private val config: ViewConfig, private val binder: DayBinder<ViewContainer>) {
    private lateinit var cell: ViewContainer

    fun inflate(row: LinearLayout): View {
        val view = LayoutInflater.from(row.context).inflate(config.dayViewRes, row, false)
        // Seven equal cells share the row's width.
        view.layoutParams = LinearLayout.LayoutParams(0, view.layoutParams.height, 1f)
        cell = binder.create(view)
        return view
    }

    /** A null day (past the month's last row) leaves an empty cell. */
    fun bind(day: CalendarDay?) {
        cell.view.visibility = if (day == null) View.INVISIBLE else View.VISIBLE
        if (day != null) binder.bind(cell, day)
    }
}
