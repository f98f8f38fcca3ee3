package com.pelleto.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Exposes the image view and the text view, with no root field of its own.
 */
public final class ViewTopCategoryButtonBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public ViewTopCategoryButtonBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.imageView = imageView;
    this.textView = textView;
  }
}
