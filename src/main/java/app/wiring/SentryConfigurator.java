package app.wiring;

import kotlin.jvm.internal.Intrinsics;

import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;

public final class SentryConfigurator implements Sentry.OptionsConfiguration<SentryAndroidOptions> {
    public static final SentryConfigurator instance = new SentryConfigurator();

    @Override
    final public void configure(SentryAndroidOptions options) {
        // SentryAndroid.init hands SentryAndroidOptions; the placeholder DSN reaches no server here.
        SentryAndroidOptions androidOptions = (SentryAndroidOptions) options;
        Intrinsics.checkNotNullParameter(androidOptions, "options");
        androidOptions.setDsn("https://PUBLIC_KEY@logs.example/8");
        androidOptions.setEnvironment("production");
    }
}
