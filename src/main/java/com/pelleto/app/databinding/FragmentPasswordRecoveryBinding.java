/*
 * Binds fragment_password_recovery: bind looks up an edit text, a button and three text views
 * (info, reset, login). It throws a NullPointerException naming the layout if any is absent. The
 * binding keeps the ScrollView root, the button and the edit text as fields. inflate can attach
 * the root to parent first.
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

public final class FragmentPasswordRecoveryBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  /**
   * The edit text comes before the button in the parameters, but the fields are assigned in the
   * opposite order; only the parameter order matters to bind.
   */
  public FragmentPasswordRecoveryBinding(@NonNull ScrollView rootView,
      @NonNull EditText editText, @NonNull Button button, @NonNull TextView infoText,
      @NonNull TextView resetText, @NonNull TextView loginText) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_password_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordRecoveryBinding bind(@NonNull View rootView) {
    EditText editText = rootView.findViewById(R.id.editText);
    Button button = rootView.findViewById(R.id.button);
    TextView infoText = rootView.findViewById(R.id.infoText);
    TextView resetText = rootView.findViewById(R.id.resetText);
    TextView loginText = rootView.findViewById(R.id.loginText);
    // All five lookups finish before this single check, so the message cannot tell which view is
    // absent.
    if (editText == null || button == null || infoText == null || resetText == null
        || loginText == null) {
      throw new NullPointerException("Missing required view in fragment_password_recovery");
    }
    return new FragmentPasswordRecoveryBinding((ScrollView) rootView, editText, button, infoText,
        resetText, loginText);
  }
}
