/*
 * Binds the view_calendar merge layout: a CalendarView, title and header texts, seven day-legend
 * texts and a disabling overlay. inflate attaches the merged views straight into the parent and
 * binds against that parent, while bind resolves the legend in a loop and the other views with one
 * combined check, throwing a NullPointerException if any is absent.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kizitonwose.calendarview.CalendarView;
import com.pelleto.app.R;

/**
 * view_calendar is a merge layout: its views are inflated into the given parent, which is the
 * root.
 */
public final class ViewCalendarBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView calendarTitle;

  @NonNull
  public final TextView calendarHeader;

  @NonNull
  public final TextView legendDay1;

  @NonNull
  public final TextView legendDay2;

  @NonNull
  public final TextView legendDay3;

  @NonNull
  public final TextView legendDay4;

  @NonNull
  public final TextView legendDay5;

  @NonNull
  public final TextView legendDay6;

  @NonNull
  public final TextView legendDay7;

  @NonNull
  public final View calendarDisabledOverlay;

  /**
   * The legend array must have at least seven entries, legend[0] becoming legendDay1 and legend[6]
   * legendDay7; a shorter array throws ArrayIndexOutOfBoundsException.
   */
  public ViewCalendarBinding(@NonNull View rootView, @NonNull CalendarView calendarView,
      @NonNull TextView calendarTitle, @NonNull TextView calendarHeader, @NonNull TextView[] legend,
      @NonNull View calendarDisabledOverlay) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.calendarTitle = calendarTitle;
    this.calendarHeader = calendarHeader;
    this.legendDay1 = legend[0];
    this.legendDay2 = legend[1];
    this.legendDay3 = legend[2];
    this.legendDay4 = legend[3];
    this.legendDay5 = legend[4];
    this.legendDay6 = legend[5];
    this.legendDay7 = legend[6];
    this.calendarDisabledOverlay = calendarDisabledOverlay;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalendarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to a non-null parent and returns the parent, so the parent
    // is what bind searches and keeps as root.
    inflater.inflate(R.layout.view_calendar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCalendarBinding bind(@NonNull View rootView) {
    CalendarView calendarView = rootView.findViewById(R.id.calendarView);
    TextView calendarTitle = rootView.findViewById(R.id.calendarTitle);
    TextView calendarHeader = rootView.findViewById(R.id.calendarHeader);
    // Array order fixes the legend positions: legendDay1 lands at index 0, legendDay7 at index 6.
    int[] legendIds = {R.id.legendDay1, R.id.legendDay2, R.id.legendDay3, R.id.legendDay4,
        R.id.legendDay5, R.id.legendDay6, R.id.legendDay7};
    TextView[] legend = new TextView[legendIds.length];
    // A missing legend view throws at once, before the overlay is even looked up.
    for (int index = 0; index < legendIds.length; index++) {
      legend[index] = rootView.findViewById(legendIds[index]);
      if (legend[index] == null) {
        throw new NullPointerException("Missing required view in view_calendar");
      }
    }
    View calendarDisabledOverlay = rootView.findViewById(R.id.calendarDisabledOverlay);
    if (calendarView == null || calendarTitle == null || calendarHeader == null
        || calendarDisabledOverlay == null) {
      throw new NullPointerException("Missing required view in view_calendar");
    }
    // rootView is kept as a plain View with no cast, since after a merge it is whatever parent was
    // given.
    return new ViewCalendarBinding(rootView, calendarView, calendarTitle, calendarHeader, legend,
        calendarDisabledOverlay);
  }
}
