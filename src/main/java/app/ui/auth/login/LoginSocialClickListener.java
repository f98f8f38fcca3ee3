/*
 * Handles a click by starting Facebook login with the read permissions listed in
 * AuthViewModel.facebookPermissions.
 */
package app.ui.auth.login;

import android.view.View;

import com.pelleto.app.ui.auth.AuthViewModel;
import com.pelleto.app.ui.auth.login.LoginFragment;

import com.facebook.login.LoginManager;

public final class LoginSocialClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public LoginSocialClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void onClick(View view) {
        LoginFragment fragment = this.fragment;
        LoginManager loginManager = LoginManager.getInstance();
        // The fragment, not its activity, is passed as the host that launches the login flow.
        loginManager.logInWithReadPermissions(fragment, AuthViewModel.facebookPermissions);
    }
}
