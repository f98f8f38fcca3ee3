/*
 * Wraps one view_calendar_day cell whose root is a FrameLayout, giving direct access to its
 * container, day text, mood background and image. bind only looks views up in a view that already
 * exists, throws a NullPointerException if any of the four is absent, and casts the root to
 * FrameLayout.
 */
package com.pelleto.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelleto.app.R;

/**
 * One day cell of the calendar (view_calendar_day), bound to a view the calendar inflated.
 */
public final class ViewCalendarDayBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View calendarDayContainer;

  @NonNull
  public final TextView calendarDayText;

  @NonNull
  public final View calendarDayMoodBackground;

  @NonNull
  public final ImageView calendarDayImage;

  /**
   * Public, so a cell can also be wrapped from views found elsewhere; nothing here checks them.
   */
  public ViewCalendarDayBinding(@NonNull FrameLayout rootView, @NonNull View calendarDayContainer,
      @NonNull TextView calendarDayText, @NonNull View calendarDayMoodBackground,
      @NonNull ImageView calendarDayImage) {
    this.rootView = rootView;
    this.calendarDayContainer = calendarDayContainer;
    this.calendarDayText = calendarDayText;
    this.calendarDayMoodBackground = calendarDayMoodBackground;
    this.calendarDayImage = calendarDayImage;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalendarDayBinding bind(@NonNull View rootView) {
    View calendarDayContainer = rootView.findViewById(R.id.calendarDayContainer);
    TextView calendarDayText = rootView.findViewById(R.id.calendarDayText);
    View calendarDayMoodBackground = rootView.findViewById(R.id.calendarDayMoodBackground);
    ImageView calendarDayImage = rootView.findViewById(R.id.calendarDayImage);
    // One combined check, so the message does not say which of the four views is missing.
    if (calendarDayContainer == null || calendarDayText == null || calendarDayMoodBackground == null
        || calendarDayImage == null) {
      throw new NullPointerException("Missing required view in view_calendar_day");
    }
    // The cast throws ClassCastException unless the cell root is a FrameLayout.
    return new ViewCalendarDayBinding((FrameLayout) rootView, calendarDayContainer, calendarDayText,
        calendarDayMoodBackground, calendarDayImage);
  }
}
