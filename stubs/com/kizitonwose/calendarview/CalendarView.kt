/*
 * Stand-in for the calendar library's v1 view, com.kizitonwose.calendarview.CalendarView, which no
 * registry serves (the served com.kizitonwose.calendar 2.5.0 has another API). A horizontal, paged
 * list of months built on the v1 library's own view pieces (ui: ViewConfig, MonthViewHolder,
 * WeekHolder, ViewContainer); the served library's data module works out each month's days. Only the
 * members the app calls; the layout attributes are the served library's cv_* ones.
 */
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.ui.CalendarAdapter
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewConfig
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.OutDateStyle
import com.kizitonwose.calendar.data.getCalendarMonthData
import com.kizitonwose.calendar.data.getMonthIndex
import com.kizitonwose.calendar.data.getMonthIndicesCount
import com.kizitonwose.calendar.view.R
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import java.time.DayOfWeek
import java.time.YearMonth

open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Only read when a month page is created; setting it does not refresh the pages already made
     * in this stub, unlike v1, whose setter refreshes the shown months.
     */
    var dayBinder: DayBinder<*>? = null

    /** Called with the month shown once a scroll settles, and after scrollToMonth. */
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    private val config: ViewConfig
    private var startMonth: YearMonth = YearMonth.now()
    private var shownMonth: CalendarMonth? = null

    init {
        val styled = context.obtainStyledAttributes(attrs, R.styleable.CalendarView)
        config = ViewConfig(
            styled.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0),
            styled.getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0),
            styled.getResourceId(R.styleable.CalendarView_cv_monthFooterResource, 0),
            styled.getString(R.styleable.CalendarView_cv_monthViewClass)
        )
        styled.recycle()
        // Always horizontal and paged, whatever the layout sets, unlike v1, which takes
        // orientation and scroll mode from its cv_orientation and cv_scrollMode attributes.
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) notifyMonthShown()
            }
        })
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.startMonth = startMonth
        val months = List(getMonthIndicesCount(startMonth, endMonth)) { offset ->
            val month = getCalendarMonthData(startMonth, offset, firstDayOfWeek, OutDateStyle.EndOfRow).calendarMonth
            CalendarMonth(month.yearMonth, month.weekDays.map { week ->
                week.map { day ->
                    CalendarDay(day.date, when (day.position) {
                        DayPosition.InDate -> DayOwner.PREVIOUS_MONTH
                        DayPosition.MonthDate -> DayOwner.THIS_MONTH
                        DayPosition.OutDate -> DayOwner.NEXT_MONTH
                    })
                }
            })
        }
        adapter = CalendarAdapter(this, config, months)
    }

    fun scrollToMonth(month: YearMonth) {
        scrollToPosition(getMonthIndex(startMonth, month))
        post { notifyMonthShown() }
    }

    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    private fun notifyMonthShown() {
        val position = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        val month = (adapter as CalendarAdapter?)?.months?.getOrNull(position) ?: return
        if (month != shownMonth) {
            shownMonth = month
            monthScrollListener?.invoke(month)
        }
    }
}
