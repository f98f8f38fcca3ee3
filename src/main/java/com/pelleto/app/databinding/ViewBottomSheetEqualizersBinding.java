package com.pelleto.app.databinding;

import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelleto.app.ui.common.views.MTEqualizerView;

public final class ViewBottomSheetEqualizersBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MTEqualizerView equalizerView;

  @NonNull
  public final ImageButton imageButton;

  /**
   * The container is the third argument and, like the root, a ConstraintLayout, so passing the two
   * swapped still compiles.
   */
  public ViewBottomSheetEqualizersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButton, @NonNull ConstraintLayout container,
      @NonNull MTEqualizerView equalizerView) {
    this.container = container;
    this.equalizerView = equalizerView;
    this.imageButton = imageButton;
  }
}
