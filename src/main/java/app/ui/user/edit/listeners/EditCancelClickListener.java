package app.ui.user.edit.listeners;

import android.view.View;

import com.pelleto.app.ui.user.edit.EditProfileFragment;

public final class EditCancelClickListener implements View.OnClickListener {

    public final EditProfileFragment profileFragment;

    public EditCancelClickListener(EditProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        // false: a picked language asks first; the dialog confirmation passes true.
        profileFragment.finishEditing(false);
    }

}
