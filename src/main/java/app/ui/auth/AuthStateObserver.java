package app.ui.auth;

import com.pelleto.app.ui.auth.AuthActivity;

import d.y.c.i_2;

import g.p.s;

public final class AuthStateObserver implements s {
    public final AuthActivity activity;

    public AuthStateObserver(AuthActivity ac) {
        activity = ac;
    }

    @Override
    final public void a(Object value) {
        AuthActivity activity = this.activity;
        Boolean bool = (Boolean) value;
        AuthActivity.Companion companion = AuthActivity.Companion;
        i_2.e(activity, "this$0");
        // The emitted value is ignored, so any emission, true or false, opens home.
        activity.openHome();
    }
}
