/*
 * Handles a click on the login screen by moving to the signup destination through the fragment's
 * NavController.
 */
package app.ui.auth.login;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pelleto.app.R;
import com.pelleto.app.ui.auth.login.LoginFragment;

public final class LoginSignupClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public LoginSignupClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void onClick(View view) {
        LoginFragment fragment = this.fragment;
        NavController navController = NavHostFragment.findNavController(fragment);
        // The action is resolved from the current destination, so it only works while login is
        // showing.
        navController.navigate(R.id.action_loginFragment_to_signupFragment, null, null);
    }
}
