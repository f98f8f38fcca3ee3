/*
 * Shows the shared PickerDialog in country mode. The type goes in the arguments bundle under
 * "TYPE", and the chosen value comes back through a CountryPickerCallback bound to the edit
 * profile fragment. The child fragment manager ties the dialog to that fragment.
 */
package app.ui.user.edit.listeners;

import android.os.Bundle;
import android.view.View;

import com.pelleto.app.ui.common.picker.PickerDialog;
import com.pelleto.app.ui.common.picker.PickerViewModel;
import com.pelleto.app.ui.user.edit.EditProfileFragment;

public final class CountryPickerClickListener implements View.OnClickListener {

    public final EditProfileFragment profileFragment;

    public CountryPickerClickListener(EditProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        EditProfileFragment fragment = this.profileFragment;
        PickerDialog dialog = new PickerDialog<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TYPE", PickerViewModel.Type.COUNTRY);
        dialog.setArguments(bundle);
        dialog.setCallback(new EditProfileFragment.CountryPickerCallback(fragment));
        dialog.show(fragment.getChildFragmentManager(), dialog.getTag());
    }

}
