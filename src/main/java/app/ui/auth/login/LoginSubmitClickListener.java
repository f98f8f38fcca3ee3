/*
 * Handles a click on the submit button by starting a login attempt on the fragment, the same call
 * the editor action listener makes.
 */
package app.ui.auth.login;

import android.view.View;

import com.pelleto.app.ui.auth.login.LoginFragment;

public final class LoginSubmitClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public LoginSubmitClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void onClick(View view) {
        LoginFragment fragment = this.fragment;
        fragment.attemptLogin();
    }
}
