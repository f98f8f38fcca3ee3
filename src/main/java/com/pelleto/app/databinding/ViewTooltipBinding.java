package com.pelleto.app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ViewTooltipBinding {
  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * textView1 and textView2 share a type and sit next to each other, so swapping them still
   * compiles.
   */
  public ViewTooltipBinding(@NonNull View rootView, @NonNull ImageButton imageButton,
      @NonNull TextView textView1, @NonNull TextView textView2) {
    this.imageButton = imageButton;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }
}
