package com.pelleto.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Exposes only the root layout, set once in the constructor.
 */
public final class FragmentDeeplinkBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentDeeplinkBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }
}
