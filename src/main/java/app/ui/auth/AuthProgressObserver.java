/*
 * Mirrors a loading flag onto the activity's loading dialog.
 */
package app.ui.auth;

import com.pelleto.app.ui.auth.AuthActivity;
import com.pelleto.app.ui.common.base.BaseActivity;

import androidx.lifecycle.Observer;

public final class AuthProgressObserver implements Observer {
    public final AuthActivity activity;

    public AuthProgressObserver(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onChanged(Object value) {
        BaseActivity activity = this.activity;
        Boolean isLoading = (Boolean) value;
        // A null emission throws NullPointerException here, so the source must post true or false.
        // True shows the dialog and false dismisses it.
        if (isLoading.booleanValue()) {
            activity.showLoadingDialog();
        } else {
            activity.dismissLoadingDialog();
        }
    }
}
