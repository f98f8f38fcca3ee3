/*
 * Moves from the signup screen to the login screen on click, using the navigation controller that
 * hosts the signup fragment.
 */
package app.ui.auth.signup.listeners;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pelleto.app.R;
import com.pelleto.app.ui.auth.signup.SignupFragment;

public final class SignupNavigateClickListener implements View.OnClickListener {
    public final SignupFragment fragment;

    public SignupNavigateClickListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }

    @Override
    public final void onClick(View view) {
        NavController controller = NavHostFragment.findNavController(fragment);
        // The two nulls pass no arguments and no custom NavOptions, so the action's own settings
        // from the navigation graph apply.
        controller.navigate(R.id.action_signupFragment_to_loginFragment, null, null);
    }
}
