package com.pelleto.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.pelleto.app.ui.common.views.MTToolbar;

/**
 * Exposes the root layout and the toolbar as final fields, fixed at construction and never
 * reassigned.
 */
public final class ActivityAuthBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MTToolbar toolbar;

  public ActivityAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull MTToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }
}
