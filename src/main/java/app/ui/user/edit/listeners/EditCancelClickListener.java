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
        EditProfileFragment fragment = this.profileFragment;
        // false: a picked language asks first; the dialog confirmation passes true.
        fragment.finishEditing(false);
    }

}
