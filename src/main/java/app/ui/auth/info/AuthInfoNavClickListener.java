/*
 * Handles a click on the auth info screen by taking the Navigation action from that fragment to
 * login.
 */
package app.ui.auth.info;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pelleto.app.R;
import com.pelleto.app.ui.auth.info.AuthInfoFragment;

public final class AuthInfoNavClickListener implements View.OnClickListener {
    public final AuthInfoFragment fragment;

    public AuthInfoNavClickListener(AuthInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void onClick(View view) {
        AuthInfoFragment fragment = this.fragment;
        NavController navController = NavHostFragment.findNavController(fragment);
        // The action must be defined for the current destination, or NavController throws
        // IllegalArgumentException. The null arguments and options mean no bundle and default
        // transitions.
        navController.navigate(R.id.action_authInfoFragment_to_loginFragment, null, null);
    }
}
