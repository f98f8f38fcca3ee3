/*
 * Holds typed references to the profile screen's views under a ScrollView root. inflate builds
 * fragment_profile and passes its root to bind. bind looks up nine views and, if any is missing,
 * throws one NullPointerException that does not say which.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelleto.app.R;
import com.pelleto.app.ui.common.views.MTCalendarView;

/**
 * The profile's details, its month's stats and the mood calendar, under a ScrollView root.
 */
public final class FragmentProfileBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Filled from the view with ID moodCalendar, not from an ID that matches the field name.
   */
  @NonNull
  public final MTCalendarView calendarView;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final View editButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView gender;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView stats;

  /**
   * Assigns its arguments without checks; bind is the path that ensures none of the views is null.
   */
  public FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull MTCalendarView calendarView,
      @NonNull ImageView profilePicture, @NonNull View editButton, @NonNull TextView name,
      @NonNull TextView email, @NonNull TextView gender, @NonNull TextView birthday,
      @NonNull TextView country, @NonNull TextView stats) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.profilePicture = profilePicture;
    this.editButton = editButton;
    this.name = name;
    this.email = email;
    this.gender = gender;
    this.birthday = birthday;
    this.country = country;
    this.stats = stats;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the inflated ScrollView itself, while the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // When true, the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Every lookup runs before the single null test, so a missing view never stops the later
    // searches.
    MTCalendarView calendarView = rootView.findViewById(R.id.moodCalendar);
    ImageView profilePicture = rootView.findViewById(R.id.profilePicture);
    View editButton = rootView.findViewById(R.id.editButton);
    TextView name = rootView.findViewById(R.id.name);
    TextView email = rootView.findViewById(R.id.email);
    TextView gender = rootView.findViewById(R.id.gender);
    TextView birthday = rootView.findViewById(R.id.birthday);
    TextView country = rootView.findViewById(R.id.country);
    TextView stats = rootView.findViewById(R.id.stats);
    // The message names only the layout; finding which of the nine views is absent means checking
    // them one by one.
    if (calendarView == null || profilePicture == null || editButton == null || name == null
        || email == null || gender == null || birthday == null || country == null || stats == null) {
      throw new NullPointerException("Missing required view in fragment_profile");
    }
    // The root must be a ScrollView, otherwise the cast throws ClassCastException.
    return new FragmentProfileBinding((ScrollView) rootView, calendarView, profilePicture,
        editButton, name, email, gender, birthday, country, stats);
  }
}
