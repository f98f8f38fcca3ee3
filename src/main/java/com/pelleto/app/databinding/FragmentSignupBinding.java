/*
 * Keeps direct references to the eleven views of the fragment_signup layout, whose root is a
 * ScrollView, so callers avoid repeated findViewById lookups. inflate builds the tree without
 * attaching it, optionally adds it to the parent, and passes the layout root to bind. bind looks
 * up every view by ID, throws a NullPointerException if any is absent, and hands the results to
 * the constructor; getRoot then returns the ScrollView to display.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelleto.app.R;
import com.pelleto.app.ui.common.views.MTFacebookButton;

/**
 * The sign-up form: the fields SignupFragment reads and the views its listeners are set on.
 */
public final class FragmentSignupBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final EditText nameField;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final CheckBox termsCheckbox;

  @NonNull
  public final CheckBox privacyCheckbox;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final MTFacebookButton facebookButton;

  /**
   * Public, so a binding can also be built from views found some other way; the references are
   * stored as given, with no checks here.
   */
  public FragmentSignupBinding(@NonNull ScrollView rootView, @NonNull EditText nameField,
      @NonNull EditText emailField, @NonNull EditText passwordField, @NonNull TextView countryText,
      @NonNull TextView termsText, @NonNull TextView privacyText, @NonNull CheckBox termsCheckbox,
      @NonNull CheckBox privacyCheckbox, @NonNull TextView loginText, @NonNull Button submitButton,
      @NonNull MTFacebookButton facebookButton) {
    this.rootView = rootView;
    this.nameField = nameField;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.countryText = countryText;
    this.termsText = termsText;
    this.privacyText = privacyText;
    this.termsCheckbox = termsCheckbox;
    this.privacyCheckbox = privacyCheckbox;
    this.loginText = loginText;
    this.submitButton = submitButton;
    this.facebookButton = facebookButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than the parent, while the
    // parent still supplies layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    EditText nameField = rootView.findViewById(R.id.nameField);
    EditText emailField = rootView.findViewById(R.id.emailField);
    EditText passwordField = rootView.findViewById(R.id.passwordField);
    TextView countryText = rootView.findViewById(R.id.countryText);
    TextView termsText = rootView.findViewById(R.id.termsText);
    TextView privacyText = rootView.findViewById(R.id.privacyText);
    CheckBox termsCheckbox = rootView.findViewById(R.id.termsCheckbox);
    CheckBox privacyCheckbox = rootView.findViewById(R.id.privacyCheckbox);
    TextView loginText = rootView.findViewById(R.id.loginText);
    Button submitButton = rootView.findViewById(R.id.submitButton);
    MTFacebookButton facebookButton = rootView.findViewById(R.id.facebookButton);
    // All eleven lookups run first and are tested together, so the message reports that some view
    // is missing without naming which one.
    if (nameField == null || emailField == null || passwordField == null || countryText == null
        || termsText == null || privacyText == null || termsCheckbox == null
        || privacyCheckbox == null || loginText == null || submitButton == null
        || facebookButton == null) {
      throw new NullPointerException("Missing required view in fragment_signup");
    }
    // The root must be a ScrollView; any other root type makes this cast throw ClassCastException.
    return new FragmentSignupBinding((ScrollView) rootView, nameField, emailField, passwordField,
        countryText, termsText, privacyText, termsCheckbox, privacyCheckbox, loginText,
        submitButton, facebookButton);
  }
}
