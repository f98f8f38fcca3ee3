package com.pelleto.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentMoodsTutorialBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Eleven positional arguments, most of them ImageViews, so swapped checked or unchecked images
   * still compile; the button comes seventh.
   */
  public FragmentMoodsTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checked1, @NonNull ImageView checked2, @NonNull ImageView checked3,
      @NonNull ImageView checked4, @NonNull TextView labelText, @NonNull Button button,
      @NonNull ImageView play, @NonNull ImageView unchecked1, @NonNull ImageView unchecked2,
      @NonNull ImageView unchecked3) {
    this.rootView = rootView;
    this.button = button;
  }
}
