/*
 * Binds activity_user by looking up its fragment container and toolbar. If either is absent, bind
 * throws a single NullPointerException naming the layout. The binding keeps the root and the
 * toolbar.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.pelleto.app.R;
import com.pelleto.app.ui.common.views.MTToolbar;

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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_user, null, false));
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Both lookups happen before the combined null check, so both run even when the first one
    // fails.
    FragmentContainerView fragmentContainerView = rootView.findViewById(R.id.fragmentContainerView);
    MTToolbar toolbar = rootView.findViewById(R.id.toolbar);
    if (fragmentContainerView == null || toolbar == null) {
      throw new NullPointerException("Missing required view in activity_user");
    }
    // The layout root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
    return new ActivityUserBinding((ConstraintLayout) rootView, fragmentContainerView, toolbar);
  }
}
