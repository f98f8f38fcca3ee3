package app.ui.auth.login;

import android.view.View;

import com.pelleto.app.ui.auth.AuthViewModel;
import com.pelleto.app.ui.auth.login.LoginFragment;

import d.y.c.i_2;

import i.c.k0.w;

import java.util.Objects;

public final class LoginSocialClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public LoginSocialClickListener(LoginFragment ac) {
        fragment = ac;
    }

    @Override
    final public void onClick(View view) {
        LoginFragment fragment = this.fragment;
        int defaultValue = LoginFragment.DEFAULT_VALUE;
        i_2.e(fragment, "this$0");
        w loginManager = w.a();
        // Only a null check on the companion. The permission list comes from the static field.
        Objects.requireNonNull(AuthViewModel.Companion);
        loginManager.d(fragment, AuthViewModel.facebookPermissions);
    }
}
