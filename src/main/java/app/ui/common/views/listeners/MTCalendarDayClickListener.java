package app.ui.common.views.listeners;

import android.view.View;

import com.pelleto.app.ui.common.views.MTCalendarView;

/**
 * Reads container.day at click time, so it follows whatever day the cell currently shows.
 */
public final class MTCalendarDayClickListener implements View.OnClickListener {
    public final MTCalendarView.DayViewContainer container;
    public final MTCalendarView calendarView;

    public MTCalendarDayClickListener(MTCalendarView.DayViewContainer container, MTCalendarView mTCalendarView) {
        this.container = container;
        this.calendarView = mTCalendarView;
    }

    @Override
    public final void onClick(View view) {
        i.g.a.d.a day = container.day;
        // Only days of the shown month can be selected
        if (day.q == i.g.a.d.c.THIS_MONTH) {
            MTCalendarView.selectDate(calendarView, day.p);
            calendarView.binding.calendar.u0();
        }
    }
}
