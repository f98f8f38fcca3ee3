package app.ui.auth.password.listeners;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pelleto.app.ui.auth.password.PasswordRecoveryFragment;

import g.p.s;

public final class PasswordRecoveryNavigateUpObserver implements s {
    public final PasswordRecoveryFragment fragment;

    public PasswordRecoveryNavigateUpObserver(PasswordRecoveryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The emitted value is ignored; any emission leaves this screen.
     */
    @Override
    public final void a(Object obj) {
        NavController controller = NavHostFragment.findNavController(fragment);
        controller.j();
    }
}
