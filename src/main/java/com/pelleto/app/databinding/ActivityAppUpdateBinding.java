/*
 * Wraps the activity_app_update layout. inflate builds the tree with no parent and hands it to
 * bind. bind finds the button and the text view by id, and throws a NullPointerException naming
 * the first one that is absent. Otherwise it returns a binding whose fields give direct access to
 * the ConstraintLayout root and the button.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelleto.app.R;

public final class ActivityAppUpdateBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  /**
   * bind requires the text view, but only the root and the button are kept as fields.
   */
  public ActivityAppUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater produces no parent layout params and attaches nothing here.
    return bind(inflater.inflate(R.layout.activity_app_update, null, false));
  }

  @NonNull
  public static ActivityAppUpdateBinding bind(@NonNull View rootView) {
    int id = R.id.button;
    Button button = rootView.findViewById(id);
    if (button == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.textView;
    TextView textView = rootView.findViewById(id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityAppUpdateBinding((ConstraintLayout) rootView, button, textView);
  }
}
