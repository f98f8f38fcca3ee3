package com.pelleto.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelleto.app.ui.common.paginated.PaginatedRecyclerview;
import com.pelleto.app.ui.home.tracks.MTEmptyFavorites;

public final class FragmentTracksGridBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MTEmptyFavorites emptyFavorites;

  @NonNull
  public final PaginatedRecyclerview recyclerView1;

  @NonNull
  public final PaginatedRecyclerview recyclerView2;

  /**
   * The empty-favorites view sits between the two recycler views in the argument list, unlike the
   * field order; the recycler views share a type, so swapping them compiles.
   */
  public FragmentTracksGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaginatedRecyclerview recyclerView1, @NonNull MTEmptyFavorites emptyFavorites,
      @NonNull PaginatedRecyclerview recyclerView2) {
    this.rootView = rootView;
    this.emptyFavorites = emptyFavorites;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
  }
}
