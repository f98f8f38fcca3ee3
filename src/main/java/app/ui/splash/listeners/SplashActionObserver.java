/*
 * Turns each ViewAction emitted by the splash view model into a screen change. Home and auth start
 * their activity and then finish the splash. Maintenance and app update start with a new, cleared
 * task, which removes the splash along with the rest of the old task, so they need no finish()
 * call. Any other action is ignored.
 */
package app.ui.splash.listeners;

import android.app.Activity;
import android.content.Intent;

import com.pelleto.app.domain.models.AppConfig;
import com.pelleto.app.ui.appupdate.AppUpdateActivity;
import com.pelleto.app.ui.auth.AuthActivity;
import com.pelleto.app.ui.home.HomeActivity;
import com.pelleto.app.ui.maintenance.MaintenanceActivity;
import com.pelleto.app.ui.splash.SplashActivity;
import com.pelleto.app.ui.splash.SplashViewModel;

import androidx.lifecycle.Observer;

public final class SplashActionObserver implements Observer {

    public final SplashActivity splashActivity;

    public SplashActionObserver(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onChanged(Object o) {
        Activity activity = this.splashActivity;
        SplashViewModel.ViewAction action = (SplashViewModel.ViewAction) o;
        if (action instanceof SplashViewModel.ViewAction.NavigateHome) {
            activity.startActivity(new Intent(activity, HomeActivity.class));
            // Finishing removes the splash from the back stack, so Back from home does not return
            // to it.
            activity.finish();
        } else if (action instanceof SplashViewModel.ViewAction.NavigateAuth) {
            activity.startActivity(AuthActivity.Companion.newIntent(activity, false));
            activity.finish();
        } else if (action instanceof SplashViewModel.ViewAction.NavigateMaintenance) {
            AppConfig appConfig = ((SplashViewModel.ViewAction.NavigateMaintenance) action).getAppConfig();
            // The description from the emitted config goes to the maintenance screen as the
            // "MAINTENANCE_TEXT" extra.
            String maintenanceText = appConfig.getMaintenanceModeDescription();
            Intent intent = new Intent(activity, MaintenanceActivity.class);
            intent.putExtra("MAINTENANCE_TEXT", maintenanceText);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else if (action instanceof SplashViewModel.ViewAction.NavigateAppUpdate) {
            Intent intent = new Intent(activity, AppUpdateActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }

}
