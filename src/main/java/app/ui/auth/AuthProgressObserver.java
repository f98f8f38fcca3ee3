package app.ui.auth;

import com.pelleto.app.ui.auth.AuthActivity;
import com.pelleto.app.ui.common.base.BaseActivity;

import d.y.c.i_2;

import g.p.s;

public final class AuthProgressObserver implements s {
    public final AuthActivity activity;

    public AuthProgressObserver(AuthActivity ac) {
        activity = ac;
    }

    @Override
    final public void a(Object value) {
        BaseActivity activity = this.activity;
        Boolean isLoading = (Boolean) value;
        AuthActivity.Companion companion = AuthActivity.Companion;
        i_2.e(activity, "this$0");
        i_2.d(isLoading, "it");
        // True shows the loading dialog and false dismisses it. A null emission fails no later
        // than this unboxing.
        if (isLoading.booleanValue()) {
            activity.showLoadingDialog();
        } else {
            activity.dismissLoadingDialog();
        }
    }
}
