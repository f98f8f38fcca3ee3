package app.ui.user.edit.listeners;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pelleto.app.ui.user.edit.EditProfileFragment;

import g.p.s;

public final class ProfileNavigateUpObserver implements s {

    public final EditProfileFragment profileFragment;

    public ProfileNavigateUpObserver(EditProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public final void a(Object o) {
        EditProfileFragment fragment = this.profileFragment;
        NavController controller = NavHostFragment.findNavController(fragment);
        // The emitted value is ignored; each emission makes the same j() call on the fragment's
        // NavController.
        controller.j();
    }

}
