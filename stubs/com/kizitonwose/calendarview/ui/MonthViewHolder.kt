/*
 * Part of the stand-in for the calendar library's v1 view (com.kizitonwose.calendarview, not served),
 * from the library's own code: see com.kizitonwose.calendarview.CalendarView.
 */
package com.kizitonwose.calendarview.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MonthViewHolder(
    adapter: CalendarAdapter,
    rootLayout: ViewGroup,
    val weekHolders: List<WeekHolder>,
    var headerCallback: MonthHeaderFooterBinder<ViewContainer>?,
    var footerCallback: MonthHeaderFooterBinder<ViewContainer>?
) : RecyclerView.ViewHolder(rootLayout) {
    /**
     * Header row data
     */
    var headerCell: ViewContainer? = null

    /**
     * Footer row data
     */
    var footerCell: ViewContainer? = null

    /**
     * Null when rootLayout has no view with the adapter's header id.
     */
    val headerView: View? = rootLayout.findViewById(adapter.headerViewId)

    /**
     * Null likewise when no view matches the footer id.
     */
    val footerView: View? = rootLayout.findViewById(adapter.footerViewId)
}
