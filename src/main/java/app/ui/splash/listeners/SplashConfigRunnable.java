/*
 * Wraps a SplashViewModel so that its app config check can be handed to anything that takes a
 * Runnable; each run starts one check.
 */
package app.ui.splash.listeners;

import com.pelleto.app.ui.splash.SplashViewModel;

public final class SplashConfigRunnable implements Runnable {

    public final SplashViewModel splashViewModel;

    public SplashConfigRunnable(SplashViewModel splashViewModel) {
        this.splashViewModel = splashViewModel;
    }

    @Override
    public final void run() {
        // Launches the app config check
        splashViewModel.checkAppConfig();
    }

}
