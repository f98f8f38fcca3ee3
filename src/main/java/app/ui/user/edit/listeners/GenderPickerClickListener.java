/*
 * Shows the shared PickerDialog in gender mode. The type goes in the arguments bundle under
 * "TYPE", and the choice comes back through a GenderPickerCallback bound to the edit profile
 * fragment. The child fragment manager ties the dialog to that fragment.
 */
package app.ui.user.edit.listeners;

import android.os.Bundle;
import android.view.View;

import com.pelleto.app.ui.common.picker.PickerDialog;
import com.pelleto.app.ui.common.picker.PickerViewModel;
import com.pelleto.app.ui.user.edit.EditProfileFragment;

public final class GenderPickerClickListener implements View.OnClickListener {

    public final EditProfileFragment profileFragment;

    public GenderPickerClickListener(EditProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        EditProfileFragment fragment = this.profileFragment;
        PickerDialog dialog = new PickerDialog<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TYPE", PickerViewModel.Type.GENDER);
        dialog.setArguments(bundle);
        dialog.setCallback(new EditProfileFragment.GenderPickerCallback(fragment));
        dialog.show(fragment.getChildFragmentManager(), dialog.getTag());
    }

}
