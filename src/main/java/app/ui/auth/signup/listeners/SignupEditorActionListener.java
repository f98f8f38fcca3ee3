/*
 * Calls the signup fragment's submit when the soft keyboard reports its done action on the
 * attached field; other editor actions do nothing.
 */
package app.ui.auth.signup.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelleto.app.ui.auth.signup.SignupFragment;

public final class SignupEditorActionListener implements TextView.OnEditorActionListener {
    public final SignupFragment fragment;

    public SignupEditorActionListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Submit when the keyboard's "done" action is pressed
        if ((actionId & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_DONE) {
            fragment.submit();
        }
        // False means the action is not consumed, so the framework still applies its default
        // handling for it.
        return false;
    }
}
