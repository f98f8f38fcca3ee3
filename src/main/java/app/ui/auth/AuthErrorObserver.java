package app.ui.auth;

import android.content.Context;

import com.google.android.material.R$style;
import com.pelleto.app.domain.models.MTError;
import com.pelleto.app.ui.auth.AuthActivity;

import d.y.c.i_2;

import g.p.s;

public final class AuthErrorObserver implements s {
    public final AuthActivity activity;

    public AuthErrorObserver(AuthActivity ac) {
        activity = ac;
    }

    @Override
    final public void a(Object value) {
        AuthActivity activity = this.activity;
        MTError mTError = (MTError) value;
        AuthActivity.Companion companion = AuthActivity.Companion;
        i_2.e(activity, "this$0");
        Context applicationContext = activity.getApplicationContext();
        i_2.d(applicationContext, "applicationContext");
        // The message is resolved with the application context. A null emission fails at
        // resolveMessage, before anything is shown.
        R$style.K0(activity, mTError.resolveMessage(applicationContext), 0, 2);
    }
}
