package app.ui.auth;

import com.pelleto.app.ui.auth.AuthActivity;

import d.y.c.i_2;

import g.p.s;

public final class AuthFinishObserver implements s {
    public final AuthActivity activity;

    public AuthFinishObserver(AuthActivity ac) {
        activity = ac;
    }

    @Override
    final public void a(Object value) {
        AuthActivity activity = this.activity;
        Boolean bool = (Boolean) value;
        AuthActivity.Companion companion = AuthActivity.Companion;
        i_2.e(activity, "this$0");
        // A modal auth screen just closes; otherwise home is opened. The emitted value is not
        // read.
        if (activity.isModal) {
            activity.finish();
        } else {
            activity.openHome();
        }
    }
}
