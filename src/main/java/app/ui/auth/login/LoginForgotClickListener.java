/*
 * Handles a click on the login screen by navigating to the password reset screen through the
 * fragment's NavController.
 */
package app.ui.auth.login;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pelleto.app.R;
import com.pelleto.app.ui.auth.login.LoginFragment;

public final class LoginForgotClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public LoginForgotClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void onClick(View view) {
        LoginFragment fragment = this.fragment;
        NavController navController = NavHostFragment.findNavController(fragment);
        // The fragment must currently be the login destination for this action id to resolve;
        // otherwise navigate throws.
        navController.navigate(R.id.action_loginFragment_to_forgotPasswordFragment, null, null);
    }
}
