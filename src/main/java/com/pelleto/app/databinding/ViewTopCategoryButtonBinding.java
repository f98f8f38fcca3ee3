/*
 * Binds a top-category button that is already in the tree. bind requires an image view and a text
 * view, throws a NullPointerException naming the first one absent, and keeps just those two.
 */
package com.pelleto.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelleto.app.R;

public final class ViewTopCategoryButtonBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * rootView is accepted but not stored, so the binding has no getRoot.
   */
  public ViewTopCategoryButtonBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.imageView = imageView;
    this.textView = textView;
  }

  @NonNull
  public static ViewTopCategoryButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If only the text view is missing, id is R.id.textView at the break.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ViewTopCategoryButtonBinding(rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
