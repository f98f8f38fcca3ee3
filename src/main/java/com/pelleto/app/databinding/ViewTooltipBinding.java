package com.pelleto.app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelleto.app.R;

public final class ViewTooltipBinding {
  @NonNull
  public final ImageButton button;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView scrollView;

  /**
   * titleTextView and scrollView share a type and sit next to each other, so swapping them still
   * compiles.
   */
  public ViewTooltipBinding(@NonNull View rootView, @NonNull ImageButton button,
      @NonNull TextView titleTextView, @NonNull TextView scrollView) {
    this.button = button;
    this.titleTextView = titleTextView;
    this.scrollView = scrollView;
  }

  /** The layout is a merge: rootView is the tooltip it was inflated into. */
  @NonNull
  public static ViewTooltipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      ImageButton button = rootView.findViewById(id);
      if (button == null) break missingId;
      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) break missingId;
      id = R.id.scrollView;
      TextView scrollView = rootView.findViewById(id);
      if (scrollView == null) break missingId;
      return new ViewTooltipBinding(rootView, button, titleTextView, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
