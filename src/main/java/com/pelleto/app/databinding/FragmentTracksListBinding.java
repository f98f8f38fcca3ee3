/*
 * Binds the fragment_tracks_list layout: a header image, icon, three texts and a
 * PaginatedRecyclerview under a ConstraintLayout root. bind checks six IDs in order and throws,
 * naming the first absent one; the private constructor then stores them and copies the list
 * reference into a second field.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelleto.app.R;
import com.pelleto.app.ui.common.paginated.PaginatedRecyclerview;

/**
 * A list subcategory's header (picture, icon, name, artist, info) above its tracks.
 */
public final class FragmentTracksListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final PaginatedRecyclerview tracksRecyclerView;

  /** The list under the name its page observer reads. */
  @NonNull
  public final PaginatedRecyclerview recyclerView;

  /**
   * Private; bind is its only caller, so every instance has passed all six lookups.
   */
  private FragmentTracksListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerImage, @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView descriptionText,
      @NonNull PaginatedRecyclerview tracksRecyclerView) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.tracksRecyclerView = tracksRecyclerView;
    // No second lookup: both fields point to one PaginatedRecyclerview, so an adapter or scroll
    // listener set through either name applies to the same list.
    this.recyclerView = tracksRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTracksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the result is the layout root; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_tracks_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTracksListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so on a break it names the view that failed, e.g. descriptionText
    // if the first four were found and it was not.
    missingId: {
      id = R.id.headerImage;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tracksRecyclerView;
      PaginatedRecyclerview tracksRecyclerView = rootView.findViewById(id);
      if (tracksRecyclerView == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast.
      return new FragmentTracksListBinding((ConstraintLayout) rootView, headerImage, iconImage,
          titleText, subtitleText, descriptionText, tracksRecyclerView);
    }
    // The resource name, not the raw integer, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
