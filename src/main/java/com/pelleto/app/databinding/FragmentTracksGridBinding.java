/*
 * Binds fragment_tracks_grid: bind looks up the tags list, the empty-favourites view and the
 * tracks list, in that order, and throws a NullPointerException naming the first one absent. The
 * constructor stores each view under two names. recyclerView1 and tagsRecyclerView, recyclerView2
 * and tracksRecyclerView, and emptyFavorites and emptyView refer to the same objects. inflate can
 * attach the root to a parent first.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelleto.app.R;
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

  /** The names the fragment and its listeners read: the tags, the tracks, the empty favourites. */
  @NonNull
  public final PaginatedRecyclerview tagsRecyclerView;

  @NonNull
  public final PaginatedRecyclerview tracksRecyclerView;

  @NonNull
  public final MTEmptyFavorites emptyView;

  /**
   * bind passes the views in this parameter order: tags list, empty view, tracks list. The two
   * list parameters share a type, so swapping them would compile and attach each list to the
   * other's fields.
   */
  public FragmentTracksGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaginatedRecyclerview recyclerView1, @NonNull MTEmptyFavorites emptyFavorites,
      @NonNull PaginatedRecyclerview recyclerView2) {
    this.rootView = rootView;
    this.emptyFavorites = emptyFavorites;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.tagsRecyclerView = recyclerView1;
    this.tracksRecyclerView = recyclerView2;
    this.emptyView = emptyFavorites;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTracksGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tracks_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTracksGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, a tree with both lists but no empty view passes the first lookup and then
      // fails with the resource name of R.id.emptyFavorites. The tracks list is never searched
      // for.
      id = R.id.tagsRecyclerView;
      PaginatedRecyclerview tagsRecyclerView = rootView.findViewById(id);
      if (tagsRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyFavorites;
      MTEmptyFavorites emptyFavorites = rootView.findViewById(id);
      if (emptyFavorites == null) {
        break missingId;
      }

      id = R.id.tracksRecyclerView;
      PaginatedRecyclerview tracksRecyclerView = rootView.findViewById(id);
      if (tracksRecyclerView == null) {
        break missingId;
      }

      return new FragmentTracksGridBinding((ConstraintLayout) rootView, tagsRecyclerView,
          emptyFavorites, tracksRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
