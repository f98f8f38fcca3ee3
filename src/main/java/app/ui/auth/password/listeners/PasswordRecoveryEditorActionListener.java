/*
 * Runs the password recovery submit when the soft keyboard reports its done action on the attached
 * text field; any other editor action is ignored.
 */
package app.ui.auth.password.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelleto.app.ui.auth.password.PasswordRecoveryFragment;

public final class PasswordRecoveryEditorActionListener implements TextView.OnEditorActionListener {
    public final PasswordRecoveryFragment fragment;

    public PasswordRecoveryEditorActionListener(PasswordRecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Submit when the keyboard's "done" action is pressed
        if ((actionId & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_DONE) {
            fragment.submit();
        }
        // Returning false leaves the action unconsumed, so the framework's default handling for it
        // still runs after submit.
        return false;
    }
}
