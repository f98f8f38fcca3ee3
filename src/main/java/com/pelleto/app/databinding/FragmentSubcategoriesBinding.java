package com.pelleto.app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelleto.app.ui.common.paginated.PaginatedRecyclerview;

public final class FragmentSubcategoriesBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PaginatedRecyclerview recyclerView1;

  @NonNull
  public final PaginatedRecyclerview recyclerView2;

  @NonNull
  public final TextView textView;

  /**
   * The text view is the second argument, ahead of the two recycler views; recyclerView1 and
   * recyclerView2 share a type, so swapping them still compiles.
   */
  public FragmentSubcategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView, @NonNull PaginatedRecyclerview recyclerView1,
      @NonNull PaginatedRecyclerview recyclerView2) {
    this.rootView = rootView;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.textView = textView;
  }
}
