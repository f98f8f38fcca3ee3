package app.ui.auth.login;

import android.view.View;

import com.pelleto.app.ui.auth.AuthViewModel;
import com.pelleto.app.ui.auth.login.LoginFragment;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.login.LoginManager;

import java.util.Objects;

public final class LoginSocialClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public LoginSocialClickListener(LoginFragment ac) {
        fragment = ac;
    }

    @Override
    final public void onClick(View view) {
        LoginFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        LoginManager loginManager = LoginManager.getInstance();
        // Only a null check on the companion. The permission list comes from the static field.
        Objects.requireNonNull(AuthViewModel.Companion);
        loginManager.logInWithReadPermissions(fragment, AuthViewModel.facebookPermissions);
    }
}
