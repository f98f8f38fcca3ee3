/*
 * Lets the keyboard action key on a login field call the same attemptLogin used by the submit
 * button.
 */
package app.ui.auth.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelleto.app.ui.auth.login.LoginFragment;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginFragment fragment;

    public LoginEditorActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        LoginFragment fragment = this.fragment;
        // Submit when the keyboard's "done" action is pressed
        if ((actionId & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_DONE) {
            fragment.attemptLogin();
        }
        // Returning false leaves the action unconsumed, so the default handling, such as hiding
        // the keyboard, still runs.
        return false;
    }
}
