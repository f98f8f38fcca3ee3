package com.pelleto.app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FragmentPasswordRecoveryBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  /**
   * The edit text comes before the button in the argument list, though the fields declare the
   * button first; three TextView arguments follow.
   */
  public FragmentPasswordRecoveryBinding(@NonNull ScrollView rootView,
      @NonNull EditText editText, @NonNull Button button, @NonNull TextView infoText,
      @NonNull TextView resetText, @NonNull TextView loginText) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
  }
}
