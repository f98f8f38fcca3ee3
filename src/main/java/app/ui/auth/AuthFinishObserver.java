/*
 * Ends the auth flow when notified, either by closing the activity or by opening home.
 */
package app.ui.auth;

import com.pelleto.app.ui.auth.AuthActivity;

import androidx.lifecycle.Observer;

public final class AuthFinishObserver implements Observer {
    public final AuthActivity activity;

    public AuthFinishObserver(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onChanged(Object value) {
        AuthActivity activity = this.activity;
        Boolean bool = (Boolean) value;
        // Only the activity's isModal flag picks the branch. A modal screen simply closes and
        // returns to its caller.
        if (activity.isModal) {
            activity.finish();
        } else {
            activity.openHome();
        }
    }
}
