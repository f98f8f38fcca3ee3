/*
 * Applies settings to the Sentry Android options it receives, setting the DSN and environment. One
 * shared instance serves as the configuration callback.
 */
package app.wiring;

import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;

public final class SentryConfigurator implements Sentry.OptionsConfiguration<SentryAndroidOptions> {
    public static final SentryConfigurator instance = new SentryConfigurator();

    @Override
    final public void configure(SentryAndroidOptions androidOptions) {
        // SentryAndroid.init hands SentryAndroidOptions; the placeholder DSN reaches no server here.
        androidOptions.setDsn("https://PUBLIC_KEY@logs.example/8");
        // Every event is tagged with the fixed environment "production".
        androidOptions.setEnvironment("production");
    }
}
