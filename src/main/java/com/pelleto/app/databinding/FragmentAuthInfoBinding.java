/*
 * Binds fragment_auth_info, whose root is a ScrollView. bind fetches a button, three image and
 * text pairs (favorites, mood, stats) and a copyleft text, and throws a NullPointerException
 * naming the layout if any of them is absent. Only the root and the button are stored; the
 * constructor receives the other seven views and drops them. inflate may add the root to a parent
 * before binding.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelleto.app.R;

public final class FragmentAuthInfoBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button button;

  public FragmentAuthInfoBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull TextView copyleftText, @NonNull ImageView favoritesImage,
      @NonNull TextView favoritesText, @NonNull ImageView moodImage, @NonNull TextView moodText,
      @NonNull ImageView statsImage, @NonNull TextView statsText) {
    this.rootView = rootView;
    this.button = button;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout params here, and attaching is left to addView, so a caller can
    // inflate without attaching.
    View root = inflater.inflate(R.layout.fragment_auth_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthInfoBinding bind(@NonNull View rootView) {
    Button button = rootView.findViewById(R.id.button);
    TextView copyleftText = rootView.findViewById(R.id.copyleftText);
    ImageView favoritesImage = rootView.findViewById(R.id.favoritesImage);
    TextView favoritesText = rootView.findViewById(R.id.favoritesText);
    ImageView moodImage = rootView.findViewById(R.id.moodImage);
    TextView moodText = rootView.findViewById(R.id.moodText);
    ImageView statsImage = rootView.findViewById(R.id.statsImage);
    TextView statsText = rootView.findViewById(R.id.statsText);
    // A single combined check means the message does not say which of the eight views is missing;
    // all eight lookups run first regardless.
    if (button == null || copyleftText == null || favoritesImage == null || favoritesText == null
        || moodImage == null || moodText == null || statsImage == null || statsText == null) {
      throw new NullPointerException("Missing required view in fragment_auth_info");
    }
    // The cast throws ClassCastException unless the root is a ScrollView.
    return new FragmentAuthInfoBinding((ScrollView) rootView, button, copyleftText,
        favoritesImage, favoritesText, moodImage, moodText, statsImage, statsText);
  }
}
