/*
 * Forwards clicks on the password recovery submit control to the fragment's submit method, the
 * same method PasswordRecoveryEditorActionListener calls for the keyboard's done action.
 */
package app.ui.auth.password.listeners;

import android.view.View;

import com.pelleto.app.ui.auth.password.PasswordRecoveryFragment;

public final class PasswordRecoverySubmitClickListener implements View.OnClickListener {
    public final PasswordRecoveryFragment fragment;

    public PasswordRecoverySubmitClickListener(PasswordRecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.submit();
    }
}
