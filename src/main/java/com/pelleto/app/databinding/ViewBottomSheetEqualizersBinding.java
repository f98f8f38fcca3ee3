/*
 * Binds an equalizer bottom sheet that is already inflated. bind looks up the collapse button, an
 * inner container and an MTEqualizerView, and throws a NullPointerException naming the first one
 * absent. Otherwise it returns a binding holding all three plus the root. The root is stored
 * twice, as rootView and bottomSheet, which are the same object. There is no inflate, so the
 * caller passes in a tree it already has.
 */
package com.pelleto.app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelleto.app.R;
import com.pelleto.app.ui.common.views.MTEqualizerView;

public final class ViewBottomSheetEqualizersBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /** The root itself: the sheet that BottomSheetBehavior moves. */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MTEqualizerView equalizerView;

  /**
   * imageButton holds the view whose id is collapseBtn, so the field name and the layout id
   * differ.
   */
  @NonNull
  public final ImageButton imageButton;

  public ViewBottomSheetEqualizersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButton, @NonNull ConstraintLayout container,
      @NonNull MTEqualizerView equalizerView) {
    this.rootView = rootView;
    this.bottomSheet = rootView;
    this.container = container;
    this.equalizerView = equalizerView;
    this.imageButton = imageButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** The layout is included in fragment_player; imageButton is its collapseBtn. */
  @NonNull
  public static ViewBottomSheetEqualizersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, with collapseBtn present but container missing, id is R.id.container at the
      // break and the message names it.
      id = R.id.collapseBtn;
      ImageButton imageButton = rootView.findViewById(id);
      if (imageButton == null) break missingId;
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) break missingId;
      id = R.id.equalizerView;
      MTEqualizerView equalizerView = rootView.findViewById(id);
      if (equalizerView == null) break missingId;
      return new ViewBottomSheetEqualizersBinding((ConstraintLayout) rootView, imageButton, container, equalizerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
