/*
 * Binds a tooltip's close button and two text views from a view that already holds them. bind
 * checks imageButton, textView1 and textView2 in order and throws a NullPointerException naming
 * the first one absent. Each view is stored twice, all pointing at the same objects: imageButton
 * also as button, textView1 as titleTextView and textView2 as scrollView.
 */
package com.pelleto.app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelleto.app.R;

public final class ViewTooltipBinding {
  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  // The same views as MTTooltip reads them: its close button, title and (scrolling) message
  @NonNull
  public final ImageButton button;

  /**
   * scrollView is declared as a TextView and holds textView2.
   */
  @NonNull
  public final TextView titleTextView, scrollView;

  public ViewTooltipBinding(@NonNull View rootView, @NonNull ImageButton imageButton,
      @NonNull TextView textView1, @NonNull TextView textView2) {
    this.imageButton = imageButton;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.button = imageButton;
    this.titleTextView = textView1;
    this.scrollView = textView2;
  }

  /** The layout is a merge: rootView is the tooltip it was inflated into. */
  @NonNull
  public static ViewTooltipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageButton;
      ImageButton imageButton = rootView.findViewById(id);
      if (imageButton == null) break missingId;
      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) break missingId;
      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) break missingId;
      // The rootView argument is not kept, so this binding has no getRoot.
      return new ViewTooltipBinding(rootView, imageButton, textView1, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
