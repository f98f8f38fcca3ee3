/*
 * Navigates one step up from the password recovery fragment whenever the observed LiveData emits.
 * The emitted value is never read, so any emission, null included, triggers the navigation.
 */
package app.ui.auth.password.listeners;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pelleto.app.ui.auth.password.PasswordRecoveryFragment;

import androidx.lifecycle.Observer;

public final class PasswordRecoveryNavigateUpObserver implements Observer {
    public final PasswordRecoveryFragment fragment;

    public PasswordRecoveryNavigateUpObserver(PasswordRecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NavController controller = NavHostFragment.findNavController(fragment);
        controller.navigateUp();
    }
}
