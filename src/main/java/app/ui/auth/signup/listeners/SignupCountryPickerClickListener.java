/*
 * Opens a country picker over the signup fragment on each click. A new PickerDialog is built every
 * time, gets its picker type as a Serializable argument under the key TYPE, and gets an
 * OpenCountryPickerCallback bound to the fragment.
 */
package app.ui.auth.signup.listeners;

import android.os.Bundle;
import android.view.View;

import com.pelleto.app.ui.auth.signup.SignupFragment;
import com.pelleto.app.ui.common.picker.PickerDialog;
import com.pelleto.app.ui.common.picker.PickerViewModel;

public final class SignupCountryPickerClickListener implements View.OnClickListener {
    public final SignupFragment fragment;

    public SignupCountryPickerClickListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }

    @Override
    public final void onClick(View view) {
        PickerDialog dialog = new PickerDialog<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TYPE", PickerViewModel.Type.COUNTRY);
        dialog.setArguments(bundle);
        dialog.setCallback(new SignupFragment.OpenCountryPickerCallback(fragment));
        // The child fragment manager scopes the dialog to the signup fragment rather than to its
        // activity.
        dialog.show(fragment.getChildFragmentManager(), dialog.getTag());
    }
}
