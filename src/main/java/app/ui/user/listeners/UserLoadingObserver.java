/*
 * Turns a Boolean loading flag from LiveData into a showLoading or hideLoading call on the
 * UserActivity, which it reaches through its BaseActivity type.
 */
package app.ui.user.listeners;

import com.pelleto.app.ui.common.base.BaseActivity;
import com.pelleto.app.ui.user.UserActivity;

import androidx.lifecycle.Observer;

public final class UserLoadingObserver implements Observer {

    public final UserActivity userActivity;

    public UserLoadingObserver(UserActivity userActivity) {
        this.userActivity = userActivity;
    }

    @Override
    public final void onChanged(Object o) {
        // Held as BaseActivity, so only the loading methods reachable through that type are called
        // here.
        BaseActivity activity = this.userActivity;
        Boolean loading = (Boolean) o;
        // Unboxing throws on a null delivery; only true shows loading, false hides it.
        if (loading) {
            activity.showLoading();
        } else {
            activity.hideLoading();
        }
    }

}
