package app.ui.user.edit.listeners;

import android.content.DialogInterface;

import com.pelleto.app.ui.user.edit.EditProfileFragment;

public final class DialogConfirmClickListener implements DialogInterface.OnClickListener {

    public final EditProfileFragment profileFragment;

    public DialogConfirmClickListener(EditProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // true marks confirming; the save button passes false. Which dialog button fired is not
        // checked.
        profileFragment.finishEditing(true);
    }

}
