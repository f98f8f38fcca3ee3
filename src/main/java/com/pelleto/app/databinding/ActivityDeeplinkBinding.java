/*
 * Binds the activity_deeplink layout, whose only required child is a fragment container. bind
 * verifies that the container exists, and the binding keeps just the ConstraintLayout root.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.pelleto.app.R;

public final class ActivityDeeplinkBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityDeeplinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeeplinkBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_deeplink, null, false));
  }

  @NonNull
  public static ActivityDeeplinkBinding bind(@NonNull View rootView) {
    // The id is held in a variable so that the failure message can turn it back into its resource
    // name with getResourceName.
    int id = R.id.fragmentContainerView;
    FragmentContainerView fragmentContainerView = rootView.findViewById(id);
    if (fragmentContainerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The container passed here is checked but not stored.
    return new ActivityDeeplinkBinding((ConstraintLayout) rootView, fragmentContainerView);
  }
}
