package com.pelleto.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

/**
 * Exposes only the root layout, set once and never changed.
 */
public final class ActivityDeeplinkBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityDeeplinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
  }
}
