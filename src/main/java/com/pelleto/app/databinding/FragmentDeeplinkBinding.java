/*
 * Binds fragment_deeplink, which has no required child views. bind only casts the root to
 * ConstraintLayout and wraps it. inflate can first attach that root to a parent.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelleto.app.R;

public final class FragmentDeeplinkBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentDeeplinkBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeeplinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deeplink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeeplinkBinding bind(@NonNull View rootView) {
    // With nothing to look up, the only failure here is a ClassCastException when the root is not
    // a ConstraintLayout.
    return new FragmentDeeplinkBinding((ConstraintLayout) rootView);
  }
}
