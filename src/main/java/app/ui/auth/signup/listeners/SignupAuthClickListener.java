/*
 * Starts Facebook login from the signup fragment when the attached view is clicked, requesting the
 * read permissions held in AuthViewModel.facebookPermissions.
 */
package app.ui.auth.signup.listeners;

import android.view.View;

import com.pelleto.app.ui.auth.AuthViewModel;
import com.pelleto.app.ui.auth.signup.SignupFragment;

import com.facebook.login.LoginManager;

public final class SignupAuthClickListener implements View.OnClickListener {
    public final SignupFragment fragment;

    public SignupAuthClickListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }

    @Override
    public final void onClick(View view) {
        // getInstance returns the SDK's shared login manager, so every click goes through one
        // instance.
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.logInWithReadPermissions(fragment, AuthViewModel.facebookPermissions);
    }
}
