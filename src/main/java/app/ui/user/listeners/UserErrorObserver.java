/*
 * Resolves each emitted MTError into text using the application context and shows it as a toast
 * from the user activity. A null emission fails at resolveMessage.
 */
package app.ui.user.listeners;

import android.app.Activity;
import android.content.Context;

import com.pelleto.app.domain.models.MTError;
import com.pelleto.app.ui.common.extensions.MessageExtensions;
import com.pelleto.app.ui.user.UserActivity;

import androidx.lifecycle.Observer;

public final class UserErrorObserver implements Observer {

    public final UserActivity userActivity;

    public UserErrorObserver(UserActivity userActivity) {
        this.userActivity = userActivity;
    }

    @Override
    public final void onChanged(Object o) {
        Activity activity = this.userActivity;
        MTError error = (MTError) o;
        Context applicationContext = activity.getApplicationContext();
        // Shows the error message to the user
        MessageExtensions.showToastText(activity, error.resolveMessage(applicationContext));
    }

}
