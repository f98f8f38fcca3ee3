/*
 * Holds typed references to the profile edit form's views under a ScrollView root. inflate creates
 * the fragment_edit_profile layout and hands its root to bind, which looks up all ten views and
 * then checks them together. Any missing view produces a single NullPointerException whose message
 * names the layout but not the view.
 */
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
 * The edit form: the fields EditProfileFragment reads and the views its listeners are set on.
 */
public final class FragmentEditProfileBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView birthdayText;

  /**
   * Typed only as View, like photoSourceButton and supportEmailButton, so callers get just the
   * View API through these fields.
   */
  @NonNull
  public final View saveButton;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final View photoSourceButton;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final View supportEmailButton;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final ImageView photoImage;

  public FragmentEditProfileBinding(@NonNull ScrollView rootView, @NonNull TextView birthdayText,
      @NonNull View saveButton, @NonNull TextView countryText, @NonNull View photoSourceButton,
      @NonNull EditText emailEditText, @NonNull View supportEmailButton,
      @NonNull EditText nameEditText, @NonNull TextView genderText, @NonNull TextView languageText,
      @NonNull ImageView photoImage) {
    this.rootView = rootView;
    this.birthdayText = birthdayText;
    this.saveButton = saveButton;
    this.countryText = countryText;
    this.photoSourceButton = photoSourceButton;
    this.emailEditText = emailEditText;
    this.supportEmailButton = supportEmailButton;
    this.nameEditText = nameEditText;
    this.genderText = genderText;
    this.languageText = languageText;
    this.photoImage = photoImage;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attaching. The parent, if given, still supplies
    // layout params, and the returned view is the layout's own root rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // All ten lookups run before any check, so every view is searched even when an earlier one is
    // absent.
    TextView birthdayText = rootView.findViewById(R.id.birthdayText);
    View saveButton = rootView.findViewById(R.id.saveButton);
    TextView countryText = rootView.findViewById(R.id.countryText);
    View photoSourceButton = rootView.findViewById(R.id.photoSourceButton);
    EditText emailEditText = rootView.findViewById(R.id.emailEditText);
    View supportEmailButton = rootView.findViewById(R.id.supportEmailButton);
    EditText nameEditText = rootView.findViewById(R.id.nameEditText);
    TextView genderText = rootView.findViewById(R.id.genderText);
    TextView languageText = rootView.findViewById(R.id.languageText);
    ImageView photoImage = rootView.findViewById(R.id.photoImage);
    // One combined test, so the message cannot tell which of the ten views was missing, unlike
    // bindings that keep the failing ID.
    if (birthdayText == null || saveButton == null || countryText == null
        || photoSourceButton == null || emailEditText == null || supportEmailButton == null
        || nameEditText == null || genderText == null || languageText == null
        || photoImage == null) {
      throw new NullPointerException("Missing required view in fragment_edit_profile");
    }
    // The cast requires the root to be a ScrollView; otherwise ClassCastException is thrown after
    // the null check has passed.
    return new FragmentEditProfileBinding((ScrollView) rootView, birthdayText, saveButton,
        countryText, photoSourceButton, emailEditText, supportEmailButton, nameEditText, genderText,
        languageText, photoImage);
  }
}
