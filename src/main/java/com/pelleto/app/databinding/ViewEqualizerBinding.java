package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.pelleto.app.R;

/**
 * Six seek bars, forest to ocean in the same order as the constructor arguments.
 */
public final class ViewEqualizerBinding {
  @NonNull
  public final SeekBar seekbarForest;

  @NonNull
  public final SeekBar seekbarRain;

  @NonNull
  public final SeekBar seekbarSummer;

  @NonNull
  public final SeekBar seekbarWater;

  @NonNull
  public final SeekBar seekbarFire;

  @NonNull
  public final SeekBar seekbarOcean;

  /**
   * After the guideline, arguments alternate seek bar and text view; all seek bars share a type,
   * so a misordered call still compiles.
   */
  public ViewEqualizerBinding(@NonNull View rootView, @NonNull Guideline guideline,
      @NonNull SeekBar seekbarForest, @NonNull TextView textView1, @NonNull SeekBar seekbarRain,
      @NonNull TextView textView2, @NonNull SeekBar seekbarSummer, @NonNull TextView textView3,
      @NonNull SeekBar seekbarWater, @NonNull TextView textView4, @NonNull SeekBar seekbarFire,
      @NonNull TextView textView5, @NonNull SeekBar seekbarOcean, @NonNull TextView textView6) {
    this.seekbarForest = seekbarForest;
    this.seekbarRain = seekbarRain;
    this.seekbarSummer = seekbarSummer;
    this.seekbarWater = seekbarWater;
    this.seekbarFire = seekbarFire;
    this.seekbarOcean = seekbarOcean;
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
      SeekBar[] seekBars = new SeekBar[6];
      TextView[] textViews = new TextView[6];
      int[] seekBarIds = {R.id.seekbarForest, R.id.seekbarRain, R.id.seekbarSummer, R.id.seekbarWater, R.id.seekbarFire, R.id.seekbarOcean};
      int[] textViewIds = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6};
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
