package com.pelleto.app.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nvanbenschoten.motion.ParallaxImageView;

public final class ActivitySplashBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ParallaxImageView parallaxImage;

  /**
   * Argument order is root, parallax image, progress bar, splash image, then splash text; the root
   * and parallax image are exposed as fields.
   */
  public ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ParallaxImageView parallaxImage, @NonNull ProgressBar progressBar,
      @NonNull ImageView splashImage, @NonNull TextView splashText) {
    this.rootView = rootView;
    this.parallaxImage = parallaxImage;
  }
}
