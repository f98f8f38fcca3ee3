/*
 * Holds typed references to the player screen's views under a CoordinatorLayout root, including
 * the included equalizer sheet as its own ViewBottomSheetEqualizersBinding. inflate builds
 * fragment_player and passes its root to bind. bind searches twenty views in a fixed order and
 * stops at the first missing one, naming its ID in a NullPointerException. The constructor fills
 * the second-name fields from the same arguments, and since all fields are final, each of them and
 * its source always point at one view.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.pelleto.app.R;
import com.pelleto.app.ui.player.player.MTTooltip;

/**
 * The fragment reads some views under a second name in the listeners: playButton is playPauseBtn,
 * equalizerButton is expandBtn (it opens the ambient sounds sheet) and tooltipOverlay is
 * crossfadeIn. collapseBtn sits in the included sheet (its imageButton).
 */
public final class FragmentPlayerBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView trackImage;

  @NonNull
  public final View topGradient;

  @NonNull
  public final View bottomGradient;

  @NonNull
  public final Button infoButton;

  @NonNull
  public final View likeButton;

  @NonNull
  public final ImageButton playPauseBtn;

  @NonNull
  public final ImageButton playButton;

  /**
   * Found by ID like the other views; nothing in this class connects it to a player.
   */
  @NonNull
  public final PlayerControlView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final Button premiumBtn;

  @NonNull
  public final Button expandBtn;

  @NonNull
  public final Button equalizerButton;

  @NonNull
  public final ImageView eqBtn;

  @NonNull
  public final TextView eqLabel;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final SeekBar volumeSeekbar;

  /**
   * Binding of the included sheet layout, created in bind from the view with ID bottomSheetSlider.
   */
  @NonNull
  public final ViewBottomSheetEqualizersBinding bottomSheetSlider;

  /**
   * Not looked up by ID in this layout; the constructor copies it from the sheet binding's
   * imageButton field.
   */
  @NonNull
  public final ImageButton collapseBtn;

  @NonNull
  public final View crossfadeIn;

  @NonNull
  public final View tooltipOverlay;

  @NonNull
  public final MTTooltip infoTooltip;

  @NonNull
  public final MTTooltip equalizerTooltip;

  /**
   * Takes twenty-one views. playButton, equalizerButton, tooltipOverlay and collapseBtn have no
   * parameters of their own and are derived from the others in the body.
   */
  public FragmentPlayerBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView trackImage,
      @NonNull View topGradient, @NonNull View bottomGradient, @NonNull Button infoButton,
      @NonNull View likeButton, @NonNull ImageButton playPauseBtn,
      @NonNull PlayerControlView playerView, @NonNull ProgressBar progressBar,
      @NonNull TextView currentTimeText, @NonNull TextView totalTimeText,
      @NonNull Button premiumBtn, @NonNull Button expandBtn, @NonNull ImageView eqBtn,
      @NonNull TextView eqLabel, @NonNull ImageView volumeIcon, @NonNull SeekBar volumeSeekbar,
      @NonNull ViewBottomSheetEqualizersBinding bottomSheetSlider, @NonNull View crossfadeIn,
      @NonNull MTTooltip infoTooltip, @NonNull MTTooltip equalizerTooltip) {
    this.rootView = rootView;
    this.trackImage = trackImage;
    this.topGradient = topGradient;
    this.bottomGradient = bottomGradient;
    this.infoButton = infoButton;
    this.likeButton = likeButton;
    this.playPauseBtn = playPauseBtn;
    // Assigned from the same argument as playPauseBtn, so a listener or state set through either
    // field lands on one button.
    this.playButton = playPauseBtn;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.premiumBtn = premiumBtn;
    this.expandBtn = expandBtn;
    this.equalizerButton = expandBtn;
    this.eqBtn = eqBtn;
    this.eqLabel = eqLabel;
    this.volumeIcon = volumeIcon;
    this.volumeSeekbar = volumeSeekbar;
    this.bottomSheetSlider = bottomSheetSlider;
    // Reads a field of the sheet binding, so a null bottomSheetSlider throws here; bind passes the
    // result of ViewBottomSheetEqualizersBinding.bind.
    this.collapseBtn = bottomSheetSlider.imageButton;
    this.crossfadeIn = crossfadeIn;
    this.tooltipOverlay = crossfadeIn;
    this.infoTooltip = infoTooltip;
    this.equalizerTooltip = equalizerTooltip;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last ID tried, so after a break it names the first view in this order that was
    // not found. For example, a missing eqLabel is reported even if infoTooltip is also missing.
    missingId: {
      id = R.id.trackImage;
      ImageView trackImage = rootView.findViewById(id);
      if (trackImage == null) break missingId;
      id = R.id.topGradient;
      View topGradient = rootView.findViewById(id);
      if (topGradient == null) break missingId;
      id = R.id.bottomGradient;
      View bottomGradient = rootView.findViewById(id);
      if (bottomGradient == null) break missingId;
      id = R.id.infoButton;
      Button infoButton = rootView.findViewById(id);
      if (infoButton == null) break missingId;
      id = R.id.likeButton;
      View likeButton = rootView.findViewById(id);
      if (likeButton == null) break missingId;
      id = R.id.playPauseBtn;
      ImageButton playPauseBtn = rootView.findViewById(id);
      if (playPauseBtn == null) break missingId;
      id = R.id.playerView;
      PlayerControlView playerView = rootView.findViewById(id);
      if (playerView == null) break missingId;
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) break missingId;
      id = R.id.currentTimeText;
      TextView currentTimeText = rootView.findViewById(id);
      if (currentTimeText == null) break missingId;
      id = R.id.totalTimeText;
      TextView totalTimeText = rootView.findViewById(id);
      if (totalTimeText == null) break missingId;
      id = R.id.premiumBtn;
      Button premiumBtn = rootView.findViewById(id);
      if (premiumBtn == null) break missingId;
      id = R.id.expandBtn;
      Button expandBtn = rootView.findViewById(id);
      if (expandBtn == null) break missingId;
      id = R.id.eqBtn;
      ImageView eqBtn = rootView.findViewById(id);
      if (eqBtn == null) break missingId;
      id = R.id.eqLabel;
      TextView eqLabel = rootView.findViewById(id);
      if (eqLabel == null) break missingId;
      id = R.id.volumeIcon;
      ImageView volumeIcon = rootView.findViewById(id);
      if (volumeIcon == null) break missingId;
      id = R.id.volumeSeekbar;
      SeekBar volumeSeekbar = rootView.findViewById(id);
      if (volumeSeekbar == null) break missingId;
      id = R.id.bottomSheetSlider;
      View bottomSheetSlider = rootView.findViewById(id);
      if (bottomSheetSlider == null) break missingId;
      // The sheet is bound as soon as its root is found, before the last three lookups, so any
      // exception from that bind comes from this call and not from the missing-ID message.
      ViewBottomSheetEqualizersBinding bottomSheetSliderBinding = ViewBottomSheetEqualizersBinding.bind(bottomSheetSlider);
      id = R.id.crossfadeIn;
      View crossfadeIn = rootView.findViewById(id);
      if (crossfadeIn == null) break missingId;
      id = R.id.infoTooltip;
      MTTooltip infoTooltip = rootView.findViewById(id);
      if (infoTooltip == null) break missingId;
      id = R.id.equalizerTooltip;
      MTTooltip equalizerTooltip = rootView.findViewById(id);
      if (equalizerTooltip == null) break missingId;
      // Reached only after all twenty lookups succeed; the cast requires the root to be a
      // CoordinatorLayout.
      return new FragmentPlayerBinding((CoordinatorLayout) rootView, trackImage, topGradient,
          bottomGradient, infoButton, likeButton, playPauseBtn, playerView, progressBar,
          currentTimeText, totalTimeText, premiumBtn, expandBtn, eqBtn, eqLabel, volumeIcon,
          volumeSeekbar, bottomSheetSliderBinding, crossfadeIn, infoTooltip, equalizerTooltip);
    }
    // Turns the saved numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
