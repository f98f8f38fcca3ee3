/*
 * Selects the tapped calendar day in MTCalendarView when it belongs to the displayed month. The
 * day is read from the container at click time, so a container rebound to another day selects its
 * current day.
 */
package app.ui.common.views.listeners;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.DayOwner;
import com.pelleto.app.ui.common.views.MTCalendarView;

public final class MTCalendarDayClickListener implements View.OnClickListener {
    public final MTCalendarView.DayViewContainer container;
    public final MTCalendarView calendarView;

    public MTCalendarDayClickListener(MTCalendarView.DayViewContainer container, MTCalendarView mTCalendarView) {
        this.container = container;
        this.calendarView = mTCalendarView;
    }

    @Override
    public final void onClick(View view) {
        CalendarDay day = container.day;
        // Only days of the shown month can be selected
        if (day.getOwner() == DayOwner.THIS_MONTH) {
            calendarView.selectDate(day.getDate());
            // The calendar is told to redraw after the selection changes so the new selection
            // becomes visible; days with any other owner leave both selection and drawing
            // untouched.
            calendarView.notifyCalendarChanged();
        }
    }
}
