package app.ui.splash.listeners;

import com.facebook.applinks.AppLinkData;

public final class DeferredAppLinkCallback implements AppLinkData.CompletionHandler {

    /**
     * One shared instance; the class holds no state, so one suffices.
     */
    public static final DeferredAppLinkCallback INSTANCE = new DeferredAppLinkCallback();

    // The deferred app link is fetched and not used.
    @Override
    public final void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
    }

}
