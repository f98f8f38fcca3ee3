/*
 * Binds the activity_auth layout: inflate builds the tree without a parent, and bind looks up the
 * fragment container and the toolbar. bind throws one NullPointerException if either is absent.
 * Only the root and the toolbar survive as fields; the container is verified but not exposed.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.pelleto.app.R;
import com.pelleto.app.ui.common.views.MTToolbar;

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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_auth, null, false));
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // Both lookups run before the check, so the message names the layout rather than the view that
    // was missing.
    FragmentContainerView fragmentContainerView = rootView.findViewById(R.id.fragmentContainerView);
    MTToolbar toolbar = rootView.findViewById(R.id.toolbar);
    if (fragmentContainerView == null || toolbar == null) {
      throw new NullPointerException("Missing required view in activity_auth");
    }
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new ActivityAuthBinding((ConstraintLayout) rootView, fragmentContainerView, toolbar);
  }
}
