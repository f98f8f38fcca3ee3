package com.pelleto.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Exposes only the text view as a field, with no root field.
 */
public final class ToolbarBinding {
  @NonNull
  public final TextView textView;

  public ToolbarBinding(@NonNull View rootView, @NonNull TextView textView) {
    this.textView = textView;
  }
}
