/*
 * Binds fragment_timer: bind checks a button, two number pickers and four text views, and throws a
 * NullPointerException naming the first one absent. The binding keeps the root, the button and
 * both pickers. Each picker is stored twice: numberPicker1 is also hourPicker and numberPicker2 is
 * also minutePicker, so both names point at the same widget. inflate can attach the root to
 * parent.
 */
package com.pelleto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelleto.app.R;

public final class FragmentTimerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final NumberPicker numberPicker1;

  @NonNull
  public final NumberPicker numberPicker2;

  // The pickers by what they pick, as TimerConfirmClickListener reads them
  @NonNull
  public final NumberPicker hourPicker, minutePicker;

  /**
   * The parameter list interleaves pickers and text views exactly as bind looks them up. The four
   * text views are checked but not stored.
   */
  public FragmentTimerBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull NumberPicker numberPicker1, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull NumberPicker numberPicker2, @NonNull TextView text2,
      @NonNull TextView timer) {
    this.rootView = rootView;
    this.button = button;
    this.numberPicker1 = numberPicker1;
    this.numberPicker2 = numberPicker2;
    this.hourPicker = numberPicker1;
    this.minutePicker = numberPicker2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing attachToParent as true requires a non-null parent because addView is called on it;
   * parent also supplies the layout params during inflation.
   */
  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each one-line check breaks to the shared throw. For example, if only timer is missing, the
      // six earlier lookups succeed and id is R.id.timer when the message is built.
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) break missingId;
      id = R.id.numberPicker1;
      NumberPicker numberPicker1 = rootView.findViewById(id);
      if (numberPicker1 == null) break missingId;
      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) break missingId;
      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) break missingId;
      id = R.id.numberPicker2;
      NumberPicker numberPicker2 = rootView.findViewById(id);
      if (numberPicker2 == null) break missingId;
      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) break missingId;
      id = R.id.timer;
      TextView timer = rootView.findViewById(id);
      if (timer == null) break missingId;
      return new FragmentTimerBinding((ConstraintLayout) rootView, button, numberPicker1, textView1,
          textView2, numberPicker2, text2, timer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
