/*
 * Binds activity_splash: bind looks up the parallax image, progress bar, splash image and splash
 * text one by one, then hands all four to the constructor. It throws a NullPointerException naming
 * the first absent view. Only the root, the parallax image and the splash image are kept as
 * fields, so callers reach nothing else through this binding. inflate builds the tree with no
 * parent and delegates to bind.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nvanbenschoten.motion.ParallaxImageView;
import com.pelleto.app.R;

public final class ActivitySplashBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ParallaxImageView comes from the com.nvanbenschoten.motion library rather than from the
   * platform.
   */
  @NonNull
  public final ParallaxImageView parallaxImage;

  @NonNull
  public final ImageView splashImage;

  /**
   * Argument order is root, parallax image, progress bar, splash image, then splash text; the root,
   * parallax image and splash image are exposed as fields.
   */
  public ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ParallaxImageView parallaxImage, @NonNull ProgressBar progressBar,
      @NonNull ImageView splashImage, @NonNull TextView splashText) {
    this.rootView = rootView;
    this.parallaxImage = parallaxImage;
    this.splashImage = splashImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_splash, null, false));
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup reassigns id before calling findViewById, so the error message names that view.
    // For example, a layout without splashText passes the first three checks and fails with the
    // resource name of R.id.splashText.
    int id = R.id.parallaxImage;
    ParallaxImageView parallaxImage = rootView.findViewById(id);
    if (parallaxImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.progressBar;
    ProgressBar progressBar = rootView.findViewById(id);
    if (progressBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.splashImage;
    ImageView splashImage = rootView.findViewById(id);
    if (splashImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.splashText;
    TextView splashText = rootView.findViewById(id);
    if (splashText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The progress bar and the splash text are verified, but the constructor discards them.
    return new ActivitySplashBinding((ConstraintLayout) rootView, parallaxImage, progressBar, splashImage, splashText);
  }
}
