/*
 * Opens the home screen each time the observed state emits, whatever the value.
 */
package app.ui.auth;

import com.pelleto.app.ui.auth.AuthActivity;

import androidx.lifecycle.Observer;

public final class AuthStateObserver implements Observer {
    public final AuthActivity activity;

    public AuthStateObserver(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onChanged(Object value) {
        AuthActivity activity = this.activity;
        Boolean bool = (Boolean) value;
        // Unlike the finish observer, this does not consult isModal.
        activity.openHome();
    }
}
