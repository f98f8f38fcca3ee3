package app.ui.auth.signup.listeners;

import android.view.View;

import com.pelleto.app.ui.auth.AuthViewModel;
import com.pelleto.app.ui.auth.signup.SignupFragment;

import i.c.k0.w;

public final class SignupAuthClickListener implements View.OnClickListener {
    public final SignupFragment fragment;

    public SignupAuthClickListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }

    @Override
    public final void onClick(View view) {
        w loginManager = w.a();
        loginManager.d(fragment, AuthViewModel.PERMISSIONS);
    }
}
