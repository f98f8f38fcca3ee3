package app.ui.splash.listeners;

import com.facebook.applinks.AppLinkData;

public final class SingletonCallback implements AppLinkData.CompletionHandler {

    /**
     * One shared instance; the class holds no state, so one suffices.
     */
    public static final SingletonCallback INSTANCE = new SingletonCallback();

    // The deferred app link is fetched and not used.
    @Override
    public final void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
    }

}
