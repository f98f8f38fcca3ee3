/*
 * Holds typed references to the log-in form's six views under a ScrollView root. inflate builds
 * fragment_login without attaching it, adds the root to the parent if asked, and passes that root
 * to bind. bind finds all six views first, then throws one NullPointerException that names only
 * the layout if any of them is absent.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelleto.app.R;
import com.pelleto.app.ui.common.views.MTFacebookButton;

/**
 * The log-in form: the two fields LoginFragment reads and the views its five listeners are set on.
 */
public final class FragmentLoginBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final Button submitButton;

  /**
   * The lookup result is assigned to this custom button type directly, so the view with this ID
   * must be an MTFacebookButton, or the assignment throws ClassCastException.
   */
  @NonNull
  public final MTFacebookButton facebookButton;

  @NonNull
  public final TextView forgotText;

  @NonNull
  public final TextView signupText;

  public FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull EditText emailField,
      @NonNull EditText passwordField, @NonNull Button submitButton,
      @NonNull MTFacebookButton facebookButton, @NonNull TextView forgotText,
      @NonNull TextView signupText) {
    this.rootView = rootView;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.submitButton = submitButton;
    this.facebookButton = facebookButton;
    this.forgotText = forgotText;
    this.signupText = signupText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated ScrollView is returned and bound, not the parent; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    EditText emailField = rootView.findViewById(R.id.emailField);
    EditText passwordField = rootView.findViewById(R.id.passwordField);
    Button submitButton = rootView.findViewById(R.id.submitButton);
    MTFacebookButton facebookButton = rootView.findViewById(R.id.facebookButton);
    TextView forgotText = rootView.findViewById(R.id.forgotText);
    TextView signupText = rootView.findViewById(R.id.signupText);
    // The check comes after all six lookups, so the order of the lookups does not change the error
    // that is reported.
    if (emailField == null || passwordField == null || submitButton == null
        || facebookButton == null || forgotText == null || signupText == null) {
      throw new NullPointerException("Missing required view in fragment_login");
    }
    // The root cast requires the layout's root to be a ScrollView.
    return new FragmentLoginBinding((ScrollView) rootView, emailField, passwordField,
        submitButton, facebookButton, forgotText, signupText);
  }
}
