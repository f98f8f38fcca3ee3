package com.pelleto.app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The root itself is the TextView; there is no separate child.
 */
public final class ItemTagBinding {
  @NonNull
  public final TextView rootView;

  public ItemTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }
}
