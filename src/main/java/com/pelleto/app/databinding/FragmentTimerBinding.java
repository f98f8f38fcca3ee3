package com.pelleto.app.databinding;

import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentTimerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final NumberPicker numberPicker1;

  @NonNull
  public final NumberPicker numberPicker2;

  /**
   * Pickers and text views interleave: button, numberPicker1, two text views, numberPicker2, then
   * two more. Both pickers share a type, so swapping them still compiles.
   */
  public FragmentTimerBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull NumberPicker numberPicker1, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull NumberPicker numberPicker2, @NonNull TextView text2,
      @NonNull TextView timer) {
    this.rootView = rootView;
    this.button = button;
    this.numberPicker1 = numberPicker1;
    this.numberPicker2 = numberPicker2;
  }
}
