package app.ui.splash.listeners;

import com.pelleto.app.ui.splash.SplashViewModel;
import com.pelleto.app.ui.splash.SplashViewModel$checkAppConfig$1;

/**
 * Each run starts a fresh checkAppConfig call on the view model, so running it twice checks twice.
 */
public final class SplashConfigRunnable implements Runnable {

    public final SplashViewModel splashViewModel;

    public SplashConfigRunnable(SplashViewModel splashViewModel) {
        this.splashViewModel = splashViewModel;
    }

    @Override
    public final void run() {
        SplashViewModel viewModel = this.splashViewModel;
        // Launches the app config check
        d.a.a.a.v0.m.j1.c.a0(viewModel, null, null, new SplashViewModel$checkAppConfig$1(viewModel, null), 3, null);
    }

}
