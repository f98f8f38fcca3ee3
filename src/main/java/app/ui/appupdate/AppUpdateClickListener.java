/*
 * Handles a click by starting a VIEW intent from the stored activity. The only failure it recovers
 * from is ActivityNotFoundException, after which it retries once with a web URI.
 */
package app.ui.appupdate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelleto.app.ui.appupdate.AppUpdateActivity;

public final class AppUpdateClickListener implements View.OnClickListener {
    public final AppUpdateActivity activity;

    public AppUpdateClickListener(AppUpdateActivity activity) {
        this.activity = activity;
    }

    // Opens the app's store page, falling back to the web page when no store app is installed.
    @Override
    final public void onClick(View view) {
        AppUpdateActivity activity = this.activity;
        try {
            Uri uri = Uri.parse("market://details?id=com.pelleto.app");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Pinning the package makes startActivity throw when that app is absent, instead of
            // offering other handlers.
            intent.setPackage("com.android.vending");
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.pelleto.app");
            // No package is set here, so any browser can take it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
}
