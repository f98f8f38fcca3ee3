/*
 * Binds the view_player_mini layout: track image, title, category, duration and endless texts, a
 * play-pause image, a close Button, a SeekBar and an ExoPlayer PlayerControlView under a
 * ConstraintLayout root. inflate creates the tree unattached and adds it to the parent when asked;
 * bind resolves nine IDs in order and throws on the first missing one, naming it. The private
 * constructor then stores the views, so callers reach each control through one field rather than
 * repeated lookups.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.pelleto.app.R;

/**
 * MTMiniPlayerView's content, inflated into the view itself (attachToParent true).
 */
public final class ViewPlayerMiniBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView trackImage;

  @NonNull
  public final TextView trackTitle;

  @NonNull
  public final TextView trackCategoryTitle;

  @NonNull
  public final TextView trackDuration;

  @NonNull
  public final TextView trackEndless;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final SeekBar playerTimerSeekbar;

  @NonNull
  public final PlayerControlView playerView;

  /**
   * Private, reached only from bind after all nine lookups succeed.
   */
  private ViewPlayerMiniBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView trackImage,
      @NonNull TextView trackTitle, @NonNull TextView trackCategoryTitle,
      @NonNull TextView trackDuration, @NonNull TextView trackEndless,
      @NonNull ImageView playPauseButton, @NonNull Button closeButton,
      @NonNull SeekBar playerTimerSeekbar, @NonNull PlayerControlView playerView) {
    this.rootView = rootView;
    this.trackImage = trackImage;
    this.trackTitle = trackTitle;
    this.trackCategoryTitle = trackCategoryTitle;
    this.trackDuration = trackDuration;
    this.trackEndless = trackEndless;
    this.playPauseButton = playPauseButton;
    this.closeButton = closeButton;
    this.playerTimerSeekbar = playerTimerSeekbar;
    this.playerView = playerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout parameters here; with attachToParent true, addView below places
    // the root inside it, and that parent must not be null.
    View root = inflater.inflate(R.layout.view_player_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerMiniBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the ID before searching, so a break leaves id naming the failed view; e.g.
    // a layout without closeButton fails there even if playerView, searched later, is also absent.
    missingId: {
      id = R.id.trackImage;
      ImageView trackImage = rootView.findViewById(id);
      if (trackImage == null) {
        break missingId;
      }

      id = R.id.trackTitle;
      TextView trackTitle = rootView.findViewById(id);
      if (trackTitle == null) {
        break missingId;
      }

      id = R.id.trackCategoryTitle;
      TextView trackCategoryTitle = rootView.findViewById(id);
      if (trackCategoryTitle == null) {
        break missingId;
      }

      id = R.id.trackDuration;
      TextView trackDuration = rootView.findViewById(id);
      if (trackDuration == null) {
        break missingId;
      }

      id = R.id.trackEndless;
      TextView trackEndless = rootView.findViewById(id);
      if (trackEndless == null) {
        break missingId;
      }

      // playPauseButton is an ImageView, not a Button, and closeButton is a Button; the declared
      // types must match the layout or the assignments fail with ClassCastException.
      id = R.id.playPauseButton;
      ImageView playPauseButton = rootView.findViewById(id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.playerTimerSeekbar;
      SeekBar playerTimerSeekbar = rootView.findViewById(id);
      if (playerTimerSeekbar == null) {
        break missingId;
      }

      // playerView is searched last, so its absence is reported only when the other eight were
      // found.
      id = R.id.playerView;
      PlayerControlView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ViewPlayerMiniBinding((ConstraintLayout) rootView, trackImage, trackTitle,
          trackCategoryTitle, trackDuration, trackEndless, playPauseButton, closeButton,
          playerTimerSeekbar, playerView);
    }
    // Turns the recorded ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
