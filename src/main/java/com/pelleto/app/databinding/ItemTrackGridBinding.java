/*
 * Binds one item_track_grid cell: cover and two marker images plus duration, endless-duration and
 * title texts under a ConstraintLayout root. inflate creates the cell unattached unless asked, and
 * bind resolves six IDs in order, throwing with the name of the first one missing before the
 * private constructor stores them.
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

/**
 * One track of the grid: cover, title, duration or the endless label, liked or premium mark.
 */
public final class ItemTrackGridBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView likedIcon;

  @NonNull
  public final ImageView premiumIcon;

  @NonNull
  public final TextView trackDuration;

  @NonNull
  public final TextView trackDurationEndless;

  @NonNull
  public final TextView title;

  /**
   * Private; only bind constructs it, after every lookup has returned a view.
   */
  private ItemTrackGridBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cover,
      @NonNull ImageView likedIcon, @NonNull ImageView premiumIcon, @NonNull TextView trackDuration,
      @NonNull TextView trackDurationEndless, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.likedIcon = likedIcon;
    this.premiumIcon = premiumIcon;
    this.trackDuration = trackDuration;
    this.trackDurationEndless = trackDurationEndless;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false the parent only supplies layout parameters; this keeps the
    // returned view the cell root that bind expects.
    View root = inflater.inflate(R.layout.item_track_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackGridBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first gap: with both likedIcon and title absent, the error names
    // likedIcon and title is never searched.
    missingId: {
      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.likedIcon;
      ImageView likedIcon = rootView.findViewById(id);
      if (likedIcon == null) {
        break missingId;
      }

      id = R.id.premiumIcon;
      ImageView premiumIcon = rootView.findViewById(id);
      if (premiumIcon == null) {
        break missingId;
      }

      id = R.id.trackDuration;
      TextView trackDuration = rootView.findViewById(id);
      if (trackDuration == null) {
        break missingId;
      }

      id = R.id.trackDurationEndless;
      TextView trackDurationEndless = rootView.findViewById(id);
      if (trackDurationEndless == null) {
        break missingId;
      }

      // title is last, so its absence is reported only when the five views before it were found.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another type makes the cast throw ClassCastException.
      return new ItemTrackGridBinding((ConstraintLayout) rootView, cover, likedIcon, premiumIcon,
          trackDuration, trackDurationEndless, title);
    }
    // id still holds the failing lookup's ID here, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
