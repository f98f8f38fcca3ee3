/*
 * Observes errors for the auth screen and shows each one as a toast, with its message resolved
 * against the application context.
 */
package app.ui.auth;

import android.content.Context;

import com.pelleto.app.domain.models.MTError;
import com.pelleto.app.ui.auth.AuthActivity;
import com.pelleto.app.ui.common.extensions.MessageExtensions;

import androidx.lifecycle.Observer;

public final class AuthErrorObserver implements Observer {
    public final AuthActivity activity;

    public AuthErrorObserver(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onChanged(Object value) {
        AuthActivity activity = this.activity;
        // Any value other than an MTError throws ClassCastException, and null fails at
        // resolveMessage.
        MTError mTError = (MTError) value;
        Context applicationContext = activity.getApplicationContext();
        MessageExtensions.showToastText(activity, mTError.resolveMessage(applicationContext));
    }
}
