/*
 * Part of the stand-in for the calendar library's v1 view (com.kizitonwose.calendarview, not served):
 * one page per month, each a column of week rows (MonthViewHolder, WeekHolder, DayHolder).
 */
package com.kizitonwose.calendarview.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarMonth

class CalendarAdapter(
    private val calendarView: CalendarView,
    private val config: ViewConfig,
    val months: List<CalendarMonth>
) : RecyclerView.Adapter<MonthViewHolder>() {
    val headerViewId = View.generateViewId()
    val footerViewId = View.generateViewId()

    override fun getItemCount() = months.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val root = LinearLayout(parent.context)
        root.orientation = LinearLayout.VERTICAL
        root.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        @Suppress("UNCHECKED_CAST")
        val binder = calendarView.dayBinder as DayBinder<ViewContainer>
        // Six rows hold any month.
        val weeks = List(6) { WeekHolder(List(7) { DayHolder(config, binder) }) }
        for (week in weeks) {
            val row = LinearLayout(parent.context)
            week.dayHolders.forEach { row.addView(it.inflate(row)) }
            week.layout = row
            root.addView(row)
        }
        // The month pages here never get a header or footer view, unlike the library, which adds
        // them when the view config names their layouts.
        return MonthViewHolder(this, root, weeks, null, null)
    }

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        val weeks = months[position].weekDays
        holder.weekHolders.forEachIndexed { index, week ->
            week.layout?.visibility = if (index < weeks.size) View.VISIBLE else View.GONE
            week.dayHolders.forEachIndexed { day, dayHolder -> dayHolder.bind(weeks.getOrNull(index)?.getOrNull(day)) }
        }
    }
}
