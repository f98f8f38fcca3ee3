package app.ui.user.listeners;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.R$style;
import com.pelleto.app.domain.models.MTError;
import com.pelleto.app.ui.user.UserActivity;

import g.p.s;

public final class UserErrorObserver implements s {

    public final UserActivity userActivity;

    public UserErrorObserver(UserActivity userActivity) {
        this.userActivity = userActivity;
    }

    @Override
    public final void a(Object o) {
        Activity activity = this.userActivity;
        MTError error = (MTError) o;
        // The message is resolved against the application context, while the activity is still
        // passed along; a null error throws here.
        Context applicationContext = activity.getApplicationContext();
        // Shows the error message to the user
        R$style.K0(activity, error.getMessage(applicationContext), 0, 2);
    }

}
