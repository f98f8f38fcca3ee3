/*
 * Binds activity_maintenance: bind requires a text view and a title view, and throws a
 * NullPointerException naming whichever is found missing first. The resulting binding keeps only
 * the root and the text view. inflate creates the tree without a parent before binding it.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelleto.app.R;

public final class ActivityMaintenanceBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  public ActivityMaintenanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_maintenance, null, false));
  }

  @NonNull
  public static ActivityMaintenanceBinding bind(@NonNull View rootView) {
    // textView is checked before titleView, so if both are missing the message names textView.
    int id = R.id.textView;
    TextView textView = rootView.findViewById(id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.titleView;
    TextView titleView = rootView.findViewById(id);
    if (titleView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // titleView is verified here, but the constructor drops it, so callers cannot reach it through
    // the binding.
    return new ActivityMaintenanceBinding((ConstraintLayout) rootView, textView, titleView);
  }
}
