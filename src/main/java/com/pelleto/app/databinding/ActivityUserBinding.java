package com.pelleto.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.pelleto.app.ui.common.views.MTToolbar;

/**
 * Same shape as the auth binding: the root layout and toolbar are final fields fixed at
 * construction.
 */
public final class ActivityUserBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MTToolbar toolbar;

  public ActivityUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull MTToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }
}
