package com.pelleto.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.pelleto.app.ui.common.views.MTMiniPlayerView;
import com.pelleto.app.ui.common.views.MTToolbar;

/**
 * Exposes the root layout, mini player and toolbar. Arguments are positional: mini player, tab
 * container, then toolbar; their types differ, so a swap fails to compile.
 */
public final class ActivityHomeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MTMiniPlayerView miniPlayer;

  @NonNull
  public final MTToolbar toolbar;

  public ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTMiniPlayerView miniPlayer,
      @NonNull FragmentContainerView tabFragmentContainerView, @NonNull MTToolbar toolbar) {
    this.rootView = rootView;
    this.miniPlayer = miniPlayer;
    this.toolbar = toolbar;
  }
}
