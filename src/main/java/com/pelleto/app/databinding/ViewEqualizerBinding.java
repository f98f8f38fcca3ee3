/*
 * Binds the equalizer's six sound sliders: inflate merges view_equalizer into parent and binds
 * from parent. bind requires a guideline plus six pairs of seek bar and label, and throws a
 * NullPointerException naming the first view missing. Otherwise the binding keeps the six seek
 * bars, each also under a sound name, from seekBar1 as seekbarForest through seekBar6 as
 * seekbarOcean. The guideline and the labels are checked but not stored.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.pelleto.app.R;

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

  // The seek bars by their sound, as MTEqualizerView and PlayerFragment read them
  @NonNull
  public final SeekBar seekbarForest, seekbarRain, seekbarSummer, seekbarWater, seekbarFire, seekbarOcean;

  /**
   * The root, guideline and labels passed here are not stored, so this binding has no getRoot.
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
    this.seekbarForest = seekBar1;
    this.seekbarRain = seekBar2;
    this.seekbarSummer = seekBar3;
    this.seekbarWater = seekBar4;
    this.seekbarFire = seekBar5;
    this.seekbarOcean = seekBar6;
  }

  /** The layout is a merge, inflated into the parent (MTEqualizerView). */
  @NonNull
  public static ViewEqualizerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.view_equalizer, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEqualizerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) break missingId;
      // The loop bound, both id arrays and both result arrays must all stay the same length. A
      // longer id array would be read only up to index 5.
      SeekBar[] seekBars = new SeekBar[6];
      TextView[] textViews = new TextView[6];
      int[] seekBarIds = {R.id.seekBar1, R.id.seekBar2, R.id.seekBar3, R.id.seekBar4, R.id.seekBar5, R.id.seekBar6};
      int[] textViewIds = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6};
      // Each pass checks a seek bar and then its label. For example, if textView3 is missing,
      // passes 0 and 1 complete and seekBar3 is found; the break then leaves id at R.id.textView3.
      for (int i = 0; i < 6; i++) {
        id = seekBarIds[i];
        seekBars[i] = rootView.findViewById(id);
        if (seekBars[i] == null) break missingId;
        id = textViewIds[i];
        textViews[i] = rootView.findViewById(id);
        if (textViews[i] == null) break missingId;
      }
      return new ViewEqualizerBinding(rootView, guideline, seekBars[0], textViews[0], seekBars[1],
          textViews[1], seekBars[2], textViews[2], seekBars[3], textViews[3], seekBars[4],
          textViews[4], seekBars[5], textViews[5]);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
