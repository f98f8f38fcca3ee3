package com.pelleto.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Its root is a ScrollView, unlike the ConstraintLayout roots of most bindings here; the root and
 * button are exposed as fields.
 */
public final class FragmentAuthInfoBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button button;

  public FragmentAuthInfoBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull TextView copyleftText, @NonNull ImageView favoritesImage,
      @NonNull TextView favoritesText, @NonNull ImageView moodImage, @NonNull TextView moodText,
      @NonNull ImageView statsImage, @NonNull TextView statsText) {
    this.rootView = rootView;
    this.button = button;
  }
}
