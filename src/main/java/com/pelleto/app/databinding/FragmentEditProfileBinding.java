package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelleto.app.R;

/**
 * The edit form. Its fields keep the single-letter names EditProfileFragment reads: b birthday,
 * c save, d country, e photo source, f e-mail, g support e-mail, h name, i gender, j language,
 * k photo.
 */
public final class FragmentEditProfileBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView b;

  @NonNull
  public final View c;

  @NonNull
  public final TextView d;

  @NonNull
  public final View e;

  @NonNull
  public final EditText f;

  @NonNull
  public final View g;

  @NonNull
  public final EditText h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final ImageView k;

  public FragmentEditProfileBinding(@NonNull ScrollView rootView, @NonNull TextView b,
      @NonNull View c, @NonNull TextView d, @NonNull View e, @NonNull EditText f, @NonNull View g,
      @NonNull EditText h, @NonNull TextView i, @NonNull TextView j, @NonNull ImageView k) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    TextView b = rootView.findViewById(R.id.birthdayText);
    View c = rootView.findViewById(R.id.saveButton);
    TextView d = rootView.findViewById(R.id.countryText);
    View e = rootView.findViewById(R.id.photoSourceButton);
    EditText f = rootView.findViewById(R.id.emailEditText);
    View g = rootView.findViewById(R.id.supportEmailButton);
    EditText h = rootView.findViewById(R.id.nameEditText);
    TextView i = rootView.findViewById(R.id.genderText);
    TextView j = rootView.findViewById(R.id.languageText);
    ImageView k = rootView.findViewById(R.id.photoImage);
    if (b == null || c == null || d == null || e == null || f == null || g == null || h == null
        || i == null || j == null || k == null) {
      throw new NullPointerException("Missing required view in fragment_edit_profile");
    }
    return new FragmentEditProfileBinding((ScrollView) rootView, b, c, d, e, f, g, h, i, j, k);
  }
}
