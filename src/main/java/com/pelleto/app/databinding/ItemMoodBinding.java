package com.pelleto.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemMoodBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * The root, image view and text view become fields; the color view and the inner layout are
   * passed in but not exposed.
   */
  public ItemMoodBinding(@NonNull ConstraintLayout rootView, @NonNull View colorView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout layout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }
}
