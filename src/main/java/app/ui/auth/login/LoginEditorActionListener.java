package app.ui.auth.login;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pelleto.app.ui.auth.login.LoginFragment;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginFragment fragment;

    public LoginEditorActionListener(LoginFragment ac) {
        fragment = ac;
    }

    @Override
    final public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        LoginFragment fragment = this.fragment;
        // 6 is the "done" IME action
        if ((actionId & 255) == 6) {
            fragment.attemptLogin();
        }
        // Returning false means the event is not consumed, so default handling still runs.
        return false;
    }
}
