package app.ui.user.listeners;

import com.pelleto.app.ui.user.UserActivity;

import androidx.lifecycle.Observer;

/**
 * Calls refresh() on the user activity for every emission and ignores the emitted value itself.
 */
public final class UserRefreshObserver implements Observer {

    public final UserActivity userActivity;

    public UserRefreshObserver(UserActivity userActivity) {
        this.userActivity = userActivity;
    }

    @Override
    public final void onChanged(Object o) {
        userActivity.refresh();
    }

}
