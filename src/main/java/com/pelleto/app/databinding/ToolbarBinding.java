/*
 * Binds the toolbar layout's text view. inflate adds the layout's views to parent, then bind
 * searches parent for the text view and keeps only that view.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelleto.app.R;

public final class ToolbarBinding {
  @NonNull
  public final TextView textView;

  public ToolbarBinding(@NonNull View rootView, @NonNull TextView textView) {
    this.textView = textView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so bind
    // searches from parent.
    inflater.inflate(R.layout.toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id = R.id.textView;
    TextView textView = rootView.findViewById(id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ToolbarBinding(rootView, textView);
  }
}
