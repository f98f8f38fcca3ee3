/*
 * Binds fragment_moods_tutorial: bind checks ten child views in a fixed order and throws a
 * NullPointerException naming the first one absent. The order is four checked images, a label, the
 * button, a play image and three unchecked images. The constructor receives all ten but keeps only
 * the root and the button, so the rest are reachable only through the view tree. inflate can
 * attach the root to a parent before delegating to bind.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelleto.app.R;

public final class FragmentMoodsTutorialBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  /**
   * The parameter order mirrors the lookup order in bind. Swapping two ImageView parameters would
   * still compile, so the two orders must be kept in step.
   */
  public FragmentMoodsTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checked1, @NonNull ImageView checked2, @NonNull ImageView checked3,
      @NonNull ImageView checked4, @NonNull TextView labelText, @NonNull Button button,
      @NonNull ImageView play, @NonNull ImageView unchecked1, @NonNull ImageView unchecked2,
      @NonNull ImageView unchecked3) {
    this.rootView = rootView;
    this.button = button;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoodsTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToParent as true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_moods_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoodsTutorialBinding bind(@NonNull View rootView) {
    int id = 0;
    // Every step reassigns id before its lookup. For example, if checked1 to checked4 and
    // labelText exist but button does not, the break leaves id at R.id.button and the message
    // names it.
    missingId: {
      id = R.id.checked1;
      ImageView checked1 = rootView.findViewById(id);
      if (checked1 == null) {
        break missingId;
      }
      id = R.id.checked2;
      ImageView checked2 = rootView.findViewById(id);
      if (checked2 == null) {
        break missingId;
      }
      id = R.id.checked3;
      ImageView checked3 = rootView.findViewById(id);
      if (checked3 == null) {
        break missingId;
      }
      id = R.id.checked4;
      ImageView checked4 = rootView.findViewById(id);
      if (checked4 == null) {
        break missingId;
      }
      id = R.id.labelText;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }
      id = R.id.play;
      ImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }
      id = R.id.unchecked1;
      ImageView unchecked1 = rootView.findViewById(id);
      if (unchecked1 == null) {
        break missingId;
      }
      id = R.id.unchecked2;
      ImageView unchecked2 = rootView.findViewById(id);
      if (unchecked2 == null) {
        break missingId;
      }
      id = R.id.unchecked3;
      ImageView unchecked3 = rootView.findViewById(id);
      if (unchecked3 == null) {
        break missingId;
      }
      return new FragmentMoodsTutorialBinding((ConstraintLayout) rootView, checked1, checked2, checked3, checked4, labelText, button, play, unchecked1, unchecked2, unchecked3);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
