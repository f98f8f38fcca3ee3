package com.pelleto.app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivityMaintenanceBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  /**
   * The first TextView argument becomes textView; both text parameters share a type, so swapped
   * arguments still compile.
   */
  public ActivityMaintenanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.textView = textView;
  }
}
