package com.pelleto.app.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

/**
 * Six seek bars, numbered 1 to 6 in the same order as the constructor arguments.
 */
public final class ViewEqualizerBinding {
  @NonNull
  public final SeekBar seekBar1;

  @NonNull
  public final SeekBar seekBar2;

  @NonNull
  public final SeekBar seekBar3;

  @NonNull
  public final SeekBar seekBar4;

  @NonNull
  public final SeekBar seekBar5;

  @NonNull
  public final SeekBar seekBar6;

  /**
   * After the guideline, arguments alternate seek bar and text view; all seek bars share a type,
   * so a misordered call still compiles.
   */
  public ViewEqualizerBinding(@NonNull View rootView, @NonNull Guideline guideline,
      @NonNull SeekBar seekBar1, @NonNull TextView textView1, @NonNull SeekBar seekBar2,
      @NonNull TextView textView2, @NonNull SeekBar seekBar3, @NonNull TextView textView3,
      @NonNull SeekBar seekBar4, @NonNull TextView textView4, @NonNull SeekBar seekBar5,
      @NonNull TextView textView5, @NonNull SeekBar seekBar6, @NonNull TextView textView6) {
    this.seekBar1 = seekBar1;
    this.seekBar2 = seekBar2;
    this.seekBar3 = seekBar3;
    this.seekBar4 = seekBar4;
    this.seekBar5 = seekBar5;
    this.seekBar6 = seekBar6;
  }
}
