/*
 * Forwards clicks on the signup submit control to SignupFragment.submit, the method
 * SignupEditorActionListener also calls for the done action.
 */
package app.ui.auth.signup.listeners;

import android.view.View;

import com.pelleto.app.ui.auth.signup.SignupFragment;

public final class SignupSubmitClickListener implements View.OnClickListener {
    public final SignupFragment fragment;

    public SignupSubmitClickListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.submit();
    }
}
