package app.ui.user.edit.listeners;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pelleto.app.ui.user.edit.EditProfileFragment;

import androidx.lifecycle.Observer;

public final class ProfileNavigateUpObserver implements Observer {

    public final EditProfileFragment profileFragment;

    public ProfileNavigateUpObserver(EditProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public final void onChanged(Object o) {
        NavController controller = NavHostFragment.findNavController(profileFragment);
        // The emitted value is ignored; each emission makes the same navigateUp() call on the
        // fragment's NavController.
        controller.navigateUp();
    }

}
