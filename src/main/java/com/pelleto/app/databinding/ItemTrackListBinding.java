/*
 * Binds one item_track_list row: title, duration and endless-duration texts plus favorite and
 * locked-premium images under a ConstraintLayout root. bind searches five IDs in a fixed order and
 * throws, naming the first missing one; otherwise the private constructor stores them.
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
 * One track of the list: title, duration or the endless label, liked mark or the premium lock.
 */
public final class ItemTrackListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView trackTitle;

  @NonNull
  public final TextView trackDuration;

  @NonNull
  public final TextView trackDurationEndless;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivPremiumStarLocked;

  /**
   * Private, reached only from bind once all five views were found.
   */
  private ItemTrackListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView trackTitle,
      @NonNull TextView trackDuration, @NonNull TextView trackDurationEndless,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivPremiumStarLocked) {
    this.rootView = rootView;
    this.trackTitle = trackTitle;
    this.trackDuration = trackDuration;
    this.trackDurationEndless = trackDurationEndless;
    this.ivFavorite = ivFavorite;
    this.ivPremiumStarLocked = ivPremiumStarLocked;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflation keeps the return value the row root; a true flag then adds it with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_track_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id naming that view; e.g. a row lacking trackDurationEndless
    // fails there even if ivFavorite is also missing, since ivFavorite comes later.
    missingId: {
      id = R.id.trackTitle;
      TextView trackTitle = rootView.findViewById(id);
      if (trackTitle == null) {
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

      id = R.id.ivFavorite;
      ImageView ivFavorite = rootView.findViewById(id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivPremiumStarLocked;
      ImageView ivPremiumStarLocked = rootView.findViewById(id);
      if (ivPremiumStarLocked == null) {
        break missingId;
      }

      // The cast requires the row root to be a ConstraintLayout.
      return new ItemTrackListBinding((ConstraintLayout) rootView, trackTitle, trackDuration,
          trackDurationEndless, ivFavorite, ivPremiumStarLocked);
    }
    // Converts the ID to its full resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
