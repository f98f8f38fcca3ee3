/*
 * Binds fragment_moods: bind walks the button, the recycler view and the text view, in order,
 * inside a labelled block. A missing view breaks out to a single throw that names the first one
 * absent. On success it returns a binding exposing the ScrollView root, the button and the
 * recycler view. inflate can attach the root to parent first.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelleto.app.R;

public final class FragmentMoodsBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentMoodsBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives layout params suited to parent. The view is
    // attached only through addView, and only when asked.
    View root = inflater.inflate(R.layout.fragment_moods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoodsBinding bind(@NonNull View rootView) {
    // id starts at 0 but is overwritten before any break, so the throw always receives a real view
    // id.
    int id = 0;
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      // The binding is built only if textView is present, though the constructor does not store
      // it.
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }
      return new FragmentMoodsBinding((ScrollView) rootView, button, recyclerView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
