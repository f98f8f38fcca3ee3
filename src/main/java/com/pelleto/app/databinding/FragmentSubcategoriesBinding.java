/*
 * Binds fragment_subcategories: bind requires an empty-state text and two paginated recycler
 * views, and throws a NullPointerException naming the first one missing. The constructor stores
 * each view under two field names. recyclerView1 and subcategoriesRecyclerView are the same
 * object, as are recyclerView2 and tagsRecyclerView, and textView and emptyText, so code may use
 * either name. inflate can attach the root to a parent before binding.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelleto.app.R;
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

  /** The names the fragment and its listeners read: the subcategories, the tags, the empty text. */
  @NonNull
  public final PaginatedRecyclerview subcategoriesRecyclerView;

  @NonNull
  public final PaginatedRecyclerview tagsRecyclerView;

  @NonNull
  public final TextView emptyText;

  /**
   * The parameters run text, then subcategories, then tags, which differs from the field order.
   * bind passes the views it looks up in exactly this order.
   */
  public FragmentSubcategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView, @NonNull PaginatedRecyclerview recyclerView1,
      @NonNull PaginatedRecyclerview recyclerView2) {
    this.rootView = rootView;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.textView = textView;
    // These assignments share references, so a change made through one name shows through the
    // other.
    this.subcategoriesRecyclerView = recyclerView1;
    this.tagsRecyclerView = recyclerView2;
    this.emptyText = textView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubcategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subcategories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubcategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is emptyText, subcategories, tags. For example, a tree lacking only the
      // tags list fails with the resource name of R.id.tagsRecyclerView.
      id = R.id.emptyText;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.subcategoriesRecyclerView;
      PaginatedRecyclerview subcategoriesRecyclerView = rootView.findViewById(id);
      if (subcategoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.tagsRecyclerView;
      PaginatedRecyclerview tagsRecyclerView = rootView.findViewById(id);
      if (tagsRecyclerView == null) {
        break missingId;
      }

      return new FragmentSubcategoriesBinding((ConstraintLayout) rootView, emptyText,
          subcategoriesRecyclerView, tagsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
